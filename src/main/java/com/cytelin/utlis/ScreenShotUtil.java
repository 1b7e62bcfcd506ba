/*
 * Captures an activity's window as a Bitmap, saves a bitmap as a PNG file and can delete the last
 * file saved. compressAndGenImage defaults to the public Downloads folder with a
 * millisecond-timestamp name and records each saved path, which deleteLastPic later removes.
 */
package com.cytelin.utlis;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/*
 * 截屏工具，现有功能：获取某个Activity当前显示区域图片，将获取到的图片保存为本地文件
 */

public class ScreenShotUtil {

    private static String TAG = "ScreenShot";
    /**
     * Path of the last successful save, shared by all calls; null or empty means there is nothing
     * to delete.
     */
    private static String lastPicPath;

    /**
     * 获取当前Activity图片
     *
     * @param activity 当前Activity
     * @return 图片
     */
    public static Bitmap screenShot(AppCompatActivity activity) {
        if (activity == null) {
            Log.e(TAG, "screenShot--->activity is null");
            return null;
        }
        Bitmap bitmap = null;
        // 获取屏幕
        View dView = activity.getWindow().getDecorView();
        // The cache must be enabled and built before getDrawingCache returns the rendered view,
        // and it is destroyed afterwards to free it.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();

        WindowManager manager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        int top = 0;
        // If the cache is null or smaller than the display size, createBitmap throws and null is
        // returned.
        try {
            // 全屏
            bitmap = Bitmap.createBitmap(dView.getDrawingCache(), 0, top, width, height - top);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dView.destroyDrawingCache();
        dView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static String compressAndGenImage(Bitmap bitmap) {
        return compressAndGenImage(bitmap, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + new Date().getTime() + ".png");
    }

    public static String compressAndGenImage(Bitmap bitmap, String path) {
        int quality = 70;
        // 将bitmap放至数组中，实现压缩，还可根据需求压缩大小
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        // try-with-resources closes the stream even when writing fails; lastPicPath changes only
        // after a successful write.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(baos.toByteArray());
            Log.d(TAG, "compressAndGenImage--->文件大小：" + baos.size() + "，压缩比例：" + quality);
            Log.d(TAG, "--->截图保存地址：" + path);
            fos.flush();
            ScreenShotUtil.lastPicPath = path;
            return path;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Callers get this fixed string instead of a path on an IOException.
        return "save_error";
    }

    public static void deleteLastPic() {
        if (!TextUtils.isEmpty(lastPicPath)) {
            File file = new File(lastPicPath);
            // The path is cleared only when deletion succeeds, so a later call can retry.
            if (file.delete()) {
                lastPicPath = "";
            }
        }
    }
}
