package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for AMap's location client (a device and AMap's servers): it reports the device's last
 * known fix from Android's LocationManager, GPS first, then network.
 */
public class AMapLocationClient {
    /** Error code of a request that found no fix. */
    private static final int NO_FIX = 4;
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // Calls the listener before startLocation returns, unlike AMap, which reports later.
        listener.onLocationChanged(fix == null ? new AMapLocation(new Location(""), NO_FIX) : new AMapLocation(fix, 0));
    }

    /** Each request reports once, so there is nothing to stop. */
    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }
}
