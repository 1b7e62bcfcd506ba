/*
 * Exercises the customer-service module and the image loaders that MainApplication gives the Qiyu
 * SDK. Opening a chat starts an activity whose extras carry the source URL, the user id, the info
 * list without its two avatar entries, and those avatars as separate extras. The unread count is
 * the sum over sessions, and login and logout set and clear the SDK user. Each loader either
 * delivers a bitmap or reports a failure.
 */
package com.cytelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.cytelin.js.modeule.CustomServiceModule;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.pop.POPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CustomServiceTest {

    @Test
    public void chatOpensForTheUserWithAvatarsSplitOutOfTheInfoList() {
        CustomServiceModule module = (CustomServiceModule) AppHost.boot().get("CustomService");
        // Of the three info entries, header_img_url becomes rightAvatar and official_headimgurl
        // becomes leftAvatar, leaving only real_name in data.
        module.openServiceChat("https://shop.example/p/1", "商品详情", "u1001", "[{\"key\":\"real_name\",\"value\":\"张三\"},"
                + "{\"key\":\"header_img_url\",\"value\":\"https://img.example/u.png\"},"
                + "{\"key\":\"official_headimgurl\",\"value\":\"https://img.example/s.png\"}]");
        // The next started activity is the chat screen opened by the module.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://shop.example/p/1", chat.getStringExtra("sourceUrl"));
        assertEquals("u1001", chat.getStringExtra("userId"));
        assertEquals("[{\"key\":\"real_name\",\"value\":\"张三\"}]", chat.getStringExtra("data"));
        assertEquals("https://img.example/u.png", chat.getStringExtra("rightAvatar"));
        assertEquals("https://img.example/s.png", chat.getStringExtra("leftAvatar"));

        // Info that is not a JSON list is no error: the chat still opens, with an empty data list.
        module.openServiceChat("https://shop.example/p/1", "商品详情", "u1001", "not a list");
        chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("[]", chat.getStringExtra("data"));
    }

    @Test
    public void unreadCountSumsTheSessions() {
        CustomServiceModule module = (CustomServiceModule) AppHost.boot().get("CustomService");
        // Two sessions with 2 and 3 unread messages, so the callback should get 5.
        POPManager.getSessionList().add(() -> 2);
        POPManager.getSessionList().add(() -> 3);
        Object[] got = new Object[1];
        module.getUnreadCount(args -> got[0] = args[0]);
        // Cleared before the assertion so the sessions do not leak into other tests even when it
        // fails.
        POPManager.getSessionList().clear();
        assertEquals(5, got[0]);
    }

    @Test
    public void loginSetsTheUserAndLogoutClearsIt() {
        CustomServiceModule module = (CustomServiceModule) AppHost.boot().get("CustomService");
        module.login("u7", "[]");
        // login stores the user id in the SDK's user info; logout sets that info back to null.
        assertEquals("u7", Unicorn.getUserInfo().userId);
        module.logout();
        assertNull(Unicorn.getUserInfo());
    }

    @Test
    public void imageLoadersDeliverTheBitmapOrReportFailure() throws Exception {
        AppHost.boot();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8×8 PNG written to the cache directory is the image the loaders read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Object[] got = new Object[2];
        ImageLoaderListener listener = new ImageLoaderListener() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                got[0] = bitmap;
            }

            @Override
            public void onLoadFailed(Throwable e) {
                got[1] = e;
            }
        };
        Unicorn.getImageLoader().loadImage(Uri.fromFile(png).toString(), 4, 4, listener);
        // Asked for 4×4, the loader delivers a bitmap of width 4; asserting right after the call
        // requires the result to arrive before loadImage returns.
        assertEquals(4, ((Bitmap) got[0]).getWidth());
        Unicorn.getImageLoader().loadImage(Uri.fromFile(new File(png.getParent(), "none.png")).toString(), 0, 0, listener);
        // A missing file goes to onLoadFailed with the message 加载异常.
        assertEquals("加载异常", ((Throwable) got[1]).getMessage());

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        MainApplication.options.gifImageLoader.loadGifImage(null, view, "image/gif");
        // A null URI leaves the view without a drawable, while the PNG's URI sets a BitmapDrawable
        // even though the mime type says image/gif.
        assertNull(view.getDrawable());
        MainApplication.options.gifImageLoader.loadGifImage(Uri.fromFile(png).toString(), view, "image/gif");
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }
}
