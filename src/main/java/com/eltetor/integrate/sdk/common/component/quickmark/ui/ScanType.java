package com.eltetor.integrate.sdk.common.component.quickmark.ui;

/**
 * 扫描的码类型
 */
public enum ScanType {
    /** 二维码 */
    QRCODE
}
