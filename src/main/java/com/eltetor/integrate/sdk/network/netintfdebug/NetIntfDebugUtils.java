/*
 * Serves canned responses from classpath files in place of real network calls. On first use of the
 * class, the static block reads the configuration XML and keeps the parsed URL-to-item map.
 * Callers strip the query with getRealUrl, ask isIntfDebugging, and get the response text from
 * getPostDebugResponse or getGetDebugResponse. A POST picks the result whose stored request body
 * equals the sent JSON, and a GET picks the one whose stored parameter string equals the query.
 * Either one falls back to a random result that has no stored request.
 */
package com.eltetor.integrate.sdk.network.netintfdebug;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NetIntfDebugUtils {

    private static final String TAG = NetIntfDebugUtils.class.getSimpleName();

    /**
     * Global switch, written by the parser from the config tag's debug attribute while the static
     * block runs.
     */
    private static boolean isDebugging;

    public static boolean isDebugging() {
        return isDebugging;
    }

    protected static void setIsDebugging(boolean isDebugging) {
        NetIntfDebugUtils.isDebugging = isDebugging;
    }

    static {
        initConfig();
    }

    /**
     * Declared after the static block without an initializer. Adding one, even "= null", would run
     * after initConfig and discard the parsed map. Stays null when the config file is absent.
     */
    private static Map<String, NetIntfItem> mMaps;

    private static void initConfig() {
        // A missing config file only logs a warning; mMaps stays null and no URL counts as
        // debugging.
        InputStream inStream = getResourceAsStream(NetIntfDebugConstants.ASSERT_PATH_CONFIG);
        if (inStream == null) {
            Log.w(TAG, "--->[NETINTERF_DEBUG] \"debug-config.xml\" can not find!");

        } else {
            String configXml = parseInputStreamToString(inStream);
            Log.d(TAG, "--->[NETINTERF_DEBUG] initConfig() config xml = " + configXml);
            mMaps = NetIntfDebugConfigParser.xml2Map(configXml, NetIntfDebugConstants.Encoding.UTF_8);
        }
    }

    /**
     * Returns null when no resource exists at the path.
     */
    private static InputStream getResourceAsStream(String debugConfigPath) {
        return NetIntfDebugUtils.class.getResourceAsStream(debugConfigPath);
    }

    /**
     * The key must be the exact configured URL with no query string. A config with debug false
     * leaves the map empty, so every URL returns false here.
     */
    public static boolean isIntfDebugging(String url) {
        boolean isDebug = false;
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "--->[NETINTERF_DEBUG] url is empty!");

        } else if (mMaps == null || !mMaps.containsKey(url)) {
            Log.w(TAG, "--->[NETINTERF_DEBUG] url was not bind response data.");

        } else {
            NetIntfItem interfaceItem = getInterfaceItemByUrl(url);
            if (null == interfaceItem) {
                Log.w(TAG, "--->[NETINTERF_DEBUG] url was not bind response data.");

            } else {
                isDebug = interfaceItem.isDebugging;
            }
        }

        return isDebug;
    }

    private static NetIntfItem getInterfaceItemByUrl(String url) {
        return mMaps.get(url);
    }

    /**
     * Returns null when the URL is not set up for debugging. The body must be JSON text when it is
     * compared against a stored request-body file.
     */
    public static String getPostDebugResponse(String url, String body) {
        return getDebugResponse(NetIntfDebugConstants.RequestType.POST, url, body, null);
    }

    /**
     * urlReqParams is the query string without the '?', as returned by getUrlReqParams, and it is
     * compared as exact text.
     */
    public static String getGetDebugResponse(String url, String urlReqParams) {
        return getDebugResponse(NetIntfDebugConstants.RequestType.GET, url, null, urlReqParams);
    }

    /**
     * Throws NetIntfDebugException if no result file is chosen, if the file is missing, or if it
     * is empty.
     */
    private static String getDebugResponse(int requestType, String url, String body, String urlReqParams) {
        String json = null;

        String realUrl = getRealUrl(url);
        if (isIntfDebugging(realUrl)) {
            Log.d(TAG, "--->[NETINTERF_DEBUG] debug request body = " + body);
            NetIntfItem configItem = getInterfaceItemByUrl(realUrl);
            String resultPath = getResultPath(requestType, body, urlReqParams, configItem);
            Log.d(TAG, "--->[NETINTERF_DEBUG] debug response data path = " + resultPath);
            if (TextUtils.isEmpty(resultPath)) {
                throw new NetIntfDebugException("response data file not find!");
            }

            InputStream inStream = getResourceAsStream(resultPath);
            if (inStream == null) {
                throw new NetIntfDebugException("response data file not find!");
            }
            json = parseInputStreamToString(inStream);
            if (TextUtils.isEmpty(json)) {
                throw new NetIntfDebugException("response data file is empty!");
            }

            // A positive delay blocks the calling thread for that many milliseconds before the
            // response is returned.
            long delay = configItem.delay;
            if (0 < delay) {
                SystemClock.sleep(delay);
            }
        }
        Log.d(TAG, "--->[NETINTERF_DEBUG] debug json = " + json);
        return json;
    }

    /**
     * Cuts at the first '?': "base/login?id=1" gives "base/login". A URL with no '?' is returned
     * unchanged, and null or empty returns null.
     */
    public static String getRealUrl(String url) {
        String realUrl = null;

        if (!TextUtils.isEmpty(url)) {
            if (url.contains(NetIntfDebugConstants.Symbol.QUESTION_MARK)) {
                int start = 0;
                int end = url.indexOf(NetIntfDebugConstants.Symbol.QUESTION_MARK);
                realUrl = url.substring(start, end);

            } else {
                realUrl = url;
            }
        }

        return realUrl;
    }

    /**
     * Returns the text after the first '?': "base/login?id=1&x=2" gives "id=1&x=2". A trailing '?'
     * gives an empty string, and no '?' gives null.
     */
    public static String getUrlReqParams(String url) {
        String urlParams = null;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(NetIntfDebugConstants.Symbol.QUESTION_MARK)) {
                int start = url.indexOf(NetIntfDebugConstants.Symbol.QUESTION_MARK) + 1;
                int end = url.length();
                urlParams = url.substring(start, end);
            }
        }

        return urlParams;
    }

    /**
     * An unknown request type leaves the path null, which getDebugResponse reports as a missing
     * file.
     */
    private static String getResultPath(int requestType, String body, String urlParams, NetIntfItem configItem) {
        String resultPath = null;

        switch (requestType) {
            case NetIntfDebugConstants.RequestType.POST:
                resultPath = getPostReqResultFilePath(body, configItem);
                break;

            case NetIntfDebugConstants.RequestType.GET:
                resultPath = getGetReqResultFilePath(urlParams, configItem);
                break;

            default:
                break;
        }

        return resultPath;
    }

    /**
     * Items are checked in config order, and the first whose parameter file content equals
     * urlParams wins. Items without a parameter file are set aside as fallbacks. A missing
     * parameter file throws at once, even if a later item would match.
     */
    private static String getGetReqResultFilePath(String urlParams, NetIntfItem configItem) {
        String resultPath = null;

        List<ResultItem> resultItemList = configItem.resultItemList;
        if (null == resultItemList || resultItemList.isEmpty()) {
            throw new NetIntfDebugException("No response data file was binded!");
        }

        /**
         * 请求数据是空的响应项
         */
        List<ResultItem> nobodyResultItemList = new ArrayList<ResultItem>();
        for (ResultItem resultItem : resultItemList) {
            if (TextUtils.isEmpty(resultItem.paramsFileName)) {
                nobodyResultItemList.add(resultItem);
                continue;
            }

            String urlParamsPath = NetIntfDebugConstants.ASSERT_ROOT_URLPARAMS
                    + resultItem.paramsFileName;
            InputStream inStream = getResourceAsStream(urlParamsPath);
            if (inStream == null) {
                throw new NetIntfDebugException(
                        "requset body data file not find!");
            }

            // Line breaks are dropped while reading, so a trailing newline in the parameter file
            // does not prevent a match.
            String matachUrlParams = parseInputStreamToString(inStream);
            if (!TextUtils.isEmpty(matachUrlParams)
                    && matachUrlParams.equals(urlParams)) {
                resultPath = NetIntfDebugConstants.ASSERT_ROOT_RESULT
                        + resultItem.resultFileName;
                break;
            }
        }

        // 匹配请求参数失败且有没设置请求参数的
        if (TextUtils.isEmpty(resultPath) && !nobodyResultItemList.isEmpty()) {
            int count = nobodyResultItemList.size();
            int randomIndex = new Random().nextInt(count);
            ResultItem resultItem = nobodyResultItemList.get(randomIndex);
            resultPath = NetIntfDebugConstants.ASSERT_ROOT_RESULT
                    + resultItem.resultFileName;
        }

        return resultPath;
    }

    /**
     * Works like the GET lookup, but each stored request body is parsed as JSON and compared as an
     * object with the parsed request body, so whitespace differences do not matter. An empty body
     * file or text that is not JSON throws.
     */
    private static String getPostReqResultFilePath(String body, NetIntfItem configItem) {
        String resultPath = null;

        List<ResultItem> resultItemList = configItem.resultItemList;
        if (null == resultItemList || resultItemList.isEmpty()) {
            throw new NetIntfDebugException("No response data file was binded!");
        }

        /**
         * 请求数据是空的响应项
         */
        List<ResultItem> nobodyResultItemList = new ArrayList<ResultItem>();
        for (ResultItem resultItem : resultItemList) {
            if (TextUtils.isEmpty(resultItem.reqbodyFileName)) {// 过滤出请求数据是空的响应项
                nobodyResultItemList.add(resultItem);
                continue;
            }

            String reqBodyPath = NetIntfDebugConstants.ASSERT_ROOT_REQBODY
                    + resultItem.reqbodyFileName;
            InputStream inStream = getResourceAsStream(reqBodyPath);
            if (inStream == null) {
                throw new NetIntfDebugException("requset body data file not find!");
            }

            String reqbodyJson = parseInputStreamToString(inStream);
            if (TextUtils.isEmpty(reqbodyJson)) {
                throw new NetIntfDebugException("requset body data file is empty!");
            }
            try {
                JSONObject reqbodyJsonObj = JSON.parseObject(reqbodyJson);
                JSONObject bodyJsonObj = JSON.parseObject(body);
                if (reqbodyJsonObj.equals(bodyJsonObj)) {
                    resultPath = NetIntfDebugConstants.ASSERT_ROOT_RESULT
                            + resultItem.resultFileName;
                    break;
                }
            } catch (JSONException jsonE) {
                throw new NetIntfDebugException("requset body data is not json!");
            }
        }

        // 匹配请求参数失败且有没设置请求参数的
        if (TextUtils.isEmpty(resultPath) && !nobodyResultItemList.isEmpty()) {
            int count = nobodyResultItemList.size();
            int randomIndex = new Random().nextInt(count);
            ResultItem resultItem = nobodyResultItemList.get(randomIndex);
            resultPath = NetIntfDebugConstants.ASSERT_ROOT_RESULT
                    + resultItem.resultFileName;
        }

        return resultPath;
    }

    /**
     * Joins lines without separators: a file with the lines { and "a":1} gives {"a":1}. Bytes are
     * decoded with the platform default charset. A read error is logged and the text read so far
     * is returned; the stream is closed in every case.
     */
    private static String parseInputStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return sb.toString();
    }
}
