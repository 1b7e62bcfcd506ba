package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the qiyukf Unicorn customer-service SDK (not served by any registry here): it keeps
 * the key, options, loader and current user, and opens the SDK's chat screen with an intent.
 */
public class Unicorn {
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;

    /**
     * Only stores its arguments and always returns true, where the real SDK starts its service at
     * this point.
     */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
        return true;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static UnicornImageLoader getImageLoader() {
        return imageLoader;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        Unicorn.userInfo = userInfo;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent()
                .setClassName(context, "com.qiyukf.unicorn.ui.activity.ServiceMessageActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("title", title)
                .putExtra("sourceUrl", source.uri)
                .putExtra("sourceTitle", source.title);
        if (userInfo != null) {
            intent.putExtra("userId", userInfo.userId).putExtra("data", userInfo.data);
        }
        UICustomization customization = options.uiCustomization;
        if (customization != null) {
            intent.putExtra("leftAvatar", customization.leftAvatar).putExtra("rightAvatar", customization.rightAvatar);
        }
        context.startActivity(intent);
    }
}
