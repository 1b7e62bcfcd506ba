/*
 * Checks AppModule on a booted app. The version callback reflects the manifest values.
 * showUpdate's dialog is dismissible or forced according to is_force, and its positive button
 * queues a download of the given path. killApp kills the process and exits with status zero, and a
 * temporary SecurityManager catches that exit so the test JVM survives it.
 */
package com.cytelin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Process;
import android.view.View;

import com.cytelin.js.modeule.AppModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class AppModuleTest {

    @Test
    public void versionComesFromTheManifest() {
        Object[] got = new Object[1];
        ((AppModule) AppHost.boot().get("AppModule")).getVersion(args -> got[0] = args[0]);
        // The callback gets a map whose text lists VersionName then VersionCode, here 1.0.0 and 1.
        assertEquals("{VersionName=1.0.0, VersionCode=1}", got[0].toString());
    }

    @Test
    public void updateMayBePutOffUnlessForcedAndDownloadsThePath() throws Exception {
        AppModule module = (AppModule) AppHost.boot().get("AppModule");
        // is_force is a string, filled with "0" for an optional update and "1" for a forced one.
        String update = "{\"path\":\"http://localhost/app.apk\",\"remark\":\"修复问题\",\"is_force\":\"%s\"}";
        module.showUpdate(AppHost.toMap(new JSONObject(String.format(update, "0"))));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        // With is_force "1" the dialog cannot be cancelled and its negative button is hidden,
        // because ChechUpdate adds none when canPutOff is false.
        module.showUpdate(AppHost.toMap(new JSONObject(String.format(update, "1"))));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's work run before the DownloadManager shadow is queried.
        shadowOf(getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request is queued, and it targets the path from the update map.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse("http://localhost/app.apk"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }

    @Test
    @SuppressWarnings("removal")
    public void killAppKillsItsProcessAndExitsWithZero() {
        AppModule module = (AppModule) AppHost.boot().get("AppModule");
        // Starts at -1 so that an exit which never reaches checkExit fails the final assertion.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything so that only System.exit is intercepted; checkExit
        // records the status and throws to stop the exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                throw new SecurityException("exit");
            }
        });
        try {
            module.killApp();
            // Reached only if killApp returns without calling System.exit.
            fail();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so later tests do not run under this manager.
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
        // The kill is recorded by Robolectric's process shadow rather than carried out.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
