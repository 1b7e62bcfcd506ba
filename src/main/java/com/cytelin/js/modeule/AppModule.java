/*
 * Bridge module that gives JavaScript the app's version, shows an update dialog and ends the app.
 * getVersion answers through a callback. showUpdate hands its map fields to ChechUpdate together
 * with the current activity. killApp kills each process that ActivityManager lists, other than its
 * own, and then kills its own process.
 */
package com.cytelin.js.modeule;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.cytelin.utlis.AppUtils;
import com.cytelin.widget.ChechUpdate;

import java.util.List;

/**
 * app基本信息类
 */
public class AppModule extends ReactContextBaseJavaModule {
    private Context context;

    public AppModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this exact string, so renaming it breaks every
        // caller.
        return "AppModule";
    }


    /**
     * *获取内部版本号
     *
     * @param callback
     */
    @ReactMethod
    public void getVersion(Callback callback) {
        int versionCode = AppUtils.getAppVersionCode();
        String versionName = AppUtils.getAppVersionName();
        // The keys are case-sensitive on the JavaScript side, so callers must read VersionName and
        // VersionCode with capitals.
        WritableMap map = new WritableNativeMap();
        map.putString("VersionName", versionName);
        map.putInt("VersionCode", versionCode);
        // A null callback is tolerated: the version values are computed and then dropped.
        if (callback != null) {
            callback.invoke(map);
        }
    }

    /**
     * @param readableMap remark 更新内容
     *                    is_force String 是否强制更新 1 强制 0 不强制
     *                    path String 文件下载的路径
     */
    @ReactMethod
    public void showUpdate(ReadableMap readableMap) {
        String path = readableMap.getString("path");
        String remark = readableMap.getString("remark");
        // is_force is read as a string. Only the exact text "1" makes the last argument false.
        // Anything else, such as "0", an empty string or null, makes it true, because
        // TextUtils.equals handles null.
        String isForce = readableMap.getString("is_force");
        ChechUpdate.updateAlert(getCurrentActivity(), path, remark, !TextUtils.equals(isForce,"1"));
    }

    /**
     * 关闭app进程
     */
    @ReactMethod
    public void killApp() {
        // A current activity is required here; without one the call fails before any process is
        // killed.
        ActivityManager am =
                (ActivityManager) getCurrentActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses =
                am.getRunningAppProcesses();
        //杀死app进程
        for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
            //是否为当前应用的进程
            if (runningProcess.pid != android.os.Process.myPid()) {
                //杀死该进程
                android.os.Process.killProcess(runningProcess.pid);
            }
        }
        //杀死当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
        //退出程序
        System.exit(0);
    }

}
