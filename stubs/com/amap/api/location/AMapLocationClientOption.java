package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationClientOption. The app always asks for one
 * location with the address, which is what AMapLocationClient does, so the settings are not kept.
 */
public class AMapLocationClientOption {

    /** Which sources the real SDK would use. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }
}
