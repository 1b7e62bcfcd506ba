/*
 * Checks that getCurrentLocation answers code -1 with 定位失败！ when the device has no fix, and code 0
 * with the fix's latitude and longitude once AppHost.fix has set one.
 */
package com.cytelin;

import static org.junit.Assert.assertEquals;

import com.cytelin.js.modeule.NativeLocationModule;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void theFixReachesTheCallbackAndNoFixGivesMinusOne() {
        NativeLocationModule module = (NativeLocationModule) AppHost.boot().get("NativeLocationModule");
        ReadableMap[] got = new ReadableMap[1];
        module.getCurrentLocation(args -> got[0] = (ReadableMap) args[0]);
        assertEquals(-1, got[0].getInt("code"));
        assertEquals("定位失败！", got[0].getString("msg"));

        // Sets the GPS fix to 31.2304, 121.4737, which must come back within 1e-9.
        AppHost.fix(31.2304, 121.4737);
        module.getCurrentLocation(args -> got[0] = (ReadableMap) args[0]);
        assertEquals(0, got[0].getInt("code"));
        assertEquals(31.2304, got[0].getDouble("latitude"), 1e-9);
        assertEquals(121.4737, got[0].getDouble("longitude"), 1e-9);
    }
}
