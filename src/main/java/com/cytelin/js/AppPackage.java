/*
 * Hands React Native a fresh list holding one AppModule built on the given context, and no view
 * managers, so that module's methods become callable from JavaScript under the name the module
 * reports.
 */
package com.cytelin.js;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.cytelin.js.modeule.AppModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // A new AppModule is built on each call, and the mutable ArrayList lets the caller add to
        // the list.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new AppModule(reactContext));
        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // The package adds no native UI components, and the shared empty list cannot be changed.
        return Collections.emptyList();
    }
}
