/*
 * Carries a numeric code and a message to request listeners, and passes the message to the
 * superclass so that getMessage returns the same text. FileTransfer uses -1, -2 and HTTP status
 * codes.
 */
package com.eltetor.integrate.sdk.network.oldversion;

/**
 * 网络请求失败时回调给 RequestListener / OkFileLisener 的异常：错误码 + 错误信息
 */
public class OkHttpException extends Exception {

    private int ecode;
    private String emsg;

    public OkHttpException(int ecode, String emsg) {
        super(emsg);
        this.ecode = ecode;
        this.emsg = emsg;
    }

    public int getEcode() {
        return ecode;
    }

    public String getEmsg() {
        return emsg;
    }
}
