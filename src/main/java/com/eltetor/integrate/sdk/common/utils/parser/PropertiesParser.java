/*
 * Loads a Properties file from the classpath, resolved through LogUtil's class. Returns null when
 * the resource is missing or cannot be read.
 */
package com.eltetor.integrate.sdk.common.utils.parser;

import com.eltetor.integrate.sdk.common.utils.log.LogUtil;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesParser {

	private static final String TAG = "PropertiesParser";

	public static Properties parseProperties(String path) {
		Properties properties = null;
		try {
			properties = new Properties();
			// A leading '/' makes the path absolute. Without it, the path is relative to LogUtil's
			// package. A missing resource gives a null stream, and the load then fails into the
			// catch.
			InputStream in = LogUtil.class.getResourceAsStream(path);
			properties.load(in);
			LogUtil.dt(TAG, "parse properties, result is ", properties.toString());
		} catch (Exception e) {
			LogUtil.et(TAG, e, e.getMessage());
			properties = null;
		}
		return properties;
	}
}
