/*
 * Result codes stored in NetEntity.code; ConsumingTask and BaseNetBiz set RCODE_FAILURE and
 * RCODE_NET_ERROR themselves when a request cannot finish normally.
 */
package com.eltetor.integrate.sdk.common.constants;

public class AppConstants {
    public static final int RCODE_SUCCESS = 0;
    /**
     * 特定错误提示
     */
    public static final int RCODE_FAILURE = 1;

    /**
     * 本地处理网络错误，例如无网络等
     */
    public static final int RCODE_NET_ERROR = 20009;
    public static final int RCODE_CONNECT_TIME_OUT = 20010;

    public static final int RCODE_NO_REALNAME_AUTH = 50001;
    public static final int RCODE_SERVER_ERROR = 40001;
    /**
     * 数据已经不存在了
     */
    public static final int RCODE_DATA_NOT_EXISTS = 30003;
}
