/*
 * Lets the Unicorn SDK load images through Glide: loadImage decodes the URI to a Bitmap at the
 * requested size and passes it, or a failure, to the listener.
 */
package com.cytelin.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.cytelin.R;

public class GlideImageLoader implements UnicornImageLoader {
    private Context context;

    public GlideImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // If either dimension is zero or negative, both become Target.SIZE_ORIGINAL; e.g. 0 by 300
        // loads at the image's full size.
        if (width <= 0 || height <= 0) {
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher).centerCrop()
                .error(R.drawable.pic_error);

        Glide.with(context).asBitmap().load(uri)
                .apply(options).into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Glide supplies only an error drawable here, so a new Throwable with a fixed
                // message stands for the failure.
                super.onLoadFailed(errorDrawable);
                Throwable error = new Throwable("加载异常");
                if (listener != null) {
                    listener.onLoadFailed(error);
                }
            }
        });
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
}
