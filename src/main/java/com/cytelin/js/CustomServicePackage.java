/*
 * Exposes CustomServiceModule to React Native, building one instance on the given context for each
 * call and offering no view managers.
 */
package com.cytelin.js;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.cytelin.js.modeule.CustomServiceModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CustomServicePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, so callers can replace its single element but
        // cannot add or remove entries, unlike the ArrayList the other packages return.
        return Arrays.<NativeModule>asList(
                new CustomServiceModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }


}
