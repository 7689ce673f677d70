/*
 * Adds cumulative bytes written and the body's total length to upload callbacks.
 */
package com.eltetor.integrate.sdk.network.oldversion.okhttp.listener;

/**
 * 文件上传回调：在 RequestListener 之上多了上传进度
 */
public interface OkFileLisener<T> extends RequestListener<T> {

    void progress(long writedBytes, long totalBytes);
}
