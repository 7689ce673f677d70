/*
 * Shared request machinery for the biz classes. Subclasses first stage form fields with
 * addMapParams, then call request, which takes those fields and sends them asynchronously on one
 * OkHttpClient shared by all instances. The reply is read, checked for HTTP success, unwrapped
 * from its code/msg/data envelope, and converted to the listener's generic type. Every outcome,
 * success or failure, is posted to the main thread through mHandler.
 */
package com.eltetor.integrate.ty.common.intf.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltetor.integrate.sdk.common.utils.log.LogUtil;
import com.eltetor.integrate.sdk.network.oldversion.FileTransfer;
import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 项目接口基类：addMapParams 收集表单参数，request 把它们以表单(POST)或查询串(GET)发出。
 * 服务端应答为 {"code":0,"msg":"...","data":...}：code 为 0 时 data 按监听器的泛型解析后回调
 * onSuccess，否则以 code/msg 回调 onFailure；网络错误、HTTP 错误码、解析失败也回调 onFailure。
 * 回调都在主线程。
 */
public class ProjectHttp {

    private static final String TAG = "ProjectHttp";

    /** 应答成功的 code */
    public static final int CODE_SUCCESS = 0;
    /** 网络不通/读写失败 */
    public static final int CODE_NETWORK = -1;
    /** 应答不是约定的 JSON */
    public static final int CODE_PARSE = -2;

    /**
     * A single client for every instance and subclass, created lazily by the first constructor so
     * that all of them share its connection pool and timeouts.
     */
    private static OkHttpClient client;

    protected Context mContext;
    /**
     * Fields staged by addMapParams for the next request call; insertion order is kept, so form
     * and query fields go out in the order they were added.
     */
    private Map<String, String> mParams = new LinkedHashMap<>();
    /**
     * Bound to the main looper, so listener callbacks never run on OkHttp's worker threads.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public ProjectHttp(Context context) {
        this.mContext = context;
        // Locking on the class means two instances built at the same time still create only one
        // client.
        synchronized (ProjectHttp.class) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
        }
    }

    /** 依次成对给出 键, 值, 键, 值 ...；值为 null 的参数不发送 */
    protected void addMapParams(String... keyValues) {
        // The loop needs a full pair, so a trailing key without a value is ignored; for example,
        // ("a","1","b") stages only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                // A repeated key overwrites the earlier value but keeps its original position in
                // the map.
                mParams.put(keyValues[i], keyValues[i + 1]);
            }
        }
    }

    /** 发出请求并清空已收集的参数 */
    protected <T> void request(final RequestListener<T> listener, String url, boolean post) {
        // The staged map is taken and replaced before sending, so the next call on this instance
        // starts empty and does not resend these fields.
        Map<String, String> params = mParams;
        mParams = new LinkedHashMap<>();
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            // For GET, each field becomes a query parameter; HttpUrl handles the encoding.
            HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(httpUrl.build()).get();
        }
        LogUtil.i(TAG + " request: " + url + " " + params);
        // The call is enqueued, so this method returns at once and the result arrives later
        // through the callback below.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(listener, new OkHttpException(CODE_NETWORK, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // A missing body is treated as an empty string, which then fails JSON parsing
                    // and is reported as CODE_PARSE.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    postFailure(listener, new OkHttpException(CODE_NETWORK, e.getMessage()));
                    return;
                }
                LogUtil.i(TAG + " response: " + body);
                // The body is read first so that it is logged even for non-2xx replies; the
                // failure carries the HTTP status code and message.
                if (!response.isSuccessful()) {
                    postFailure(listener, new OkHttpException(response.code(), response.message()));
                    return;
                }
                final T result;
                try {
                    JSONObject json = JSON.parseObject(body);
                    // fastjson's getIntValue returns 0 when code is absent, so a reply without a
                    // code field takes the success path.
                    int code = json.getIntValue("code");
                    if (code != CODE_SUCCESS) {
                        postFailure(listener, new OkHttpException(code, json.getString("msg")));
                        return;
                    }
                    // The target type comes from the listener's declared generic argument; for
                    // example, RequestListener<List<NewsInfo>> gives List<NewsInfo>.
                    result = parseData(json, resultType(listener));
                } catch (Exception e) {
                    postFailure(listener, new OkHttpException(CODE_PARSE, e.getMessage()));
                    return;
                }
                // The result is final so the Runnable can capture it; onSuccess runs on the main
                // thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T parseData(JSONObject json, Type type) {
        Object data = json.get("data");
        if (data == null) {
            return null;
        }
        if (type == null || type == Object.class) {
            return (T) data;
        }
        if (type == String.class) {
            return (T) (data instanceof String ? data : JSON.toJSONString(data));
        }
        return JSON.parseObject(JSON.toJSONString(data), type);
    }

    /**
     * Every failure path goes through here, so onFailure is always delivered on the main thread,
     * just like onSuccess.
     */
    private void postFailure(final RequestListener<?> listener, final OkHttpException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }

    /** 监听器声明的泛型参数 T */
    private static Type resultType(Object listener) {
        // Delegates to FileTransfer.resultType.
        return FileTransfer.resultType(listener);
    }
}
