/*
 * Hashes a string with MD5 and returns the digest as hex text from HexString, or null if the
 * algorithm is unavailable.
 */
package com.eltetor.integrate.sdk.common.utils.encryption;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	private static final String TAG = "MD5";

	public static String getMD5Str(String strSrc) {
		String md5Str= null;
		// Uses the platform default charset, so non-ASCII text may hash differently on another
		// platform.
		byte[] bt = strSrc.getBytes();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bt);
			md5Str = HexString.bytes2Hex(md.digest());
		} catch (NoSuchAlgorithmException e) {
			LogUtil.et(TAG, e, e.getMessage());
		}
		return md5Str;
	}
	
	public  String get16MD5Str(String strSrc) {
		final String md5Str32 = getMD5Str(strSrc);
		// Drops the first 16 hex characters of the full digest.
		return md5Str32 == null ? null : md5Str32.substring(16);
	}

}
