/*
 * Reads one string from the application's manifest meta-data by key, returning null if the package
 * lookup fails.
 */
package com.cytelin.utlis;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 用于获取 在AndroidManifest.xml中配置的meta-data中的信息
 */
public class MateDataUtil {

    public static String getMetaData(Context context, String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString yields null for a missing key or a non-string value; the value is
            // also logged at debug level.
            String value = appInfo.metaData.getString(key);
            Log.d("Tag", " app key : " + value);
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
