package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

/**
 * Stand-in for the Umeng social SDK's ShareAction: it hands the mini program card to the WeChat
 * app as an ACTION_SEND intent.
 */
public class ShareAction {
    private final Activity activity;
    private String text;
    private UMMin media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMMin media) {
        this.media = media;
        return this;
    }

    /** WeChat is the only platform. */
    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    /**
     * Throws ActivityNotFoundException without WeChat; Umeng reports share errors to a callback.
     */
    public void share() {
        activity.startActivity(new Intent(Intent.ACTION_SEND)
                .setPackage("com.tencent.mm")
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra("title", media.getTitle())
                .putExtra("description", media.getDescription())
                .putExtra("userName", media.getUserName())
                .putExtra("path", media.getPath())
                .putExtra("url", media.toUrl())
                .putExtra("thumb", media.getThumbImage().toUrl()));
    }
}
