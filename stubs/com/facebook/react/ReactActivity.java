package com.facebook.react;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for React Native's ReactActivity: the activity that would show the main JavaScript
 * component.
 */
public abstract class ReactActivity extends AppCompatActivity {

    protected abstract String getMainComponentName();
}
