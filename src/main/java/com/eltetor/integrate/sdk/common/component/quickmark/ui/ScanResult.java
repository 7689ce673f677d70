package com.eltetor.integrate.sdk.common.component.quickmark.ui;

import java.io.Serializable;

/**
 * 扫描结果：CaptureActivity 以 "key_scan_result" 返回给调用方
 */
public class ScanResult implements Serializable {

    /** 码的内容 */
    public String result;
    /** 码类型 */
    public ScanType scanType;
}
