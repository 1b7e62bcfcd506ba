/*
 * Starts payments for JavaScript. payAli passes the order string and callback straight to AliPay
 * with the current activity. payWechat copies the order fields from a map into a WeChatPayInfo and
 * reports the SDK's integer result code through the callback. The WeChat callback is kept in
 * mCallback, so a result that arrives after a second payWechat call goes to the newer callback.
 */
package com.cytelin.js.modeule;

import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.cytelin.payUtil.AliPay;
import com.cytelin.payUtil.WeChatPay;
import com.cytelin.payUtil.WeChatPayCallBack;
import com.cytelin.payUtil.WeChatPayInfo;

/**
 * 发起支付功能模块
 */
public class NativePayModule extends ReactContextBaseJavaModule {
    private Callback mCallback;
    public NativePayModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "NativePayModule";
    }

    @ReactMethod
    public void payAli(String payInfo, Callback callback) {
        AliPay.payAli(payInfo, getCurrentActivity(), callback);
    }

    @ReactMethod
    public void payWechat(ReadableMap readableMap, Callback callback) {
        // The callback is stored before paying because the result arrives later in
        // WeChatPayCallBack, and each new call replaces it.
        this.mCallback = callback;
        WeChatPayInfo info = new WeChatPayInfo();
        info.setAppId(readableMap.getString("appid"));
        info.setNonceStr(readableMap.getString("noncestr"));
        info.setPackageValue(readableMap.getString("package"));
        info.setPartnerId(readableMap.getString("partnerid"));
        info.setPrepayId(readableMap.getString("prepayid"));
        // The signature is read from the key paySign, unlike the all-lowercase names of the other
        // fields.
        info.setSign(readableMap.getString("paySign"));
        // timestamp must be a JavaScript number that fits in an int, and it is turned into its
        // decimal string, so 1234567890 becomes "1234567890".
        info.setTimeStamp(String.valueOf(readableMap.getInt("timestamp")));
        WeChatPay.getInstance(getCurrentActivity(), "YOUR_WECHAT_APP_ID").pay(getCurrentActivity(), info, new WeChatPayCallBack() {
            @Override
            public void onResult(int errorCode) {
                Log.e("PayBack", String.valueOf(errorCode));
                // Only the callback is checked for null, and errorCode reaches JavaScript
                // unchanged.
                if (mCallback != null) {
                    mCallback.invoke(errorCode);
                }
            }
        });
    }
}
