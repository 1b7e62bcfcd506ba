package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's AMapLocation: a fix with an error code. Reverse geocoding is AMap's server,
 * which is not rebuilt, so the address fields are empty.
 */
public class AMapLocation extends Location {
    private final int errorCode;

    public AMapLocation(Location fix, int errorCode) {
        super(fix);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getPoiName() {
        return "";
    }

    public String getAddress() {
        return "";
    }
}
