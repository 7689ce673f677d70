/*
 * Describes the single SQLite table that stores cached responses, with its column names and
 * creation SQL. The open helper runs the creation SQL, and the DAO uses the names.
 */
package com.eltetor.integrate.sdk.network.netcache;

import android.provider.BaseColumns;

/**
 * 网络缓存数据库表结构
 */
class NetCacheDBConstants {
    /**
     * The primary key column name, _id, comes from BaseColumns._ID.
     */
    public static final class TableNetCache implements BaseColumns {
        public static final String TABLE_NAME = "t_netCache";

        public static final String COLUMN_URL = "url";
        public static final String COLUMN_REQ = "req";
        public static final String COLUMN_REQTIME = "reqTime";
        public static final String COLUMN_RESP = "resp";
        public static final String COLUMN_RESPTIME = "respTime";

        /**
         * Columns are created in the order _id, url, req, reqTime, resp, respTime.
         * NetCacheDao.getEntityFromCursor reads them by position in that order, so adding or
         * reordering columns here means updating it too. Both times are INTEGER columns holding
         * the epoch-millisecond longs from NetCacheVO.
         */
        public static String getCreateSQL() {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (")
                    .append(_ID).append(" INTEGER").append(" PRIMARY KEY").append(" AUTOINCREMENT").append(" , ")
                    .append(COLUMN_URL).append(" TEXT").append(" , ")
                    .append(COLUMN_REQ).append(" TEXT").append(" , ")
                    .append(COLUMN_REQTIME).append(" INTEGER").append(" , ")
                    .append(COLUMN_RESP).append(" TEXT").append(" , ")
                    .append(COLUMN_RESPTIME).append(" INTEGER").append(" )");
            return sb.toString();
        }

        public static String getAlterSQLOfV2() {
            StringBuilder sb = new StringBuilder();
            return sb.toString();
        }

        public static String getAlterSQLOfV3() {
            StringBuilder sb = new StringBuilder();
            return sb.toString();
        }
    }
}
