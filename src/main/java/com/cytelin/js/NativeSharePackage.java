/*
 * Exposes the share module to React Native: each time the host calls createNativeModules it gets a
 * new NativeShareModule bound to the given context, and no native views are supplied.
 */
package com.cytelin.js;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.cytelin.js.modeule.NativeShareModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers NativeShareModule for sharing WeChat mini program cards.
 */
public class NativeSharePackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new NativeShareModule(reactContext));
        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // No custom UI components, so an empty immutable list is returned.
        return Collections.emptyList();
    }
}
