/*
 * Answers a JavaScript request for the device position with one high-accuracy fix from
 * AMapLocationClient. Each getCurrentLocation call builds a new client, sets it to locate once,
 * attaches a listener and then starts it. The listener destroys its client and reports either a
 * success map with code 0 and address fields or a failure map with code -1. The mapLocationClient
 * field points at the latest client, while each listener keeps its own reference.
 */
package com.cytelin.js.modeule;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;

/**
 * 获取定位信息
 */
public class NativeLocationModule extends ReactContextBaseJavaModule {
    /**
     * Replaced on every request; each client is released once it has answered.
     */
    private AMapLocationClient mapLocationClient = null;
    private Context context;

    public NativeLocationModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "NativeLocationModule";
    }

    @ReactMethod
    public void getCurrentLocation(Callback callback) {
        getLocation(callback);
    }

    private void getLocation(final Callback callback) {
        mapLocationClient = new AMapLocationClient(context);
        // The client is captured as a final local so the listener destroys the client it belongs
        // to, even when a later request has already replaced the field.
        final AMapLocationClient client = mapLocationClient;
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Hight_Accuracy is the SDK's own constant name and must be spelled as it is.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        option.setOnceLocation(true);
        //是否返回最新结果
        option.setOnceLocationLatest(false);
        // Options must be set before startLocation, which is called last.
        mapLocationClient.setLocationOption(option);
        AMapLocationListener mapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // one fix per request, so this client is done
                client.onDestroy();
                // A null location and a non-zero error code are handled alike: both answer code -1
                // with a fixed message, and the SDK's error code is not passed on.
                WritableNativeMap map = new WritableNativeMap();
                // Only error code 0 counts as success.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    map.putInt("code", 0);
                    map.putDouble("latitude", aMapLocation.getLatitude());
                    map.putDouble("longitude", aMapLocation.getLongitude());
                    map.putString("province", aMapLocation.getProvince());
                    map.putString("city", aMapLocation.getCity());
                    map.putString("district", aMapLocation.getDistrict());
                    // The street number goes out under the key number and the address under
                    // formattedAddress, so JavaScript callers must use these names.
                    map.putString("number", aMapLocation.getStreetNum());
                    map.putString("poiName", aMapLocation.getPoiName());
                    map.putString("formattedAddress", aMapLocation.getAddress());

                    // The whole result map, coordinates included, is written to the error log on
                    // each success.
                    Log.e("map", "onLocationChanged: " + map);
                    // A React Native callback may be invoked only once, and the single-fix option
                    // keeps this listener to one answer per request.
                    callback.invoke(map);
                } else {
                    map.putInt("code", -1);
                    map.putString("msg", "定位失败！");
                    callback.invoke(map);
                }
            }
        };
        mapLocationClient.setLocationListener(mapLocationListener);
        // startLocation returns at once and the answer arrives later through the listener, so
        // getCurrentLocation returns before the callback runs.
        mapLocationClient.startLocation();

    }

    private void stopLocation() {
        mapLocationClient.stopLocation();
    }
}
