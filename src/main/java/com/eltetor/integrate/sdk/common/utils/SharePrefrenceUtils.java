/*
 * Stores objects of types marked by the empty interface into SharedPreferences by reflection, one
 * key per declared field, and rebuilds them with the same keys. saveObject clears the chosen file
 * and hands each field to saveField, which picks a put method by type and recurses through
 * saveSubObject for nested marked objects. readObject creates an instance through its no-argument
 * constructor, and readField fills each field, recursing through readSubObject. The file defaults
 * to the class's simple name, so a save and a read reach the same keys only with the same file
 * name or class.
 */
package com.eltetor.integrate.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class SharePrefrenceUtils {
    private static final String TAG = "SharePrefrenceUtils";

    /**
     * Description: 可持久化对象标志接口
     */
    public interface IPreservable {
    }

    /**
     * 将对象存储在SharePrefrence中
     *
     * @param ctx      上下文对象
     * @param filename 文件名
     * @param object   存储的对象
     */
    public static <T extends IPreservable> void saveObject(Context ctx, String filename,
                                                           T object) {
        // getDeclaredFields returns only fields declared on the runtime class itself, so inherited
        // fields are neither saved nor read back.
        Class<?> clazz = object.getClass();
        Field[] fields = clazz.getDeclaredFields();

        ctx = ctx.getApplicationContext();
        SharedPreferences sp;
        // A null or empty filename falls back to the simple class name, e.g. a class Account is
        // stored in a file named Account, and readObject applies the same rule.
        if (TextUtils.isEmpty(filename)) {
            sp = ctx.getSharedPreferences(clazz.getSimpleName(), Context.MODE_PRIVATE);
        } else {
            sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
        }
        Editor editor = sp.edit();
        // Clearing first removes keys from any earlier save, so the file reflects only this
        // object; a null String field leaves no key at all.
        editor.clear();
        // An exception on one field ends the loop, yet commit below still runs, so the file keeps
        // only the fields written before the failure.
        try {
            for (Field field : fields) {
                saveField(object, field, editor, null);
            }
        } catch (Exception e) {
            LogUtil.et(TAG, e, "保存对象失败filename[", clazz.getSimpleName(), "]");
        }
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        editor.commit();
    }

    /**
     * Saves each declared field of a nested object, using the parent field name as the key prefix.
     */
    private static <T> void saveSubObject(T object, Editor editor, String subFieldName) throws Exception {
        Class<?> clazz = object.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            saveField(object, field, editor, subFieldName);
        }
    }

    /**
     * The declared type picks the branch: primitives and String first, then anything else by its
     * runtime value. Types SharedPreferences lacks are widened, so byte, short and char are stored
     * as int and double as a decimal string, e.g. 2.5 becomes "2.5".
     */
    private static <T> void saveField(T object, Field field, Editor editor, String subFieldName) throws Exception {
        field.setAccessible(true);
        Class<?> fieldType = field.getType();
        String fieldName = field.getName();
        // Nested keys take the form parent_field, e.g. field id inside field user is stored as
        // user_id, while top-level keys are the bare field name.
        if (!TextUtils.isEmpty(subFieldName)) {
            fieldName = subFieldName + "_" + fieldName;
        }
        if (Boolean.TYPE.equals(fieldType)) {
            boolean value = field.getBoolean(object);
            editor.putBoolean(fieldName, value);
        } else if (Float.TYPE.equals(fieldType)) {
            float value = field.getFloat(object);
            editor.putFloat(fieldName, value);
        } else if (Integer.TYPE.equals(fieldType)) {
            int value = field.getInt(object);
            editor.putInt(fieldName, value);
        } else if (Long.TYPE.equals(fieldType)) {
            long value = field.getLong(object);
            editor.putLong(fieldName, value);
        } else if (String.class.equals(fieldType)) {
            Object obj = field.get(object);
            if (obj != null) {
                String value = obj.toString();
                editor.putString(fieldName, value);
            }
        } else if (Byte.TYPE.equals(fieldType)) {
            byte value = field.getByte(object);
            editor.putInt(fieldName, value);
        } else if (Short.TYPE.equals(fieldType)) {
            short value = field.getShort(object);
            editor.putInt(fieldName, value);
        } else if (Character.TYPE.equals(fieldType)) {
            char value = field.getChar(object);
            editor.putInt(fieldName, value);
        } else if(Double.TYPE.equals(fieldType)){
            double value=field.getDouble(object);
            editor.putString(fieldName,String.valueOf(value));
        } else {
            // Boxed values go by their runtime class; a null value, or any type not listed here,
            // writes nothing.
            Object obj=field.get(object);
            if (obj instanceof Boolean) {
                editor.putBoolean(fieldName, (Boolean) obj);
            } else if (obj instanceof Float) {
                editor.putFloat(fieldName, (Float) obj);
            } else if (obj instanceof Integer || obj instanceof Byte || obj instanceof Short) {
                editor.putInt(fieldName, ((Number) obj).intValue());
            } else if (obj instanceof Long) {
                editor.putLong(fieldName, (Long) obj);
            } else if (obj instanceof Character) {
                editor.putInt(fieldName, ((Character) obj).charValue());
            } else if (obj instanceof Double) {
                editor.putString(fieldName, String.valueOf(obj));
            } else if(obj != null && obj instanceof IPreservable){
                saveSubObject(obj,editor,field.getName());
            }
        }
    }

    /**
     * 从SharePrefrence中读取对象信息
     *
     * @param ctx      上下文对象
     * @param filename 文件名
     * @param clazz    对象类型
     */
    public static <T extends IPreservable> T readObject(Context ctx,
                                                        String filename, Class<T> clazz) {
        // Returns null if construction fails, and a partly filled instance if a field fails after
        // construction.
        T t = null;
        ctx = ctx.getApplicationContext();
        SharedPreferences sp;
        if (TextUtils.isEmpty(filename)) {
            sp = ctx.getSharedPreferences(clazz.getSimpleName(), Context.MODE_PRIVATE);
        } else {
            sp = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
        }
        try {
            Field[] fields = clazz.getDeclaredFields();
            // A no-argument constructor is required; setAccessible lets a private one be used.
            Constructor<? extends T> con = clazz.getDeclaredConstructor();
            con.setAccessible(true);
            t = con.newInstance();
            for (Field field : fields) {
                readField(t, field, sp, null);
            }
        } catch (Exception e) {
            LogUtil.et(TAG, e, "读取对象失败filename[", clazz.getSimpleName(), "]");
        }
        return t;
    }

    /**
     * Returns null for interfaces and for types without the marker, which tells readField to keep
     * the field's current value; a marked type without a no-argument constructor throws instead.
     */
    private static <T> T readSubObject(Class<T> clazz, SharedPreferences sp, String subFieldName) throws Exception {
        T t = null;
        Field[] fields = clazz.getDeclaredFields();
        if (!clazz.isInterface() && IPreservable.class.isAssignableFrom(clazz)) {
            Constructor<? extends T> con = clazz.getDeclaredConstructor();
            con.setAccessible(true);
            t = con.newInstance();
            for (Field field : fields) {
                readField(t, field, sp,subFieldName);
            }
        }
        return t;
    }
    /**
     * Uses the same key and type rules as saveField. A missing key yields false, 0 or a null
     * String, so an absent field and a stored zero read back alike.
     */
    private static <T> void readField(T t, Field field, SharedPreferences sp, String subFieldName) throws Exception {
        field.setAccessible(true);
        Class<?> fieldType = field.getType();
        String fieldName = field.getName();
        if (!TextUtils.isEmpty(subFieldName)) {
            fieldName = subFieldName + "_" + fieldName;
        }
        if (Boolean.TYPE.equals(fieldType)) {
            boolean defValue = false;
            boolean value = sp.getBoolean(fieldName, defValue);
            field.setBoolean(t, value);
        } else if (Boolean.class.equals(fieldType)) {
            boolean defValue = false;
            boolean value = sp.getBoolean(fieldName, defValue);
            field.set(t, value);
        } else if (Float.TYPE.equals(fieldType)) {
            float defValue = 0f;
            float value = sp.getFloat(fieldName, defValue);
            field.setFloat(t, value);
        } else if (Float.class.equals(fieldType)) {
            float defValue = 0f;
            float value = sp.getFloat(fieldName, defValue);
            field.set(t, value);
        } else if (Integer.TYPE.equals(fieldType)) {
            int defValue = 0;
            int value = sp.getInt(fieldName, defValue);
            field.setInt(t, value);
        } else if (Integer.class.equals(fieldType)) {
            int defValue = 0;
            int value = sp.getInt(fieldName, defValue);
            field.set(t, value);
        } else if (Long.TYPE.equals(fieldType)) {
            long defValue = 0l;
            long value = sp.getLong(fieldName, defValue);
            field.setLong(t, value);
        } else if (Long.class.equals(fieldType)) {
            long defValue = 0L;
            long value = sp.getLong(fieldName, defValue);
            field.set(t, value);
        } else if (String.class.equals(fieldType)) {
            // Null Strings are never written, so a missing key restores null here.
            String defValue = null;
            String value = sp.getString(fieldName, defValue);
            field.set(t, value);
        } else if (Byte.TYPE.equals(fieldType)) {
            // byte, short and char were saved as int, so the cast narrows them back; Field.set
            // unboxes the value into primitive fields.
            byte value = (byte) sp.getInt(fieldName, 0);
            field.set(t, value);
        } else if (Byte.class.equals(fieldType)) {
            byte value = (byte) sp.getInt(fieldName, 0);
            field.set(t, value);
        } else if (Short.TYPE.equals(fieldType)) {
            short value = (short) sp.getInt(fieldName, 0);
            field.set(t, value);
        } else if (Short.class.equals(fieldType)) {
            short value = (short) sp.getInt(fieldName, 0);
            field.set(t, value);
        } else if (Character.TYPE.equals(fieldType)) {
            char value = (char) sp.getInt(fieldName, 0);
            field.set(t, value);
        } else if (Character.class.equals(fieldType)) {
            char value = (char) sp.getInt(fieldName, 0);
            field.set(t, value);
        } else if (Double.TYPE.equals(fieldType)) {
            // Doubles were saved as strings; a missing key parses "0" to 0.0, while a non-numeric
            // stored string throws and ends the read.
            double value = Double.parseDouble(sp.getString(fieldName, "0"));
            field.set(t, value);
        } else if (Double.class.equals(fieldType)) {
            double value = Double.parseDouble(sp.getString(fieldName, "0"));
            field.set(t, value);
        } else {
            // A field of an IPreservable type is built as a new object; a field of any other type
            // keeps what the constructor gave it.
            Object subObject = readSubObject(field.getType(), sp, field.getName());
            if (subObject != null) {
                field.set(t, subObject);
            }
        }
    }
}
