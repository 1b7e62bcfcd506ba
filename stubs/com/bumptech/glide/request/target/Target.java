package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for Glide's Target: where a loaded resource goes.
 */
public interface Target<R> {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadFailed(Drawable errorDrawable);
}
