// Stand-in for the Baidu location SDK's BDLocation: a device location and its address.
package com.baidu.location;

public class BDLocation {

    /**
     * Unlike the real BDLocation, this stub has no getLatitude or getLongitude.
     */
    private final double latitude;
    private final double longitude;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    /** The address of the location, null when none was asked for or none is known. */
    public String getAddrStr() {
        return addrStr;
    }
}
