/*
 * Reply envelope parsed by CrashLogManager.upload, which reads only rcode and ignores data and
 * dataList.
 */
package com.eltetor.integrate.sdk.common.component.crashlog;

class CrashLogNetEntity<T> {

    /**
     * 返回码
     */
    public Integer rcode;

    /**
     * 返回消息
     */
    public String resultMsg;

    /**
     * 单个数据
     */
    public T data;

    /**
     * 列表数据
     */
    public T[] dataList;
}
