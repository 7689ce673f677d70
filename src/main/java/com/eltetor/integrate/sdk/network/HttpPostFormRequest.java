/*
 * Sends an HTTP POST with a form-encoded body through the shared HttpRequest pipeline, with a
 * debug stub and a response cache in front. execute turns params into a JSON string once. That
 * string is both the payload given to the debug stub and, together with the URL, the cache key. On
 * a cache miss the base execute calls back into createRequest, which builds the headers and body
 * from the current headers and params.
 */
package com.eltetor.integrate.sdk.network;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.eltetor.integrate.sdk.network.netcache.NetCacheManager;
import com.eltetor.integrate.sdk.network.netintfdebug.NetIntfDebugUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpPostFormRequest extends HttpRequest {
    static final String TAG = "HttpPostFormRequest";
    /**
     * The builder is kept as a field, so each createRequest call reuses it; url and headers are
     * set again every time, which replaces the earlier values.
     */
    private Request.Builder builder = new Request.Builder();
    private Map<String, String> params = new HashMap<>();

    @Override
    protected Request createRequest() {
        return buildRequest(builderHeaders(), buildRequestBody());
    }

    private Request buildRequest(Headers headers, RequestBody requestBody) {
        builder.url(url).headers(headers);
        return builder.post(requestBody).build();
    }

    private Headers builderHeaders() {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null && !headers.isEmpty()) {
            for (String headerKey : headers.keySet()) {
                try {
                    // A header that the builder rejects is logged and skipped, so the remaining
                    // headers are still sent.
                    headerBuilder.add(headerKey, getValueEncoded(headers.get(headerKey)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return headerBuilder.build();
    }

    /**
     * Newlines are stripped first. If any remaining character is a control character or at or
     * above DEL, the whole value is URL-encoded as UTF-8, e.g. café becomes caf%C3%A9. A null
     * value becomes the text null.
     */
    private static String getValueEncoded(String headerValue) throws Exception {
        if (headerValue == null) return "null";
        headerValue = headerValue.replace("\n", "");
        for (int i = 0, length = headerValue.length(); i < length; i++) {
            char c = headerValue.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                return URLEncoder.encode(headerValue, "UTF-8");
            }
        }
        return headerValue;
    }

    private RequestBody buildRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (String paramKey : params.keySet()) {
            // String.valueOf turns a null value into the text null instead of failing.
            String paramValue = String.valueOf(params.get(paramKey));
            builder.add(paramKey, paramValue);
        }
        return builder.build();
    }


    public String execute(boolean noCache) throws Exception {
        String paramsJsonStr = null;
        paramsJsonStr = JSONObject.toJSONString(params);
        String response = null;
        if (NetIntfDebugUtils.isDebugging() && NetIntfDebugUtils.isIntfDebugging(url)) { // 调试接口
            return NetIntfDebugUtils.getPostDebugResponse(url, paramsJsonStr);
        } else {
            Log.d(TAG, "post request url=" + url + "; paramsJsonStr=" + paramsJsonStr);
            if (!noCache) {
                response = NetCacheManager.getInstance().get(url, paramsJsonStr);
                if (response != null) {
                    Log.d(TAG, "post response url=" + url + "; 采用缓存数据， body=" + response);
                    return response;
                }
            }
            long reqTime = System.currentTimeMillis();//请求时间
            response = super.execute(noCache);
            Log.d(TAG, "post response url=" + url + "; response=" + response);
            long respTime = System.currentTimeMillis();//接收时间
            // This store runs whether or not noCache is set, under the same URL and JSON key as
            // the lookup, with the request and receipt times.
            NetCacheManager.getInstance().put(url, paramsJsonStr, reqTime, response, respTime);
        }
        return response;
    }

    public void setParams(Map<String, String> params) {
        // A null or empty map is ignored, and the current parameters stay in place.
        if (params != null && !params.isEmpty()) {
            this.params = params;
        }
    }

    public void addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<String, String>();
        }
        params.put(key, val);
    }

}
