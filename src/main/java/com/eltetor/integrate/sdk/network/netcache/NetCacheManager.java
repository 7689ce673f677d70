/*
 * Public entry point for caching network responses in SQLite. init must run first; get and put
 * return without doing anything until then. A url whose configured lifetime is 0 is never read or
 * stored. Each get or put opens the database through NetCacheDatabaseHelper, works through
 * NetCacheDao, and closes it in finally. put also trims the table to
 * NetCacheConfig.NET_CACHE_MAX_NUM rows.
 */
package com.eltetor.integrate.sdk.network.netcache;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

import java.util.HashMap;

/**
 * 网络缓存管理
 */
public class NetCacheManager {
    private static final String TAG = NetCacheManager.class.getSimpleName();

    private static NetCacheManager instance;

    private Application ctx;

    //防止init()之前使用了get()/put()相关方法
    private boolean init;

    private NetCacheManager() {
    }

    public synchronized static NetCacheManager getInstance() {
        if (instance == null) {
            instance = new NetCacheManager();
        }
        return instance;
    }

    public synchronized void init(Application ctx){
        init(ctx, null);
    }

    /**
     * Only the first call takes effect. Later calls, including any new cacheConfig they pass, are
     * ignored. A null cacheConfig leaves the config's existing map in place.
     */
    public synchronized void init(Application ctx, HashMap<String, Long> cacheConfig){
        if(!init) {
            this.ctx = ctx;
            this.init = true;
            NetCacheConfig.setCacheConfig(cacheConfig);
        }
    }

    /**
     * 根据请求获取对应响应，若未命中缓存则返回null
     * 注意：init()之前使用了本方法将返回null
     * @param url       请求url
     * @param req       请求文本
     * @return          该条请求的响应文本
     */
    public String get(String url, String req) {
        String resp = null;
        if(!init){
            LogUtil.dt(TAG, "网络缓存组件还未初始化，直接return");
            return resp;
        }
        // A lifetime of 0 is also what NetCacheConfig returns for unknown urls, so unconfigured
        // urls skip the database entirely.
        if(NetCacheConfig.getCacheConfig(url) == 0){
            LogUtil.dt(TAG, "url=", url, ", 配置不需要缓存，直接return");
            return resp;
        }
        SQLiteDatabase db = null;
        try {
            db = NetCacheDatabaseHelper.getDB(ctx);
            NetCacheDao dao = new NetCacheDao();
            NetCacheVO param = new NetCacheVO();
            param.url = url;
            param.req = req;
            Cursor cursor = dao.query(param, db);
            NetCacheVO result = null;
            if (cursor.moveToFirst()) {
                result = dao.getEntityFromCursor(cursor);
            }
            cursor.close();
            if (result != null) {
                LogUtil.dt(TAG, "查询到缓存: ", result.toString());
                // A hit needs the age to be strictly under the lifetime. With a lifetime of 60000
                // and respTime 1000, a call at time 50000 has age 49000 and is served. At time
                // 61000 the age is exactly 60000, so the entry is treated as expired.
                if (System.currentTimeMillis() - result.respTime < NetCacheConfig.getCacheConfig(url)) {
                    resp = result.resp;
                }else{
                    LogUtil.dt(TAG, "缓存已过期， 不再使用");
                }
            }
        } catch (Exception e) {
            LogUtil.et(TAG, e, e.getMessage());
        } finally {
            // This runs even when getDB threw. closeDB ignores a null db, so the open count is
            // only decremented for a database that was actually obtained.
            NetCacheDatabaseHelper.closeDB(db);
        }
        return resp;
    }

    /**
     * 对请求做缓存
     * 注意：init()之前使用了本方法将直接return
     * @param url           请求url
     * @param req           请求文本
     * @param reqTime       请求时间
     * @param resp          响应文本
     * @param respTime      响应时间，用于判断有效性
     */
    public synchronized void put(String url, String req, long reqTime, String resp, long respTime){
        if(!init){
            LogUtil.dt(TAG, "网络缓存组件还未初始化，直接return");
            return;
        }

        if(NetCacheConfig.getCacheConfig(url) == 0){
            LogUtil.dt(TAG, "url = ", url, ", 配置不需要缓存，直接return");
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = NetCacheDatabaseHelper.getDB(ctx);
            NetCacheDao dao = new NetCacheDao();
            NetCacheVO param = new NetCacheVO();
            param.url = url;
            param.req = req;
            param.reqTime = reqTime;
            param.resp = resp;
            param.respTime = respTime;
            // query filters only on url and req, so this finds an existing entry for the same
            // request whatever its stored response or times.
            Cursor cursor = dao.query(param, db);
            if (cursor.moveToFirst()) {
                NetCacheVO result = dao.getEntityFromCursor(cursor);
                // Copies the found row's id so update targets that row. The row's reqTime, resp
                // and respTime are then overwritten with the new values.
                param.id = result.id;
                LogUtil.dt(TAG, "已经缓存过，做更新操作: ", param.toString());
                dao.update(param, db);
            } else {
                LogUtil.dt(TAG, "还未缓存过，做插入操作: ", param.toString());
                dao.insert(param, db);
            }
            cursor.close();

            //判定库中表数量，调整到最大值之内
            cursor = dao.query(null, db);
            int totalCount = cursor.getCount();
            LogUtil.dt(TAG, "缓存条数为: " + totalCount);
            if (totalCount > NetCacheConfig.NET_CACHE_MAX_NUM) {
                LogUtil.dt(TAG, "缓存条数超过最大允许数：" + NetCacheConfig.NET_CACHE_MAX_NUM, "，需要做删除操作");
                // 优先移除最早的缓存接口
                if (cursor.moveToPosition(NetCacheConfig.NET_CACHE_MAX_NUM - 1)) {
                    while (cursor.moveToNext()) {
                        dao.delete(dao.getEntityFromCursor(cursor), db);
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.et(TAG, e, e.getMessage());
        } finally {
            NetCacheDatabaseHelper.closeDB(db);
        }
    }
}
