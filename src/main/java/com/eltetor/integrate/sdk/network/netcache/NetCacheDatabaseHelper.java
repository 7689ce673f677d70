/*
 * Opens the cache database as a process-wide singleton and creates the table on first use. getDB
 * and closeDB keep a shared open count, so each getDB must be paired with one closeDB. The
 * underlying connection closes only when the count drops back to zero.
 */
package com.eltetor.integrate.sdk.network.netcache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

class NetCacheDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = NetCacheDatabaseHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "net_cahce.db";
    private static final int INIT_VERSION = 1;

    private static NetCacheDatabaseHelper instance = null;
    private Context context;
    /**
     * Counts outstanding getDB calls across threads. It is guarded by the class lock, because
     * getDB and closeDB are static synchronized.
     */
    private static int dbCount = 0;

    private NetCacheDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, INIT_VERSION);
        this.context = context;
    }

    public synchronized static NetCacheDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold on to an activity or
            // another short-lived context.
            instance = new NetCacheDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized static SQLiteDatabase getDB(Context context) {
        dbCount++;
        return NetCacheDatabaseHelper.getInstance(context).getWritableDatabase();
    }

    public synchronized static void closeDB(SQLiteDatabase db) {
        if (db != null && instance != null) {
            dbCount--;
            // If closeDB runs more often than getDB, the count is reset to 0 so it cannot go
            // negative. Example: two getDB calls then two closeDB calls take the count 2, 1, 0,
            // and only the second call closes the helper.
            if (dbCount <= 0) {
                instance.close();
                dbCount = 0;
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.it(TAG, "开始创建数据库");
        //创建网络缓存表
        db.execSQL(NetCacheDBConstants.TableNetCache.getCreateSQL());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //直接删库重建
        context.deleteDatabase(DATABASE_NAME);
        onCreate(db);
    }
}
