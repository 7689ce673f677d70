/*
 * Converts bytes to lowercase hex, two characters per byte, high nibble first, so an empty array
 * gives an empty string.
 */
package com.eltetor.integrate.sdk.common.utils.encryption;

/**
 * 字节数组转十六进制字符串
 */
public class HexString {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String bytes2Hex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Example: byte 0xA5 (-91) shifts to a sign-extended value whose low four bits are 10,
            // giving 'a'; the low nibble 5 then gives '5'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
