package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's ReactNativeHost (the bridge is native code that can't run here): it
 * lists the app's packages and turns them into modules for a React context, as React Native does.
 */
public abstract class ReactNativeHost {
    /**
     * The application is ignored, unlike React Native.
     */
    protected ReactNativeHost(Application application) {
    }

    protected abstract List<ReactPackage> getPackages();

    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : getPackages()) {
            modules.addAll(reactPackage.createNativeModules(reactContext));
        }
        return modules;
    }
}
