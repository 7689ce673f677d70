/*
 * Builds Baidu location client options as a new object on each call, with coordinates requested in
 * the bd09ll system.
 */
package com.eltetor.integrate.ty.common.utils;

import com.baidu.location.LocationClientOption;

/**
 * 定位参数
 */
public class LocationUtils {

    /** 高精度、需要地址、打开 GPS、只定位一次 */
    public static LocationClientOption initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }
}
