/*
 * Sends WeChat Open SDK payment requests and relays their result code to a caller-supplied
 * callback. getInstance builds one shared instance that registers the app id. pay stores the
 * callback in a static field, checks that every PayReq field is non-empty and sends the request.
 * onResp passes a code to the callback stored last, so a new pay replaces any earlier callback.
 */
package com.cytelin.payUtil;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPay {

    private IWXAPI mWXApi;

    private static WeChatPay mWeChatPay;

    private static WeChatPayCallBack weChatPayCallBack;

    private WeChatPay(Activity activity, String wechatAppId) {
        // The application context keeps the API object from holding the activity.
        mWXApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
        mWXApi.registerApp(wechatAppId);
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their arguments.
     */
    public static WeChatPay getInstance(Activity activity, String wechatAppId) {
        if (mWeChatPay == null) {
            synchronized (WeChatPay.class) {
                mWeChatPay = new WeChatPay(activity, wechatAppId);
            }
        }
        return mWeChatPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    public void pay(Activity activity, WeChatPayInfo weChatPayInfo, WeChatPayCallBack callBack) {
        weChatPayCallBack = callBack;
        // Incomplete info reports -1 at once without contacting WeChat, so callBack must be
        // non-null.
        if (!isInfoComplete(weChatPayInfo)) {
            weChatPayCallBack.onResult(-1);
            return;
        }
        PayReq payReq = new PayReq();
        payReq.appId = weChatPayInfo.getAppId();
        payReq.partnerId = weChatPayInfo.getPartnerId();
        payReq.prepayId = weChatPayInfo.getPrepayId();
        payReq.packageValue = weChatPayInfo.getPackageValue();
        payReq.nonceStr = weChatPayInfo.getNonceStr();
        payReq.timeStamp = weChatPayInfo.getTimeStamp();
        payReq.sign = weChatPayInfo.getSign();
        mWXApi.sendReq(payReq);
    }

    /**
     * Does nothing until pay has stored a callback.
     */
    public void onResp(int code) {
        if (weChatPayCallBack != null) {
            weChatPayCallBack.onResult(code);
        }
    }

    /**
     * 判空
     * @param weChatPayInfo 微信支付参数
     * @return Boolean 为true为信息完整
     */
    private boolean isInfoComplete(WeChatPayInfo weChatPayInfo) {
        if (!TextUtils.isEmpty(weChatPayInfo.getAppId())
                && !TextUtils.isEmpty(weChatPayInfo.getPartnerId())
                && !TextUtils.isEmpty(weChatPayInfo.getNonceStr())
                && !TextUtils.isEmpty(weChatPayInfo.getPackageValue())
                && !TextUtils.isEmpty(weChatPayInfo.getPrepayId())
                && !TextUtils.isEmpty(weChatPayInfo.getSign())
                && !TextUtils.isEmpty(weChatPayInfo.getTimeStamp())
        ) {
            return true;
        }
        return false;
    }
}
