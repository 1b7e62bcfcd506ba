package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for React Native's WritableNativeMap: an ordered map behind both map interfaces.
 */
public class WritableNativeMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public String getString(String name) {
        return (String) values.get(name);
    }

    @Override
    public int getInt(String name) {
        // A missing key throws a NullPointerException here from unboxing null, where React Native
        // throws NoSuchKeyException.
        return ((Number) values.get(name)).intValue();
    }

    @Override
    public double getDouble(String name) {
        return ((Number) values.get(name)).doubleValue();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
