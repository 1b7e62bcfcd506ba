/*
 * Hands React Native a fresh list holding one NativePayModule built on the given context, and no
 * view managers, so JavaScript can start payments through that module.
 */
package com.cytelin.js;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.cytelin.js.modeule.NativePayModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativePayPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // A new module instance is made on each call, and the mutable ArrayList lets the caller
        // append more modules.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new NativePayModule(reactContext));
        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // No native UI components come from this package, and the shared empty list cannot be
        // changed.
        return Collections.emptyList();
    }
}
