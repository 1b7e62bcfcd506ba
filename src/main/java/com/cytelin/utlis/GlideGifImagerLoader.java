/*
 * Lets the Unicorn SDK load GIF images through Glide, decoding the URI as a bitmap into the given
 * ImageView with a placeholder and an error image.
 */
package com.cytelin.utlis;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;
import com.cytelin.R;

public class GlideGifImagerLoader implements UnicornGifImageLoader {

    Context context;

    public GlideGifImagerLoader(Context context){
        // Glide requests then follow the application lifecycle, not the caller's.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadGifImage(String uri, ImageView into, String mimeType) {
        // A null URI or MIME type loads nothing.
        if(uri==null||mimeType==null)return;
        RequestOptions options=new RequestOptions()
                .placeholder(R.mipmap.ic_launcher).centerCrop()
                .error(R.drawable.pic_error);
        Glide.with(context).asBitmap()
                .load(uri)
                .apply(options)
                .into(into);
    }
}
