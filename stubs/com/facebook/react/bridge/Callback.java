package com.facebook.react.bridge;

/**
 * Stand-in for React Native's Callback: hands values back to JavaScript.
 */
public interface Callback {

    void invoke(Object... args);
}
