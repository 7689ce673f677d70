/*
 * Reads the debug configuration XML with a pull parser and builds a map from each full interface
 * URL to its NetIntfItem. xml2Map walks the events one at a time and hands each one to the handler
 * of the most recently named tag. The handlers keep their partial values in static fields that
 * persist between events, so a tag's start, text and end events must arrive in that order. The
 * config tag is always handled and sets the global debug flag in NetIntfDebugUtils; every other
 * tag is processed only while that flag is true. Roots must come before interfaces, because an
 * interface URL is built from a root that is already stored.
 */
package com.eltetor.integrate.sdk.network.netintfdebug;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.eltetor.integrate.sdk.network.netintfdebug.NetIntfDebugConstants.AttributeName;
import com.eltetor.integrate.sdk.network.netintfdebug.NetIntfDebugConstants.Symbol;
import com.eltetor.integrate.sdk.network.netintfdebug.NetIntfDebugConstants.TagName;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class NetIntfDebugConfigParser {

    private static final String TAG = NetIntfDebugConfigParser.class.getSimpleName();

    private static int tagConfigCount;// 标签<config>出现次数

    private static int tagRootsCount;// 标签<roots>出现次数

    private static int tagRootCount;// 标签<root>出现次数

    private static int tagRootDefaultCount;// 标签<root>没有name属性的出现次数

    /**
     * Set from a root tag that has no name attribute, and used when an interface tag has no
     * linkTag.
     */
    private static String urlRootDefault;// 缺省根路径

    /**
     * 根路径Items(K=name,V=rootUrl)
     */
    private static Map<String, String> urlRootMaps = new HashMap<String, String>();

    /**
     * 接口Items(K=url,v=netintfItem)
     */
    private static Map<String, NetIntfItem> netIntfMaps = new HashMap<String, NetIntfItem>();

    private static int tagNetIntfsCount;// 标签<netIntfs>出现次数

    private static String resultFileName;// 响应数据所存放的文件名

    /**
     * 请求数据所存放的文件名
     */
    private static String reqbodyFileName;

    /**
     * 请求参数所存放的文件名
     */
    private static String urlParams;

    /**
     * 响应Item结果集
     */
    private static List<ResultItem> resultItemList = new ArrayList<ResultItem>();

    /**
     * Resets the counters, the roots and the result map so that each xml2Map call counts tags from
     * zero. The returned map is this same static instance, so a later call empties the map an
     * earlier caller still holds.
     */
    private static void clearDatas() {
        tagConfigCount = 0;
        tagRootsCount = 0;
        tagRootCount = 0;
        tagRootDefaultCount = 0;
        urlRootDefault = null;
        urlRootMaps.clear();
        netIntfMaps.clear();
        tagNetIntfsCount = 0;
    }

    /**
     * XML syntax errors and read errors are only logged, and whatever was stored before the
     * failure is returned. Validation failures propagate as NetIntfDebugException.
     */
    protected static Map<String, NetIntfItem> xml2Map(String xmlStr, String inputEncoding)
            throws NetIntfDebugException {
        clearDatas();

        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new StringReader(xmlStr));
            int eventType = xmlParser.getEventType();
            String currentTagName = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Handlers get the event the parser is on now; next() at the bottom moves on, so
                // the loop test sees a type that is one step behind the parser.
                eventType = xmlParser.getEventType();
                // Text events have no name, so currentTagName keeps the last start or end tag name
                // and text goes to that tag's handler. For example, the text inside a root tag
                // reaches parseTagRoot. Whitespace between tags arrives the same way and trims to
                // an empty string.
                if (!TextUtils.isEmpty(xmlParser.getName())) {
                    currentTagName = xmlParser.getName();
                }

                // Handled outside the debug check because its start tag is what sets the flag read
                // just below.
                if (TagName.CONFIG.equals(currentTagName)) {
                    parseTagConfig(xmlParser, eventType);
                }

                // When config has debug="false", no roots or interfaces are stored and the
                // returned map stays empty.
                if (NetIntfDebugUtils.isDebugging()) {
                    if (TagName.ROOTS.equals(currentTagName)) {
                        parseTagRoots(xmlParser, eventType);

                    } else if (TagName.ROOT.equals(currentTagName)) {
                        parseTagRoot(xmlParser, eventType);

                    } else if (TagName.NETINTFS.equals(currentTagName)) {
                        parseTagNetIntfs(xmlParser, eventType);

                    } else if (TagName.NETINTF.equals(currentTagName)) {
                        parseTagNetIntf(xmlParser, eventType);

                    } else if (TagName.RESULT.equals(currentTagName)) {
                        parseTagResult(xmlParser, eventType);
                    }
                }

                xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            Log.e(TAG, e.getMessage(), e);

        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return netIntfMaps;
    }

    /**
     * Called at each result start tag, so the attribute and text values of one result do not leak
     * into the next.
     */
    private static void clearTagResultDatas() {
        resultFileName = null;
        reqbodyFileName = null;
        urlParams = null;
    }

    /**
     * Builds one ResultItem per result tag and appends it to resultItemList, which collects items
     * until the enclosing interface tag ends. For example, <result
     * reqBody="a.json">r.json</result> gives request-body file a.json, no params file and result
     * file r.json.
     */
    private static void parseTagResult(XmlPullParser xmlParser, int eventType)
            throws NetIntfDebugException {
        switch (eventType) {
            case XmlPullParser.START_TAG:
                clearTagResultDatas();
                // Both attributes are optional. A null or empty reqBody makes the item a fallback
                // for POST matching, and a null or empty urlParams makes it a fallback for GET
                // matching.
                reqbodyFileName = xmlParser.getAttributeValue(null,
                        AttributeName.REQBODY);
                urlParams = xmlParser.getAttributeValue(null,
                        AttributeName.URLPARAMS);
                break;

            case XmlPullParser.TEXT:
                // Only the first non-empty text is kept; a whitespace-only chunk trims to empty
                // and leaves room for later text. Tab characters (Symbol.NEWLINE) are removed
                // everywhere and the ends are trimmed, so a tab inside the name is dropped as
                // well.
                if (TextUtils.isEmpty(resultFileName)) {
                    resultFileName = xmlParser.getText();
                    if (resultFileName.contains(Symbol.NEWLINE)) {
                        resultFileName = resultFileName.replace(Symbol.NEWLINE,
                                "").trim();
                    }
                    resultFileName = resultFileName.trim();
                }
                break;

            case XmlPullParser.END_TAG:
                // The response lookup builds its file path from this name, so a result tag without
                // text is rejected.
                if (TextUtils.isEmpty(resultFileName)) {
                    throw new NetIntfDebugException(String.format(
                            "you must set the value of tag '%s' text",
                            TagName.RESULT));
                }
                // The urlParams attribute becomes the item's paramsFileName, which is the second
                // constructor argument.
                ResultItem resultItem = new ResultItem(reqbodyFileName,
                        urlParams, resultFileName);
                resultItemList.add(resultItem);
                break;

            default:
                break;
        }
    }

    /**
     * 当前接口地址
     */
    private static String url = null;

    /**
     * 接口地址是否调试中
     */
    private static boolean isDebugging = false;

    /**
     * 延时时长
     */
    private static long delay = 0;

    /**
     * 当前处理中的接口的响应文件名
     */
    private static String fileName = null;

    /**
     * Called at each interface start tag so that values from the previous interface do not carry
     * over.
     */
    private static void clearTagNetIntfDatas() {
        url = null;
        isDebugging = false;
        delay = 0;
        fileName = null;
    }

    /**
     * The start tag validates the attributes and resolves the URL. Direct text can name one
     * response file. The end tag bundles these with the result items collected since the start
     * tag.
     */
    private static void parseTagNetIntf(XmlPullParser xmlParser, int eventType)
            throws NetIntfDebugException {
        switch (eventType) {
            case XmlPullParser.START_TAG:
                clearTagNetIntfDatas();
                String linkTag = xmlParser.getAttributeValue(null, AttributeName.LINKTAG);
                String urlPref = xmlParser.getAttributeValue(null, AttributeName.URLPREF);
                String isDebugginStr = xmlParser.getAttributeValue(null, AttributeName.DEBUG);
                String delayStr = xmlParser.getAttributeValue(null, AttributeName.DELAY);

                // urlPref is required. linkTag picks a named root, and without it the default root
                // is used.
                if (TextUtils.isEmpty(urlPref)) {
                    throw new NetIntfDebugException(String.format(
                            "you must set the value of the attribute '%s' in tag '%s'",
                            AttributeName.URLPREF,
                            TagName.NETINTF));
                }

                String urlRoot;

                if (TextUtils.isEmpty(linkTag)) {
                    urlRoot = urlRootDefault;

                } else {
                    urlRoot = urlRootMaps.get(linkTag);
                }

                // A missing default root, an unknown linkTag or an empty root all end here; the
                // lookup needs the roots tag to appear earlier in the document.
                if (TextUtils.isEmpty(urlRoot)) {
                    throw new NetIntfDebugException(String.format(
                            "you need to checking the value of the attribut '%s' in tag '%s' ",
                            AttributeName.LINKTAG,
                            TagName.NETINTF));
                }

                // debug is optional, but when it is present it must be exactly true or false,
                // case-sensitive.
                if (!TextUtils.isEmpty(isDebugginStr)) {
                    if (!isBoolean(isDebugginStr)) {
                        throw new NetIntfDebugException(String.format(
                                "the value of the attribute '%s' in tag '%s' must be '%s' or '%s'",
                                AttributeName.DEBUG, TagName.NETINTF,
                                NetIntfDebugConstants.VALUE_TRUE, NetIntfDebugConstants.VALUE_FALSE));
                    }
                }

                // delay must be digits only. A digit string too long for a long makes
                // Long.parseLong throw NumberFormatException below.
                if (!TextUtils.isEmpty(delayStr)) {
                    if (!isNumber(delayStr)) {
                        throw new NetIntfDebugException(String.format(
                                "the value of the attribute '%s' in tag '%s' must a number",
                                AttributeName.DELAY, TagName.NETINTF));
                    }
                }

                // Root and prefix are joined as they are: root "base/" and urlPref "login" give
                // "base/login". Callers look this key up without the query string.
                url = urlRoot + urlPref;
                // Debugging defaults to true when the attribute is absent, and delay defaults to
                // 0, which means no sleep.
                isDebugging = !TextUtils.isEmpty(isDebugginStr) ? Boolean
                        .parseBoolean(isDebugginStr) : true;
                delay = TextUtils.isEmpty(delayStr) ? 0 : Long
                        .parseLong(delayStr);
                fileName = null;
                break;

            case XmlPullParser.TEXT:

                // Direct text of the interface tag is an alternative to result children.
                // Whitespace between child tags also lands here and trims to empty.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = xmlParser.getText();
                    if (fileName.contains(Symbol.NEWLINE)) {
                        fileName = fileName.replace(Symbol.NEWLINE, "")
                                .trim();
                    }
                    fileName = fileName.trim();
                }
                break;

            case XmlPullParser.END_TAG:
                // Direct text becomes a ResultItem with no request files. It is added after any
                // result children, so it acts as a fallback response.
                if (!TextUtils.isEmpty(fileName)) {
                    ResultItem resultItem = new ResultItem(fileName);
                    resultItemList.add(resultItem);
                }
                NetIntfItem netIntfItem = new NetIntfItem(url, isDebugging,
                        delay, resultItemList);
                // A repeated URL replaces the earlier entry.
                netIntfMaps.put(url, netIntfItem);
                // The list object now belongs to the stored item. A new list is started instead of
                // clearing this one, since clearing would also empty the stored item's list.
                resultItemList = new ArrayList<ResultItem>();
                break;

            default:
                break;
        }
    }

    /**
     * Counts interface container tags. Each closing tag checks that at most TAG_NETINTFS_COUNT_MAX
     * (1) were opened, so a second container fails when it closes.
     */
    private static void parseTagNetIntfs(XmlPullParser xmlParser, int eventType)
            throws NetIntfDebugException {
        switch (eventType) {
            case XmlPullParser.START_TAG:
                tagNetIntfsCount++;
                break;

            case XmlPullParser.END_TAG:
                if (NetIntfDebugConstants.TAG_NETINTFS_COUNT_MAX < tagNetIntfsCount) {
                    throw new NetIntfDebugException(String.format(
                            "you can create only one tag '%s' with default value.",
                            TagName.NETINTFS));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Values for one root tag, filled across its start, text and end events.
     */
    private static String name = null;
    private static String rootUrl = null;

    private static void clearTagRootDatas() {
        name = null;
        rootUrl = null;
    }

    /**
     * A root with a name is stored in urlRootMaps under that name, and a later duplicate replaces
     * the earlier one. A root without a name becomes the default.
     */
    private static void parseTagRoot(XmlPullParser xmlParser, int eventType)
            throws NetIntfDebugException {
        switch (eventType) {
            case XmlPullParser.START_TAG:
                clearTagRootDatas();
                tagRootCount++;
                name = xmlParser.getAttributeValue(null, AttributeName.NAME);
                break;

            case XmlPullParser.TEXT:
                // Same first-non-empty-text and tab-removal rule as for result file names.
                if (TextUtils.isEmpty(rootUrl)) {
                    rootUrl = xmlParser.getText();
                    if (rootUrl.contains(Symbol.NEWLINE)) {
                        rootUrl = rootUrl
                                .replace(Symbol.NEWLINE, "").trim();
                    }
                    rootUrl = rootUrl.trim();
                }
                break;

            case XmlPullParser.END_TAG:
                if (TextUtils.isEmpty(rootUrl)) {
                    throw new NetIntfDebugException(String.format(
                            "you must set the value of tag '%s' text.",
                            TagName.ROOT));
                }

                if (TextUtils.isEmpty(name)) {
                    // Two unnamed roots raise the count to 2, which exceeds TAG_ROOT_DEFAULT_COUNT
                    // (1) and throws.
                    urlRootDefault = rootUrl;
                    tagRootDefaultCount++;
                    if (NetIntfDebugConstants.TAG_ROOT_DEFAULT_COUNT < tagRootDefaultCount) {
                        throw new NetIntfDebugException(String.format(
                                "you must create only one tag '%s' with default value.",
                                TagName.ROOT));
                    }
                    // This break keeps unnamed roots out of urlRootMaps.
                    break;
                }

                urlRootMaps.put(name, rootUrl);
                break;

            default:
                break;
        }
    }

    /**
     * At the closing roots tag, checks that at least TAG_ROOT_COUNT_MIN root tags have been seen
     * so far and that exactly one roots tag was opened.
     */
    private static void parseTagRoots(XmlPullParser xmlParser, int eventType)
            throws NetIntfDebugException {
        switch (eventType) {
            case XmlPullParser.START_TAG:
                tagRootsCount++;
                break;

            case XmlPullParser.END_TAG:
                if (NetIntfDebugConstants.TAG_ROOT_COUNT_MIN > tagRootCount) {
                    throw new NetIntfDebugException(String.format(
                            "you must create a tag '%s' to set default root url.",
                            TagName.ROOT));
                }

                if (NetIntfDebugConstants.TAG_ROOTS_COUNT < tagRootsCount) {
                    throw new NetIntfDebugException(String.format(
                            "you must create only one tag '%s' ",
                            TagName.ROOTS));
                }

                if (NetIntfDebugConstants.TAG_ROOTS_COUNT > tagRootsCount) {
                    throw new NetIntfDebugException(String.format(
                            "you must create a tag '%s'",
                            TagName.ROOTS));
                }
                break;

            default:
                break;
        }
    }

    /**
     * The start tag requires debug to be exactly true or false and pushes it into
     * NetIntfDebugUtils before any child tag is reached. The end tag checks the config count.
     */
    private static void parseTagConfig(XmlPullParser xmlParser, int eventType)
            throws NetIntfDebugException {
        switch (eventType) {
            case XmlPullParser.START_TAG:
                tagConfigCount++;
                String isDebuging = xmlParser.getAttributeValue(null, AttributeName.DEBUG);
                if (TextUtils.isEmpty(isDebuging)) {
                    throw new NetIntfDebugException(String.format(
                            "you must set the value of the attribute '%s' in tag '%s'",
                            AttributeName.DEBUG,
                            TagName.CONFIG));
                }

                if (!isBoolean(isDebuging)) {
                    throw new NetIntfDebugException(String.format(
                            "the value of the attribute '%s' in tag '%s' must be '%s' or '%s'",
                            AttributeName.DEBUG,
                            TagName.CONFIG,
                            NetIntfDebugConstants.VALUE_TRUE,
                            NetIntfDebugConstants.VALUE_FALSE));
                }
                boolean _isDebuging = Boolean.parseBoolean(isDebuging);
                NetIntfDebugUtils.setIsDebugging(_isDebuging);
                break;

            case XmlPullParser.END_TAG:
                if (NetIntfDebugConstants.TAG_CONFIG_COUNT > tagConfigCount) {
                    throw new NetIntfDebugException(String.format(
                            "you must create a tag '%s'.",
                            TagName.CONFIG));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Accepts digit-only strings such as "007"; signs, decimals and spaces fail. The empty check
     * matters because the pattern also matches an empty string.
     */
    private static boolean isNumber(String str) {
        return TextUtils.isEmpty(str) ? false : str.matches(NetIntfDebugConstants.MatchRule.NUMBER);
    }

    /**
     * Exact, case-sensitive match, so "True" or " true" is rejected.
     */
    private static boolean isBoolean(String str) {
        return !TextUtils.isEmpty(str)
                && (str.equals(NetIntfDebugConstants.VALUE_TRUE) || str
                .equals(NetIntfDebugConstants.VALUE_FALSE));

    }
}
