/*
 * Reports and clears Glide's disk cache. getCacheSize walks the default cache folder under the app
 * cache dir, sums file sizes recursively and formats the total. clearImageDiskCache runs Glide's
 * clear off the main thread, and starts a new thread only when it is called from the main thread.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Glide 图片磁盘缓存的大小与清理
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /** 缓存大小，如 1.25MB */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR)));
    }

    /** 清理磁盘缓存(Glide 要求在后台线程) */
    public void clearImageDiskCache(final Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * Counts bytes recursively. A missing path counts as 0, and a folder whose listFiles returns
     * null counts as 0.
     */
    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    /**
     * Uses the largest unit that keeps the value below 1024, with two decimals: 1310720 bytes
     * gives 1.25MB, and 500 gives 500.00B.
     */
    private String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }
}
