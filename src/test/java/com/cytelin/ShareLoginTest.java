/*
 * Checks sharing and third-party login. A mini program card goes to WeChat only when it has an
 * image URL, and its fields land in the intent's extras. WeChat login reports status 0 on failure
 * or cancellation, and status 1 with the profile fields on success.
 */
package com.cytelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cytelin.js.modeule.NativeShareModule;
import com.cytelin.js.modeule.NativeThirdLoginModule;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareLoginTest {

    @Test
    public void theMiniProgramCardGoesToWeChatOnlyWithAnImage() throws Exception {
        NativeShareModule module = (NativeShareModule) AppHost.boot().get("NativeShareModule");
        String card = "{\"title\":\"新品\",\"content\":\"限时\",\"siteUrl\":\"https://shop.example\",\"wxID\":\"gh_123\","
                + "\"url\":\"pages/index\",\"imgUrl\":\"%s\"}";
        // An empty imgUrl must start nothing, so settle returns no outside intents; the callback
        // argument is null.
        module.shareMiniProgramToPlatformType(AppHost.toMap(new JSONObject(String.format(card, ""))), null);
        assertTrue(AppHost.settle().isEmpty());

        module.shareMiniProgramToPlatformType(
                AppHost.toMap(new JSONObject(String.format(card, "https://img.example/a.png"))), null);
        List<Intent> shared = AppHost.settle();
        // The share intent is addressed to the com.tencent.mm package, with content as
        // description, wxID as userName, url as path and imgUrl as thumb.
        assertEquals("com.tencent.mm", shared.get(0).getPackage());
        assertEquals("新品", shared.get(0).getStringExtra("title"));
        assertEquals("限时", shared.get(0).getStringExtra("description"));
        assertEquals("gh_123", shared.get(0).getStringExtra("userName"));
        assertEquals("pages/index", shared.get(0).getStringExtra("path"));
        assertEquals("https://img.example/a.png", shared.get(0).getStringExtra("thumb"));
    }

    @Test
    public void wxLoginFailsOrIsCancelledWithStatusZeroAndReturnsTheProfile() {
        NativeThirdLoginModule module = (NativeThirdLoginModule) AppHost.boot().get("NativeThirdLoginModule");
        Object[] got = new Object[1];
        module.wxLogin(args -> got[0] = args[0]);
        // With no profile set the login fails, giving a map holding only status 0.
        assertEquals("{status=0}", got[0].toString());

        got[0] = null;
        // cancelLogin makes the next login a cancellation, which also yields status 0.
        UMShareAPI.get(RuntimeEnvironment.getApplication()).cancelLogin();
        module.wxLogin(args -> got[0] = args[0]);
        assertEquals("{status=0}", String.valueOf(got[0]));

        Map<String, String> profile = new LinkedHashMap<>();
        profile.put("openid", "o1");
        profile.put("name", "张三");
        // A set profile lets the login succeed; it is cleared in finally so other tests see no
        // profile.
        UMShareAPI.get(RuntimeEnvironment.getApplication()).setProfile(profile);
        try {
            module.wxLogin(args -> got[0] = args[0]);
        } finally {
            UMShareAPI.get(RuntimeEnvironment.getApplication()).setProfile(null);
        }
        // status 1 comes first, then the profile entries in insertion order, openid before name.
        assertEquals("{status=1, openid=o1, name=张三}", got[0].toString());
    }
}
