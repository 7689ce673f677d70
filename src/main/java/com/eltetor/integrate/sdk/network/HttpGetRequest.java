/*
 * Runs an HTTP GET through the shared HttpRequest pipeline, with the query parameters added to the
 * URL and a debug stub and response cache in front of the network. execute first asks
 * NetIntfDebugUtils whether the real URL is being debugged and, if so, returns its stub response.
 * Otherwise it tries the cache, then calls the base execute, which calls back into createRequest,
 * and stores the result. The same buildUrl string is both the request URL and the cache key, so
 * parameters must be set before execute.
 */
package com.eltetor.integrate.sdk.network;

import android.net.Uri;
import android.util.Log;

import com.eltetor.integrate.sdk.network.netcache.NetCacheManager;
import com.eltetor.integrate.sdk.network.netintfdebug.NetIntfDebugUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 网络请求-get
 */
public class HttpGetRequest extends HttpRequest {
    final static String TAG = "HttpGetRequest";
    private Request.Builder builder = new Request.Builder();
    private Map<String, String> params;

    @Override
    protected Request createRequest() {
        return buildRequest(buildUrl());
    }

    private Request buildRequest(String requestUrl) {
        builder.url(requestUrl);
        return builder.get().build();
    }

    private String buildUrl() {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }

        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return uriBuilder.build().toString();
    }


    public String execute(boolean noCache) throws Exception {
        String debugRealUrl = NetIntfDebugUtils.getRealUrl(url);  // 给接口调试用的url有是假的
        String urlParams = NetIntfDebugUtils.getUrlReqParams(url);
        String response;
        if (NetIntfDebugUtils.isDebugging() && NetIntfDebugUtils.isIntfDebugging(debugRealUrl)) { // 调试接口
            response = NetIntfDebugUtils.getGetDebugResponse(url, urlParams);
        } else {
            Log.d(TAG, "get request url=" + url);
            if (!noCache) { // 不缓存则直接请求服务端计算数据
                // The cache is looked up by url with its params and a null second key, the same
                // pair used by put below.
                response = NetCacheManager.getInstance().get(buildUrl(), null);
                if (response != null) {
                    Log.d(TAG, "get response url=" + url + "; 采用缓存数据， response=" + response);
                    return response;
                }
            }
            long reqTime = System.currentTimeMillis();//请求时间
            response = super.execute(noCache);
            Log.d(TAG, "get response url=" + url + "; response=" + response);
            // The store runs only when caching is allowed, under the same key as the lookup above,
            // with the request and receipt times.
            if (!noCache) {
                long respTime = System.currentTimeMillis();//接收时间
                NetCacheManager.getInstance().put(buildUrl(), null, reqTime, response, respTime);
            }
        }
        return response;
    }


    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * The map is created on first use and keeps insertion order, so added parameters appear in the
     * query in call order; a repeated key replaces the earlier value.
     */
    public void addParams(String key, String val) {
        if (params == null) {
            params = new LinkedHashMap<String, String>();
        }
        params.put(key, val);
    }


}
