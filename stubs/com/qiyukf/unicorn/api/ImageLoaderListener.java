package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Stand-in for Unicorn's ImageLoaderListener.
 */
public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
