/*
 * Reduces a reflective Type to a Class: a plain Class passes through unchanged, and a
 * parameterized type yields its first type argument, cut down to its raw class if that argument is
 * itself generic. getClass delegates to getGenericClass, while getActualClass reaches one level
 * deeper.
 */
package com.eltetor.integrate.sdk.common.utils.sys;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {

    public static Class getClass(Type type) {
        Class entityClass;
        if (type instanceof ParameterizedType) {
            entityClass = getGenericClass((ParameterizedType) type);
        } else {
            entityClass = (Class) type;
        }
        return entityClass;
    }


    public static Class getGenericClass(ParameterizedType parameterizedType) {
        // Only the first argument counts: for Map<String, List<Integer>> this gives String.class.
        Type finalNeedType = parameterizedType.getActualTypeArguments()[0];
        Class entityClass;

        if (finalNeedType instanceof ParameterizedType) {
            entityClass = (Class) ((ParameterizedType) finalNeedType).getRawType();
        } else {
            entityClass = (Class) finalNeedType;
        }
        return entityClass;
    }

    /**
     * get t actual class .
     *
     * @param myType the type
     * @return the class
     */
    public static Class getActualClass(Type myType) {
        Type type = ((ParameterizedType) myType).getActualTypeArguments()[0];
        // Both levels must be parameterized and the inner argument a plain Class, or a cast throws
        // ClassCastException; Wrapper<List<String>> yields String.class.
        Type trueType = ((ParameterizedType) type).getActualTypeArguments()[0];
        Class clazz = (Class) trueType;
        return clazz;
    }
}
