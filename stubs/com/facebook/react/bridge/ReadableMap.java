package com.facebook.react.bridge;

/**
 * Stand-in for React Native's ReadableMap: a JavaScript object read by key.
 */
public interface ReadableMap {

    String getString(String name);

    int getInt(String name);

    double getDouble(String name);
}
