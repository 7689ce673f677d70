// Stand-in for the Baidu location SDK's LocationClientOption: what LocationClient reports and how often.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    boolean isNeedAddress;
    boolean openGps;
    int scanSpan;
    String coorType = "gcj02";
    LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** ms between reports; below 1000 the client reports once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** The device's coordinates are reported as they are, whatever the system named. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * Never read by LocationClient; in the Baidu SDK the mode picks satellite, network or both.
     */
    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
