package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's SimpleTarget: a target of a fixed size.
 */
public abstract class SimpleTarget<Z> implements Target<Z> {
    public final int width;
    public final int height;

    public SimpleTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
