/*
 * FileTransfer reads T by reflection to choose between raw text and a JSON parse.
 */
package com.eltetor.integrate.sdk.network.oldversion.okhttp.listener;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;

/**
 * 网络请求回调：成功时给出按 T 解析后的结果，失败时给出 OkHttpException
 */
public interface RequestListener<T> {

    void onSuccess(T t);

    void onFailure(OkHttpException e);
}
