/*
 * Hosts the React Native component "cytelin" and, while in the foreground, turns a shake into a
 * screenshot dialog. onResume registers a listener that captures and compresses the screen and
 * hands the file path to ShakeUtil's dialog, and onPause stops listening.
 */
package com.cytelin;

import com.facebook.react.ReactActivity;
import com.cytelin.utlis.ScreenShotUtil;
import com.cytelin.utlis.ShakeUtil;

public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "cytelin";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 摇一摇截屏
        ShakeUtil.getInstance().init(this);
        ShakeUtil.getInstance().setOnShakeListener(new ShakeUtil.OnShakeListener() {
            @Override
            public void onShake() {
                String path = ScreenShotUtil.compressAndGenImage(ScreenShotUtil.screenShot(MainActivity.this));
                ShakeUtil.getInstance().showDialog(MainActivity.this, path);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the init in onResume, so shakes are listened for only between resume and
        // pause.
        ShakeUtil.getInstance().stop();
    }
}
