package com.facebook.react.bridge;

/**
 * Stand-in for React Native's WritableMap: a JavaScript object written by key.
 */
public interface WritableMap extends ReadableMap {

    void putString(String key, String value);

    void putInt(String key, int value);

    void putDouble(String key, double value);
}
