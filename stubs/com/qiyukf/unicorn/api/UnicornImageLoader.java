package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Stand-in for Unicorn's UnicornImageLoader, which the app implements.
 */
public interface UnicornImageLoader {

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
