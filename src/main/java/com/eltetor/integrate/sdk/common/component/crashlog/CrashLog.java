/*
 * Record of one stored crash entry with its time, text and type, turned into JSON when the logs
 * are uploaded.
 */
package com.eltetor.integrate.sdk.common.component.crashlog;

public class CrashLog {

    /**
     * 时间
     */
    public Long when;
    /**
     * 内容
     */
    public String content;

    /**
     * 类型
     */
    public Integer type;
}
