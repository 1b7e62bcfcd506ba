package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's AppCompatActivity (an .aar whose resources a Maven build can't
 * merge): a plain Activity.
 */
public class AppCompatActivity extends Activity {
}
