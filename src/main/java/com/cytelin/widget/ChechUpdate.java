/*
 * Shows an update prompt and, when its positive button is pressed, queues the installer URL with
 * the system DownloadManager. Whether the prompt can be dismissed is decided once from canPutOff,
 * which sets both its cancelability and whether the put-off button exists.
 */
package com.cytelin.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

/**
 * 版本更新提示框
 */
public class ChechUpdate {

    /**
     * @param path      安装包下载地址
     * @param remark    更新内容
     * @param canPutOff false 为强制更新：没有“以后再说”，也不能取消
     */
    public static void updateAlert(final Activity activity, final String path, String remark, boolean canPutOff) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(remark)
                .setCancelable(canPutOff)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity, path);
                    }
                });
        if (canPutOff) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * 通过系统下载器下载到公共下载目录，完成后通知
     */
    private static void download(Context context, String path) {
        Uri uri = Uri.parse(path);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
