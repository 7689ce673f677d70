/*
 * Reads device facts from platform sources: locale data from Locale, build fields from Build, the
 * IMEI from TelephonyManager and ANDROID_ID from secure settings. Each method is a single
 * independent lookup. Only the two identifier reads that take a Context need one.
 */
package com.eltetor.integrate.sdk.common.utils.sys;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 设备的一些基本信息
 */
public class SystemInfo {
    
    /**
     * 获取本手机设置的默认语言(字符串，如zh)
     */
    public static String getDefaultLanguage(){
        return Locale.getDefault().getLanguage();
    }
    /**
     * 返回设备已安装语言环境中非空的语言代码列表
     */
    public static ArrayList<String> getAvailableLanguageList(){
        //返回该设备已安装的语言环境
        Locale[] locales = getAvailableLocaleList();
        // Order follows the locale array, and duplicates stay: en_US and en_GB both add "en".
        // Locales with an empty language code, such as the root locale, are skipped.
        ArrayList<String> languageList = new ArrayList<>();
        for (Locale locale:locales){
            if(locale!=null){
                String tempLan = locale.getLanguage();
                if(!TextUtils.isEmpty(tempLan)){
                    languageList.add(tempLan);
                }
            }
        }
        return languageList;
    }

    /**
     * 返回该设备已安装的语言环境
     */
    public static Locale[] getAvailableLocaleList(){
        return Locale.getAvailableLocales();
    }

    /**
     * sdk版本
     */
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取系统版本号<br>
     * ROM版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备名称/ device name.
     */
    public static String getDeviceName(){
        return Build.DEVICE;
    }

    /**
     * 设备型号/ device model.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 设备品牌/ device brand.
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * <uses-permission android:name="android.permission.READ_PHONE_STATE"></uses-permission>
     * 获取IMEI deviceId
     * @param ctx
     * @return Definition of device
     */
    public static String getDeviceId(Context ctx){

        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when no telephony service is available. Otherwise the call needs
        // READ_PHONE_STATE, and the platform itself may return null, for example on devices
        // without a phone radio.
        if(tm!=null){
            return tm.getDeviceId();
        }else{
            return null;
        }
    }

    /**
     * 获取ANDROID_ID，此 ID 是手机的第一次开机设备的随机映射码，重置手机会变
     * @param ctx
     * @return ANDROID_ID
     */
    public static String getSerialNumber(Context ctx) {
        
        // This returns ANDROID_ID, not a hardware serial. The no-argument overload below reads
        // Build.SERIAL instead, so the two results can differ.
        return Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
    public static String getSerialNumber() {
        return Build.SERIAL;
    }
}
