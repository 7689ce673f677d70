/*
 * Stores and reads simple values in one private SharedPreferences file. The typed accessor is
 * chosen from the runtime type of the value on write and of the default on read. A key written as
 * an Integer must therefore be read back with an Integer default, because SharedPreferences throws
 * ClassCastException when a key is read as a different type. Every getInstance call returns a new
 * wrapper over the same file.
 */
package com.eltetor.integrate.modules.account.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description ：SharedPreferences存取工具，按默认值的类型读取
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    /**
     * description：保存数据，按值的类型存放
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its String.valueOf text and can only
            // be read back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * description：读取数据，返回与默认值同类型的值
     */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Only String or null defaults belong here; a default of any other type would fail this
        // cast.
        return sp.getString(key, (String) defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
