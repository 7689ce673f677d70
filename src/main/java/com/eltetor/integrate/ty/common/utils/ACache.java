/*
 * Keeps a file-per-key string cache in an ACache folder under the app's cache directory. get
 * returns one instance per directory path, and its synchronized methods stop writes and reads from
 * interleaving within the process. Values are stored as UTF-8 text and read back whole.
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个键一个文件，存在应用缓存目录的 ACache 下
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Keyed by absolute directory path, so repeated get calls share one instance and one lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public synchronized void put(String key, String value) {
        // The directory is recreated before each write, in case the system cleared the cache
        // folder after construction.
        cacheDir.mkdirs();
        try {
            // A new FileOutputStream truncates the file, so put replaces any earlier value for the
            // key.
            FileOutputStream out = new FileOutputStream(file(key));
            try {
                out.write(value.getBytes(UTF8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Write errors are printed and swallowed; the caller gets no signal, and a later
            // getAsString may return old, partial or no data.
            e.printStackTrace();
        }
    }

    /** 没有存过时为 null */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                // The buffer is sized from the file length, and the loop keeps reading until it is
                // full or the stream ends early.
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                // Only the bytes actually read are decoded, so a file that shrank mid-read yields
                // a shorter string instead of trailing zeros.
                return new String(bytes, 0, read, UTF8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File file(String key) {
        // The file name is the key's decimal hashCode; for example, key "a" is stored in a file
        // named 97.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
