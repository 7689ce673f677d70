/*
 * Runs a blocking HTTP GET or POST for a request entity and parses the JSON reply into the
 * subclass's Result type. The request entity is serialized with fastjson and turned into a
 * parameter map. It is then sent through an HttpRequest kept in a field so that cancel can abort
 * it, and the reply is reshaped by formatResult before parsing. A missing network, or any
 * exception, yields a Result carrying an error code and message instead of throwing. Subclasses
 * supply the headers, and the Result type is read by reflection from their generic superclass
 * declaration.
 */
package com.eltetor.integrate.sdk.common.intf.biz;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eltetor.integrate.sdk.R;
import com.eltetor.integrate.sdk.common.constants.AppConstants;
import com.eltetor.integrate.sdk.common.entity.Entity;
import com.eltetor.integrate.sdk.common.entity.ResultEntity;
import com.eltetor.integrate.sdk.common.utils.log.LogUtil;
import com.eltetor.integrate.sdk.common.utils.sys.NetworkUtil;
import com.eltetor.integrate.sdk.network.HttpGetRequest;
import com.eltetor.integrate.sdk.network.HttpPostFormRequest;
import com.eltetor.integrate.sdk.network.HttpRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseNetBiz<REQ extends Entity, RESP extends Entity, Result extends ResultEntity<RESP>> implements BaseBiz<REQ, RESP, Result> {
    /**
     * Static, so it is shared by all instances; it is read from the manifest meta-data key once,
     * on a construction that finds it empty.
     */
    protected static String httpsCerFileName;
    private static final String TAG = BaseNetBiz.class.getSimpleName();
    protected Context context;
    protected HttpRequest httpRequest;

    private static final String META_DATE_DRIVER_CER_NAME = "DRIVER_HTTPS_CER";

    protected BaseNetBiz(Context context) {
        this.context = context;
        // After a successful read, later constructions skip the PackageManager lookup; if the key
        // is missing the value stays null and the lookup repeats next time.
        if (TextUtils.isEmpty(httpsCerFileName)) {
            try {
                Context applicationContext = context.getApplicationContext();
                ApplicationInfo applicationInfo = applicationContext.getPackageManager()
                        .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    httpsCerFileName = applicationInfo.metaData.getString(META_DATE_DRIVER_CER_NAME);
                    LogUtil.dt("BaseNetBiz init :" + httpsCerFileName);
                }
            } catch (Exception e) {
                LogUtil.et("BaseNetBiz init :" + e.getMessage());
            }
        }
    }

    @Override
    public void cancel() {
        try {
            if (httpRequest != null) {
                httpRequest.cancel();
                // Clearing the field keeps a second cancel from touching the same request again.
                httpRequest = null;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    protected Result post(REQ reqParamsObj, String url) {
        HashMap<String, String> headers = getHeaders();
        return post(reqParamsObj, url, headers);
    }

    protected Result post(REQ reqParamsObj, String url, HashMap<String, String> headers) {
        return post(reqParamsObj, url, headers, false);
    }

    protected Result post(REQ reqParamsObj, String url, HashMap<String, String> headers, boolean noCache) {
        return post(reqParamsObj, url, headers, noCache, getType());
    }

    protected Result post(REQ reqParamsObj, String url, HashMap<String, String> headers, boolean noCache, Type classType) {
        return request(RequestType.POST, reqParamsObj, url, headers, noCache, classType);
    }


    protected Result get(REQ reqParamsObj, String url) {
        HashMap<String, String> headers = getHeaders();
        return get(reqParamsObj, url, headers);
    }

    protected Result get(REQ reqParamsObj, String url, HashMap<String, String> headers) {
        return get(reqParamsObj, url, headers, false);
    }

    protected Result get(REQ reqParamsObj, String url, HashMap<String, String> headers, boolean noCache) {
        return get(reqParamsObj, url, headers, noCache, getType());
    }

    protected Result get(REQ reqParamsObj, String url, HashMap<String, String> headers, boolean noCache, Type classType) {
        return request(RequestType.GET, reqParamsObj, url, headers, noCache, classType);
    }

    private Result request(RequestType requstType, REQ reqParamsObj, String url, HashMap<String, String> headers, boolean noCache, Type classType) {
        Result result;
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // Parsing "{}" into classType gives a new empty Result, so callers get a non-null
            // object with only code and message set.
            result = (Result) JSONObject.parseObject(EMPTY_JSON_OBJ_STR, classType);
            result.code = AppConstants.RCODE_NET_ERROR;
            result.message = context.getString(R.string.common_net_error);
        } else {
            try {
                String reqParamsStr = JSONObject.toJSONString(reqParamsObj);
                LogUtil.i("request json: >>" + reqParamsStr);
                // The map is parsed raw, so values keep their JSON types, such as numbers or
                // nested objects, whatever the String type arguments say.
                Map<String, String> reqParamsMap = JSONObject.parseObject(reqParamsStr, Map.class);
                if (RequestType.POST == requstType) {
                    HttpPostFormRequest httpPostRequest = new HttpPostFormRequest();
                    httpPostRequest.setParams(reqParamsMap);
                    httpRequest = httpPostRequest;
                } else if (RequestType.GET == requstType) {
                    HttpGetRequest httpGetRequest = new HttpGetRequest();
                    httpGetRequest.setParams(reqParamsMap);
                    httpRequest = httpGetRequest;
                }
                httpRequest.setUrl(url);
                httpRequest.setHeaders(headers);
                // Blocks the calling thread until the reply arrives; network and parse failures
                // both fall to the catch below.
                String response = httpRequest.execute(noCache);
                response = formatResult(response);
                LogUtil.i("response json: >>" + response);
                result = JSONObject.parseObject(response, classType);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                result = (Result) JSONObject.parseObject(EMPTY_JSON_OBJ_STR, classType);
                // RCODE_FAILURE with the exception text separates failed requests from the offline
                // case, which uses RCODE_NET_ERROR.
                result.code = AppConstants.RCODE_FAILURE;
                result.message = e.getMessage();
            }
        }
        return result;
    }

    private static final String EMPTY_JSON_OBJ_STR = "{}";

    /**
     * {"data":[{"a":1},{"a":2}]} becomes {"dataList":[...]} with "data" removed; {"data":[{}]}
     * loses "data" and gets no dataList; an empty array or an object under "data" is left as it
     * is. A reply that is not a JSON object throws here, and request turns that into
     * RCODE_FAILURE.
     */
    private String formatResult(String responseStr) {
        JSONObject jsonObject = JSONObject.parseObject(responseStr);
        if (jsonObject.containsKey("data")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null && !jsonArray.isEmpty()) {
                    if(jsonArray.size()==1){
                        // A single element that is not an object throws ClassCastException here,
                        // which leaves "data" unchanged.
                        if(!EMPTY_JSON_OBJ_STR.equals(jsonArray.getJSONObject(0).toJSONString())){
                            jsonObject.put("dataList",jsonArray);
                        }
                    }else{
                        jsonObject.put("dataList",jsonArray);
                    }
                    jsonObject.remove("data");
                }
            } catch (ClassCastException cce) {
                // "data" 不是数组时保持原样
            }
        }
        return jsonObject.toJSONString();
    }

    protected abstract HashMap<String, String> getHeaders();

    /**
     * Climbs from the runtime class to the class whose superclass is BaseNetBiz, then returns the
     * third type argument of that declaration, the Result type. For example, Biz extends
     * BaseNetBiz<Req, User, ResultEntity<User>> yields ResultEntity<User>, even when further
     * subclasses extend Biz.
     */
    protected Type getType() {
        Class<?> clazz = getClass();
        Class<?> superclass = getClass().getSuperclass();

        // isAssignableFrom is true once superclass is BaseNetBiz itself, which ends the climb.
        boolean isGeneric = superclass.isAssignableFrom(BaseNetBiz.class);

        while (!isGeneric) {
            clazz = superclass;
            superclass = clazz.getSuperclass();
            isGeneric = superclass.isAssignableFrom(BaseNetBiz.class);
        }

        Type type = clazz.getGenericSuperclass();
        // If the declaration has no type arguments, Object.class is returned.
        if (type instanceof ParameterizedType)
            return ((ParameterizedType) type).getActualTypeArguments()[2];
        else
            return Object.class;
    }

    protected enum RequestType {
        POST, GET
    }
}
