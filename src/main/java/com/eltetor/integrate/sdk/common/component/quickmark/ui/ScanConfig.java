package com.eltetor.integrate.sdk.common.component.quickmark.ui;

import java.io.Serializable;

/**
 * 扫描配置：扫描框(屏幕像素，水平居中，距顶部 areaTop)与码类型；通过 "key_scan_config" 传给 CaptureActivity
 */
public class ScanConfig implements Serializable {

    /** 扫描框宽 */
    public int areaWidth;
    /** 扫描框高 */
    public int areaHeight;
    /** 扫描框距屏幕顶部 */
    public int areaTop;
    /** 码类型 */
    public ScanType scanType = ScanType.QRCODE;
}
