/*
 * Holds the external storage root path, computed once when the class loads.
 */
package com.eltetor.integrate.ty.common.utils;

import android.os.Environment;

public class MyFileUtils {
    /**
     * 获取SD卡的根目录，末尾自带"/"
     */
    public final static String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
}
