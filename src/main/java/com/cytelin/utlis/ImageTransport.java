package com.cytelin.utlis;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片转换
 */
public class ImageTransport {

    /**
     * Compresses the bitmap to PNG bytes, recycling it afterwards when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect, and the output size is not bounded.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycled only after compress has read the pixels. The caller must not touch bmp
            // afterwards.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
