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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatPay.getInstance(this, "YOUR_WECHAT_APP_ID").getWXApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WeChatPay.getInstance(this, "YOUR_WECHAT_APP_ID").onResp(resp.errCode);
    }
}
