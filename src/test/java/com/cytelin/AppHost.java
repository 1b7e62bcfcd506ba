/*
 * Drives the app under Robolectric the way a device and React Native would. boot builds
 * MainActivity through its lifecycle and gathers every module from MainApplication's host. run
 * then reads a JSON array of steps from the js property and performs each one. After each step,
 * settle runs pending main-looper work and launches the app's own activities, and run prints the
 * remaining intents and any newly shown dialog. The helpers are static so other tests reuse boot,
 * jolt, fix, settle and toMap.
 */
package com.cytelin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.widget.Button;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The README's start (not a test: its name keeps it out of surefire's default includes). Under
 * Robolectric it plays React Native's part: it starts MainApplication and MainActivity, registers
 * every module through MainApplication's host and makes the JavaScript calls given in -Djs. It
 * also plays the device's part: an accelerometer that ["shake"] jolts, ["fix", lat, lng], and a
 * user who backs out of the next WeChat login, ["cancelLogin"].
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /**
     * Set by boot and read by jolt and run, so those need boot first; each boot replaces it.
     */
    static MainActivity activity;

    /** Starts the app as Android does and creates the modules as React Native does. */
    static Map<String, NativeModule> boot() {
        // Creates the public Downloads folder up front, so requests that target it, such as the
        // update download, find it present.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // Only create runs here, so the accelerometer can be added before resume, when
        // MainActivity registers its shake listener.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.start().postCreate(null).resume().visible();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // A fresh React context per boot, resumed with the activity so modules that ask for the
        // current activity get MainActivity.
        ReactApplicationContext reactContext = new ReactApplicationContext(app);
        reactContext.onHostResume(activity);
        // A TreeMap keyed by getName makes keySet sorted by name; two modules with the same name
        // would leave only the later one.
        Map<String, NativeModule> modules = new TreeMap<>();
        for (NativeModule module : app.getReactNativeHost().createNativeModules(reactContext)) {
            modules.put(module.getName(), module);
        }
        return modules;
    }

    /** A phone at rest, then jolted sideways 60 ms later (ShakeUtil reads the wall clock). */
    static void jolt() throws InterruptedException {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Two readings: x=0 after a full second at rest, then x=100 only 60 ms later. The real
        // sleeps matter because ShakeUtil times events by the wall clock rather than the sensor
        // timestamp.
        for (float x : new float[] {0, 100}) {
            Thread.sleep(x == 0 ? 1000 : 60);
            shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 9.8f}).build());
        }
        // Runs whatever the shake listener queued on the main looper before the caller checks for
        // a dialog.
        shadowOf(getMainLooper()).idle();
    }

    /** Sets the device's GPS fix. */
    static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current time, as a fresh fix would be.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    /**
     * Runs the main looper, giving background work a moment, launches the app's own activities that
     * were started, and returns the other intents.
     */
    static List<Intent> settle() throws Exception {
        List<Intent> others = new ArrayList<>();
        // Ten rounds of a 20 ms sleep and a looper idle, about 200 ms in all, let work finishing
        // on other threads post back to the main thread and be run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            Intent intent;
            // Drains every started-activity intent recorded so far; an intent without an explicit
            // component gets an empty name and is returned to the caller.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
                if (name.startsWith("com.cytelin.")) {
                    System.out.println("launched " + name);
                    // Intents for the app's own classes, such as WXPayEntryActivity, are built and
                    // run through setup so their onCreate handles the intent as on a device; the
                    // class must be an Activity subclass or asSubclass throws.
                    Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
                } else {
                    others.add(intent);
                }
            }
        }
        return others;
    }

    /** Calls Module.method with the JSON arguments; each Callback parameter prints what it gets. */
    static void call(Map<String, NativeModule> modules, JSONArray call) throws Exception {
        // The first element is "Module.method", so "AppModule.getVersion" gives module AppModule
        // and method getVersion; an unknown module name yields null and getClass below throws
        // NullPointerException.
        String[] name = call.getString(0).split("\\.");
        NativeModule module = modules.get(name[0]);
        for (Method method : module.getClass().getMethods()) {
            // Only public @ReactMethod methods with exactly this name are called, and every
            // matching overload is invoked.
            if (!method.getName().equals(name[1]) || !method.isAnnotationPresent(ReactMethod.class)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            // i walks the Java parameters while next walks the JSON values after the name.
            // Callbacks consume no JSON value, so ["A.m", "x"] against m(String, Callback) passes
            // "x" and a printing callback.
            for (int i = 0, next = 1; i < types.length; i++) {
                if (types[i] == Callback.class) {
                    args[i] = (Callback) values -> System.out.println("callback " + Arrays.toString(values));
                } else if (types[i] == ReadableMap.class) {
                    args[i] = toMap(call.getJSONObject(next++));
                } else {
                    // Any other parameter type gets the argument's text form, so a JSON number
                    // arrives as its string.
                    args[i] = call.getString(next++);
                }
            }
            method.invoke(module, args);
        }
    }

    /**
     * Converts a flat JSON object to a ReadableMap: Integer values become ints, other numbers
     * doubles, and everything else, booleans and nested objects included, its String.valueOf text.
     * For example, timestamp 1700000000 fits an int and stays one.
     */
    static ReadableMap toMap(JSONObject json) throws Exception {
        WritableNativeMap map = new WritableNativeMap();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else {
                map.putString(key, String.valueOf(value));
            }
        }
        return map;
    }

    @Test
    public void run() throws Exception {
        Map<String, NativeModule> modules = boot();
        System.out.println("modules " + modules.keySet());
        AlertDialog shown = null;
        // The js property holds the script, e.g. [["shake"],["AppModule.getVersion"]]; without it
        // the script is empty and only boot runs.
        JSONArray calls = new JSONArray(System.getProperty("js", "[]"));
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            System.out.println("> " + call);
            if (call.getString(0).equals("shake")) {
                jolt();
            } else if (call.getString(0).equals("fix")) {
                fix(call.getDouble(1), call.getDouble(2));
            } else if (call.getString(0).equals("cancelLogin")) {
                UMShareAPI.get(activity).cancelLogin();
            } else {
                call(modules, call);
            }
            // Settling after every step lets asynchronous results and launched activities appear
            // before the next step.
            for (Intent intent : settle()) {
                System.out.println("intent " + intent + " " + intent.getExtras());
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A dialog is printed only the first time it is seen showing, so one left open across
            // several steps is reported once.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                StringBuilder buttons = new StringBuilder();
                // Lists only the visible positive and negative buttons, so a forced update prints
                // just [立即更新] and no cancelable mark.
                for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                    Button button = dialog.getButton(which);
                    if (button.getVisibility() == Button.VISIBLE) {
                        buttons.append(" [").append(button.getText()).append("]");
                    }
                }
                System.out.println("dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage()
                        + buttons + (shadowOf(dialog).isCancelable() ? " cancelable" : ""));
            }
        }
    }
}
