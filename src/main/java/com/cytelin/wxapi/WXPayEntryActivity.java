/*
 * Receives WeChat's payment result intent and passes it to the WeChat API's handler with this
 * activity as listener. onResp then forwards the result code to the shared WeChatPay instance.
 */
package com.cytelin.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.cytelin.payUtil.WeChatPay;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调页，微信按包名打开它
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private WeChatPay weChatPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weChatPay = WeChatPay.getInstance(this, "YOUR_WECHAT_APP_ID");
        weChatPay.getWXApi().handleIntent(getIntent(), this);
        // The activity has no UI of its own and closes as soon as the intent has been handed over.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        weChatPay.onResp(resp.errCode);
    }
}
