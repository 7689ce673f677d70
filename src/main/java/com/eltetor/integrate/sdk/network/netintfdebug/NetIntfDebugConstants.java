/*
 * Shared constants for the debug responses: classpath resource paths, accepted boolean strings,
 * tag-count limits enforced by the parser, tag and attribute names, request kinds and the digit
 * pattern.
 */
package com.eltetor.integrate.sdk.network.netintfdebug;

class NetIntfDebugConstants {

    /**
     * The leading slash makes Class.getResourceAsStream resolve these paths from the classpath
     * root. The config is read from /assets/debug/debug-config.xml, and the request, params and
     * result files are looked up by name under their subfolders.
     */
    protected static final String ASSERT_ROOT = "/assets/";
    protected static final String ASSERT_ROOT_DEBUG = ASSERT_ROOT + "debug/";
    protected static final String ASSERT_ROOT_REQBODY = ASSERT_ROOT_DEBUG + "reqBody/";
    protected static final String ASSERT_ROOT_URLPARAMS = ASSERT_ROOT_DEBUG + "urlParams/";
    protected static final String ASSERT_ROOT_RESULT = ASSERT_ROOT_DEBUG + "result/";

    protected static final String ASSERT_PATH_CONFIG = ASSERT_ROOT_DEBUG + "debug-config.xml";

    protected static final String VALUE_TRUE = "true";
    protected static final String VALUE_FALSE = "false";

    /**
     * Limits checked by the parser: exactly one config and one roots tag, at least one root, at
     * most one unnamed root, and at most one netIntfs container.
     */
    protected static final int TAG_CONFIG_COUNT = 1;
    protected static final int TAG_ROOTS_COUNT = 1;
    protected static final int TAG_ROOT_COUNT_MIN = 1;
    protected static final int TAG_ROOT_DEFAULT_COUNT = 1;
    protected static final int TAG_NETINTFS_COUNT_MAX = 1;

    static class Symbol {
        protected static final String QUESTION_MARK = "?"; // 问号
        /**
         * The parser removes this character from every text value before trimming.
         */
        protected static final String NEWLINE = "\t";// 制表符
        protected static final String BLANK = " ";
    }

    static class Encoding {
        protected static final String UTF_8 = "UTF-8";
    }

    static class TagName {

        protected static final String CONFIG = "config";

        protected static final String ROOTS = "roots";
        protected static final String ROOT = "root";

        protected static final String NETINTFS = "netIntfs";
        protected static final String NETINTF = "netIntf";

        protected static final String RESULT = "result";
    }

    static class AttributeName {

        protected static final String DEBUG = "debug";

        protected static final String NAME = "name";

        protected static final String LINKTAG = "linkTag";
        protected static final String URLPREF = "urlPref";
        protected static final String DELAY = "delay";

        protected static final String URLPARAMS = "urlParams";
        protected static final String REQBODY = "reqBody";
    }

    /**
     * Chooses whether a response is matched by request body (POST) or by query string (GET).
     */
    static class RequestType {
        protected static final int POST = 1;
        protected static final int GET = 2;
    }

    static class MatchRule {
        /**
         * The star also lets an empty string match, so callers check for emptiness first.
         */
        protected static final String NUMBER = "^[0-9]*$";
    }
}
