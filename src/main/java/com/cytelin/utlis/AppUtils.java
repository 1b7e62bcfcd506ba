/*
 * Reads the app's own versionCode and versionName from the package manager, through a static
 * application context that init must set first.
 */
package com.cytelin.utlis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 读取本应用在 AndroidManifest.xml 中的版本信息
 */
public class AppUtils {
    private static Context context;

    /**
     * Called once by MainApplication.onCreate.
     */
    public static void init(Context context) {
        // Stores the application context rather than the one passed in, so a passed activity is
        // not kept alive by this static field.
        AppUtils.context = context.getApplicationContext();
    }

    public static int getAppVersionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getAppVersionName() {
        return getPackageInfo().versionName;
    }

    private static PackageInfo getPackageInfo() {
        try {
            // Flag 0 asks only for the basic PackageInfo; before init has run, context is null and
            // this throws NullPointerException.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
