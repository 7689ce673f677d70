/*
 * Holds one row of the cache table. The numeric fields are boxed, so null can mean "not set":
 * NetCacheDao uses that to skip those fields in query filters and updates, and leaves them null
 * for SQL NULL columns.
 */
package com.eltetor.integrate.sdk.network.netcache;

/**
 * 数据库实体类
 */
class NetCacheVO {
    //自增长id
    Long id;
    //url
    String url;
    //请求文本
    String req;
    //请求时间
    Long reqTime;
    //响应文本
    String resp;
    //响应时间
    Long respTime;

    /**
     * Prints reqTime before req and respTime before resp, which is not the column order.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(id).append(", ").
                append(url).append(", ").
                append(reqTime).append(", ").
                append(req).append(", ").
                append(respTime).append(", ").
                append(resp);
        return sb.toString();
    }
}
