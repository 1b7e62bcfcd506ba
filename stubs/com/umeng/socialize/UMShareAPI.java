package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's UMShareAPI (a sign-in service): it answers as a phone where
 * nobody is signed in to WeChat, unless a test hands it a profile, or one where the user backs out of
 * WeChat's login screen once cancelLogin is called.
 */
public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();
    private Map<String, String> profile;
    private boolean cancelNext;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void setProfile(Map<String, String> profile) {
        this.profile = profile;
    }

    public void cancelLogin() {
        cancelNext = true;
    }

    /**
     * Answers before returning; Umeng answers after the WeChat login screen closes.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (cancelNext) {
            cancelNext = false;
            listener.onCancel(platform, 0);
        } else if (profile == null) {
            listener.onError(platform, 0, new Throwable("未登录微信"));
        } else {
            listener.onComplete(platform, 0, profile);
        }
    }
}
