/*
 * Checks the payment module's callbacks. Alipay reports 6001 for the test order. WeChat Pay
 * rejects an order with an empty prepay id with -1, and a complete order gets its answer, -2, back
 * through WXPayEntryActivity.
 */
package com.cytelin;

import static org.junit.Assert.assertEquals;

import com.cytelin.js.modeule.NativePayModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void alipayUnpaidStatusReachesTheCallback() throws Exception {
        Object[] got = new Object[1];
        ((NativePayModule) AppHost.boot().get("NativePayModule")).payAli("app_id=2021&sign=abc", args -> got[0] = args[0]);
        // The Alipay result arrives asynchronously, so settle repeats up to 50 times until the
        // callback fires.
        for (int i = 0; i < 50 && got[0] == null; i++) {
            AppHost.settle();
        }
        assertEquals(6001, got[0]);
    }

    @Test
    public void wechatRefusesIncompleteInfoElseAnswersThroughTheEntryActivity() throws Exception {
        NativePayModule module = (NativePayModule) AppHost.boot().get("NativePayModule");
        String order = "{\"appid\":\"wx1\",\"noncestr\":\"n\",\"package\":\"Sign=WXPay\",\"partnerid\":\"p\","
                + "\"prepayid\":\"%s\",\"paySign\":\"s\",\"timestamp\":1700000000}";
        Object[] got = new Object[1];
        module.payWechat(AppHost.toMap(new JSONObject(String.format(order, ""))), args -> got[0] = args[0]);
        assertEquals(-1, got[0]);

        module.payWechat(AppHost.toMap(new JSONObject(String.format(order, "wx2"))), args -> got[0] = args[0]);
        // settle launches the entry activity from the started intent, and its onResp delivers -2
        // to the callback.
        AppHost.settle();
        assertEquals(-2, got[0]);
    }
}
