package com.qiyukf.unicorn.api;

import android.widget.ImageView;

/**
 * Stand-in for Unicorn's UnicornGifImageLoader, which the app implements.
 */
public interface UnicornGifImageLoader {

    void loadGifImage(String uri, ImageView imageView, String mimeType);
}
