package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationClientOption. The stand-in client always asks the device once
 * for its last fix, so the options change nothing.
 */
public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
