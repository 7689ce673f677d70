/*
 * Reads and writes rows of the cache table as NetCacheVO objects. The caller owns the
 * SQLiteDatabase and passes it into every method. query builds a WHERE clause from whichever key
 * fields are set and returns rows newest response first. getEntityFromCursor turns the current
 * cursor row into a VO. The insert, update and delete methods catch and log their errors and
 * report failure through their return value.
 */
package com.eltetor.integrate.sdk.network.netcache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;
import com.eltetor.integrate.sdk.network.netcache.NetCacheDBConstants.TableNetCache;

import java.util.ArrayList;

class NetCacheDao {
    private static final String TAG = NetCacheDao.class.getSimpleName();

    /**
     * Only the id, url and req fields filter; the times and resp are ignored, so a fully filled VO
     * still matches on url and req alone. If the entity is null or all three fields are null,
     * selection stays null and every row is returned.
     */
    public Cursor query(NetCacheVO entity, SQLiteDatabase db) {
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        // With descending response time, moveToFirst gives the most recent match, and positions
        // past a count point at the oldest rows.
        String orderBy = TableNetCache.COLUMN_RESPTIME + " desc";
        String limit = null;
        String keyAndConn = " and ";
        if (entity != null) {
            StringBuilder sb = new StringBuilder();
            ArrayList<String> selectionArgsArray = new ArrayList<String>();
            if (entity.id != null) {
                sb.append(TableNetCache._ID).append(" = ?").append(keyAndConn);
                selectionArgsArray.add(entity.id.toString());
            }
            if (entity.url != null) {
                sb.append(TableNetCache.COLUMN_URL).append(" = ?").append(keyAndConn);
                selectionArgsArray.add(entity.url);
            }
            if (entity.req != null) {
                sb.append(TableNetCache.COLUMN_REQ).append(" = ?").append(keyAndConn);
                selectionArgsArray.add(entity.req);
            }
            if (selectionArgsArray.size() > 0) {
                // Each condition ends with " and ", so the last one is cut off. Example: url and
                // req set gives "url = ? and req = ? and ", which is trimmed to "url = ? and req =
                // ?".
                selection = sb.delete(sb.length() - keyAndConn.length(), sb.length()).toString();
                selectionArgs = selectionArgsArray.toArray(new String[selectionArgsArray.size()]);
            }
        }
        // A null column list returns all columns in table order, which getEntityFromCursor depends
        // on. The caller must close the returned cursor.
        return db.query(
                TableNetCache.TABLE_NAME
                , null
                , selection
                , selectionArgs
                , groupBy
                , having
                , orderBy
                , limit);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if an exception was caught. The id
     * field is not written, so the row gets an autoincrement id.
     */
    public long insert(NetCacheVO entity, SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put(NetCacheDBConstants.TableNetCache.COLUMN_URL, entity.url);
            values.put(NetCacheDBConstants.TableNetCache.COLUMN_REQ, entity.req);
            values.put(NetCacheDBConstants.TableNetCache.COLUMN_REQTIME, entity.reqTime);
            values.put(NetCacheDBConstants.TableNetCache.COLUMN_RESP, entity.resp);
            values.put(NetCacheDBConstants.TableNetCache.COLUMN_RESPTIME, entity.respTime);
            return db.insert(TableNetCache.TABLE_NAME, null, values);
        } catch (Exception e) {
            LogUtil.et(TAG, e, e.getMessage());
        }
        return -1;
    }

    /**
     * Needs a non-null id and writes only the non-null reqTime, resp and respTime fields. url and
     * req stay as they are, because put looks the row up by those two values. It returns true once
     * the update is issued, whatever number of rows changed, and false for a null id or a caught
     * exception.
     */
    public boolean update(NetCacheVO entity, SQLiteDatabase db) {
        try {
            if (entity.id != null) {
                String where = TableNetCache._ID + "=?";
                String[] whereArgs = new String[]{entity.id.toString()};
                ContentValues values = new ContentValues();
                if (entity.reqTime != null) {
                    values.put(NetCacheDBConstants.TableNetCache.COLUMN_REQTIME, entity.reqTime);
                }
                if (entity.resp != null) {
                    values.put(NetCacheDBConstants.TableNetCache.COLUMN_RESP, entity.resp);
                }
                if (entity.respTime != null) {
                    values.put(NetCacheDBConstants.TableNetCache.COLUMN_RESPTIME, entity.respTime);
                }
                db.update(TableNetCache.TABLE_NAME, values, where, whereArgs);
                return true;
            }
        } catch (Exception e) {
            LogUtil.et(TAG, e, e.getMessage());
        }
        return false;
    }

    public boolean delete(NetCacheVO entity, SQLiteDatabase db) {
        String where = null;
        String[] whereArgs = null;
        try {
            // With a null id, where and whereArgs stay null, and SQLiteDatabase.delete then
            // removes every row in the table.
            if (entity.id != null) {
                where = TableNetCache._ID + "=?";
                whereArgs = new String[]{entity.id.toString()};
            }
            db.delete(TableNetCache.TABLE_NAME, where, whereArgs);
            return true;
        } catch (Exception e) {
            LogUtil.et(TAG, e, e.getMessage());
        }
        return false;
    }

    /**
     * Reads by column index: 0 is _id and 1 to 5 are url, req, reqTime, resp and respTime. SQL
     * NULLs leave the matching field null. The index advances after each check, so a null column
     * still moves the index on to the next one.
     */
    public NetCacheVO getEntityFromCursor(Cursor cursor) {
        NetCacheVO vo = new NetCacheVO();
        int i = 0;
        vo.id = cursor.getLong(i++);
        if (!cursor.isNull(i)) {
            vo.url = cursor.getString(i);
        }
        i++;
        if (!cursor.isNull(i)) {
            vo.req = cursor.getString(i);
        }
        i++;
        if (!cursor.isNull(i)) {
            vo.reqTime = cursor.getLong(i);
        }
        i++;
        if (!cursor.isNull(i)) {
            vo.resp = cursor.getString(i);
        }
        i++;
        if (!cursor.isNull(i)) {
            vo.respTime = cursor.getLong(i);
        }
        return vo;
    }

    /**
     * Returns null when no row has this id. The cursor is closed here, so the caller needs to
     * close nothing.
     */
    public NetCacheVO getEntityById(long id, SQLiteDatabase db) {
        NetCacheVO entity = null;
        NetCacheVO param = new NetCacheVO();
        param.id = Long.valueOf(id);
        Cursor cursor = query(param, db);
        if (cursor.moveToFirst()) {
            entity = getEntityFromCursor(cursor);
        }
        cursor.close();
        return entity;
    }
}
