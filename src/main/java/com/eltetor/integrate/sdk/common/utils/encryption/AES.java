/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using a 16-byte key
 * built from a text seed by convertAESKey. Every failure is logged and returned as null instead of
 * thrown.
 */
package com.eltetor.integrate.sdk.common.utils.encryption;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

	private static final String TAG = "AES";

	public static byte[] encrypt(byte[] src, String seed) {
		byte[] result = null;
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(convertAESKey(seed), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] iv = new byte[16];
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			// Mode 1 is Cipher.ENCRYPT_MODE. decrypt builds its IV the same way, so this output
			// decrypts there with the same seed.
			cipher.init(1, skeySpec, ivSpec);
			result = cipher.doFinal(src);
		} catch (Exception e) {
			LogUtil.et(TAG, e, e.getMessage());
		}
		return result;
	}

	public static byte[] decrypt(byte[] encrypted, String seed) {
		byte[] result = null;
		try {
			byte[] enCodeFormat = convertAESKey(seed);
			SecretKeySpec skeySpec = new SecretKeySpec(enCodeFormat, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] iv = new byte[16];
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			cipher.init(2, skeySpec, ivSpec);
			result = cipher.doFinal(encrypted);
		} catch (Exception e) {
			LogUtil.et(TAG, e, e.getMessage());
		}
		return result;
	}

	/**
	 * Copies the seed's UTF-8 bytes into a 16-byte key, so the key is always AES-128: seed "abc"
	 * fills 3 bytes and leaves 13 zero, and a 20-byte seed loses its last 4. A null seed throws
	 * here, and encrypt or decrypt catches it and returns null.
	 */
	private static byte[] convertAESKey(String seed) {
		byte[] result = null;
		try {
			byte[] key = seed.getBytes("UTF-8");
			result = new byte[16];
			System.arraycopy(key, 0, result, 0, Math.min(key.length, 16));
		} catch (UnsupportedEncodingException e) {
			LogUtil.et(TAG, e, e.getMessage());
		}
		return result;
	}

}
