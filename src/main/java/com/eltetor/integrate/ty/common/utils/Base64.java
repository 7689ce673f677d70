/*
 * Thin wrappers over android.util.Base64: encoding uses NO_WRAP so the output has no line breaks,
 * and decoding uses DEFAULT, which also accepts wrapped input.
 */
package com.eltetor.integrate.ty.common.utils;

/**
 * Base64 编解码(android.util.Base64，不换行)
 */
public class Base64 {

    public static String byteArrayToBase64(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] base64ToByteArray(String base64) {
        return android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
    }
}
