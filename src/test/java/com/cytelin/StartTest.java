/*
 * Checks what starting the app sets up and what shaking does. Booting registers six modules and
 * initialises the Qiyu SDK with the manifest's key and the Glide loaders, and device info reflects
 * the Build values. A shake shows one screenshot dialog, further shakes are ignored while it is
 * open, and its positive button deletes the screenshot.
 */
package com.cytelin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;

import com.cytelin.utlis.GlideGifImagerLoader;
import com.cytelin.utlis.GlideImageLoader;
import com.cytelin.utlis.MateDataUtil;
import com.cytelin.utlis.MobileUtil;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startRegistersEveryModuleAndInitialisesCustomService() {
        // AppHost keys the modules in a TreeMap, so the expected list is in name order.
        assertEquals(Arrays.asList("AppModule", "CustomService", "NativeLocationModule", "NativePayModule",
                "NativeShareModule", "NativeThirdLoginModule"), Arrays.asList(AppHost.boot().keySet().toArray()));
        // The key is read from the QIYU_APP_KEY meta-data.
        assertEquals("YOUR_QIYU_APP_KEY", Unicorn.getAppKey());
        assertTrue(Unicorn.getImageLoader() instanceof GlideImageLoader);
        assertTrue(MainApplication.options.gifImageLoader instanceof GlideGifImagerLoader);
    }

    @Test
    public void deviceInfoAndMetaData() {
        ShadowBuild.setVersionRelease("14");
        ShadowBuild.setModel("Pixel 8");
        ShadowBuild.setBrand("google");
        assertEquals(Arrays.asList("14", "Pixel 8", "google"),
                Arrays.asList(MobileUtil.getSystemOs(), MobileUtil.getMobileModel(), MobileUtil.getMobileBrand()));
        // A missing meta-data key gives null rather than an exception.
        assertNull(MateDataUtil.getMetaData(RuntimeEnvironment.getApplication(), "NO_SUCH_KEY"));
    }

    @Test
    public void shakeShowsScreenshotOnceAndCancelDeletesIt() throws Exception {
        AppHost.boot();
        AppHost.jolt();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("截屏信息", shadowOf(dialog).getTitle().toString());
        // The dialog's message is the screenshot's file path, and that file must decode as an
        // image.
        File screenshot = new File(shadowOf(dialog).getMessage().toString());
        assertNotNull(BitmapFactory.decodeFile(screenshot.getPath()));
        AppHost.jolt();
        // A second shake while the dialog is showing opens no new one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button deletes the screenshot file.
        assertFalse(screenshot.exists());
        AppHost.jolt();
        // Once the dialog has closed, a new shake shows a new dialog.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
