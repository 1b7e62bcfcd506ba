/*
 * Unlike Glide, which loads off the main thread and caches, each into() call here opens and
 * decodes the uri on the calling thread with no cache, and only uris the ContentResolver can open
 * work, so http urls fail.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Glide (served only as an .aar needing AndroidX .aar files): one request object
 * that opens the uri through the ContentResolver, decodes it and delivers the bitmap at once.
 */
public class Glide {
    private final Context context;
    private String uri;
    private RequestOptions options = new RequestOptions();

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide asBitmap() {
        return this;
    }

    public Glide load(String uri) {
        this.uri = uri;
        return this;
    }

    public Glide apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(SimpleTarget<Bitmap> target) {
        Bitmap bitmap = decode();
        if (bitmap == null) {
            target.onLoadFailed(options.errorId == 0 ? null : context.getDrawable(options.errorId));
        } else if (target.width == Target.SIZE_ORIGINAL) {
            target.onResourceReady(bitmap, null);
        } else {
            target.onResourceReady(Bitmap.createScaledBitmap(bitmap, target.width, target.height, true), null);
        }
    }

    public void into(ImageView imageView) {
        imageView.setImageResource(options.placeholderId);
        Bitmap bitmap = decode();
        if (bitmap == null) {
            imageView.setImageResource(options.errorId);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    private Bitmap decode() {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
