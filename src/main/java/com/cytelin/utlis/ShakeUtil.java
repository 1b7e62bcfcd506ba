/*
 * Detects shakes from accelerometer events and calls a listener once per shake until re-armed.
 * getInstance shares one instance; init stores a context and registers for events, and stop
 * unregisters. onSensorChanged handles events at least 50 ms apart, turns the change in
 * acceleration into a speed and, at or above the threshold, disarms and fires the listener. The
 * buttons in showDialog re-arm it.
 */
package com.cytelin.utlis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class ShakeUtil implements SensorEventListener {
    private String TAG = "ShakeUtil";
    @SuppressLint("StaticFieldLeak")
    private static ShakeUtil shakeUtil;
    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OnShakeListener onShakeListener;
    private long lastUpdateTime;
    private final int SPEED_THRESHOLD = 5000;
    /**
     * Minimum milliseconds between handled events; closer events are dropped.
     */
    private final int UPDATE_INTERVAL_TIME = 50;
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Armed flag: a shake fires the listener only while this is true and then clears it;
     * setShakeBack(true) re-arms.
     */
    private boolean shakeBack = true;

    public static ShakeUtil getInstance() {
        if (shakeUtil == null) {
            synchronized (ShakeUtil.class) {
                if (shakeUtil == null) {
                    shakeUtil = new ShakeUtil();
                }
            }
        }
        return shakeUtil;
    }

    /**
     * Must run before stop; without an accelerometer nothing is registered and shakes are never
     * reported.
     */
    public void init(Context context) {
        this.context = context;
        start();
    }

    private void start() {
        if (context == null) {
            throw new NullPointerException("Not_Init_Error");
        }
        // 获得传感器管理器
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * sensorManager is null until init runs, so calling this first throws NullPointerException.
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    public void setShakeBack(boolean shakeBack) {
        this.shakeBack = shakeBack;
    }

    /**
     * The dialog can't be cancelled, so one button must be pressed; both re-arm shake detection,
     * and the positive one also deletes the file ScreenShotUtil saved last.
     */
    public void showDialog(Activity activity, String screenShotFile) {
        new AlertDialog.Builder(activity)
                .setTitle("截屏信息")
                .setMessage(screenShotFile)
                .setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setShakeBack(true);
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setShakeBack(true);
                        ScreenShotUtil.deleteLastPic();
                    }
                }).show();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        // The first event compares with a lastUpdateTime of 0, so it passes this check and its
        // huge interval yields a tiny speed.
        long timeInterval = (currentTime - lastUpdateTime);
        if (timeInterval < UPDATE_INTERVAL_TIME) return;
        lastUpdateTime = currentTime;
        // 传感器信息改变时执行该方法
        float[] values = event.values;
        float x = values[0]; // x轴方向的重力加速度，向右为正
        float y = values[1]; // y轴方向的重力加速度，向前为正
        float z = values[2]; // z轴方向的重力加速度，向上为正
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        //设置缓存数据
        lastX = x;
        lastY = y;
        lastZ = z;
        // Speed is the length of the acceleration change per millisecond times 10000; e.g. deltas
        // 15, 20 and 0 over 50 ms give 25 / 50 * 10000 = 5000, which reaches the threshold.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        if (speed >= SPEED_THRESHOLD) {
            Log.e(TAG, "CurrentTime-->" + currentTime + "---Interval-->" + timeInterval);
            Log.e(TAG, "Event-->" + x + "-" + y + "-" + z + "Delta-->" + deltaX + "-" + deltaY + "-" + deltaZ + "Speed->" + speed);
            // Disarming before the call means further shakes are ignored until re-armed;
            // onShakeListener must be set by then or this throws.
            if (shakeBack) {
                setShakeBack(false);
                onShakeListener.onShake();
            }
        }
    }

    public interface OnShakeListener {
        void onShake();
    }
}
