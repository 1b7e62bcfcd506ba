/*
 * Shares a mini program card to a WeChat chat for JavaScript. shareMiniProgramToPlatformType
 * checks that imgUrl and wxID are non-empty and then calls shareMini, which builds a UMMin with a
 * network thumbnail and sends it through ShareAction. share builds the same kind of card with the
 * WeChat SDK directly, turning the image into bytes first. Both read their fields from the
 * ReadableMap on the calling thread and post the SDK work to a static main-looper Handler.
 */
package com.cytelin.js.modeule;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.cytelin.utlis.ImageTransport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

/**
 * 小程序分享
 */
public class NativeShareModule extends ReactContextBaseJavaModule {
    /**
     * The Handler is static, so every instance posts to the same main-thread queue, where the SDK
     * share calls run.
     */
    private static Handler mSHandler = new Handler(Looper.getMainLooper());
    private Context context;


    public NativeShareModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    private static void runOnMainThread(Runnable run) {
        // Even with zero delay the runnable is queued, so it runs after the current call returns,
        // even when the caller is already on the main thread.
        mSHandler.postDelayed(run, 0);
    }

    @ReactMethod
    public void shareMiniProgramToPlatformType(ReadableMap readableMap, Callback callback) {
        String imgUrl = readableMap.getString("imgUrl");
        String wxID = readableMap.getString("wxID");
        // When either value is null or empty nothing is shared. The callback is not invoked on
        // either path.
        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(wxID)) {
            //网络图片分享
            shareMini(readableMap);
        }
    }

    /**
     * 纯网络图片，自定义参数
     */
    private void shareMini(ReadableMap data) {
        // The values are read before posting, on the calling thread, into effectively final locals
        // that the Runnable captures.
        String title = data.getString("title");
        String content = data.getString("content");
        String siteUrl = data.getString("siteUrl");
        String wxID = data.getString("wxID");
        String url = data.getString("url");
        String imgUrl = data.getString("imgUrl");

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UMMin umMin = new UMMin("UMShare");
                // getCurrentActivity() is read when the runnable runs, not when the call was made.
                umMin.setThumb(new UMImage(getCurrentActivity(), imgUrl));
                umMin.setTitle(title);
                umMin.setDescription(content);
                // wxID becomes the mini program's user name, and url becomes its page path.
                umMin.setUserName(wxID);
                //小程序页面路径
                umMin.setPath(url);

                // The card goes to WeChat only, and the title is also attached as text.
                new ShareAction(getCurrentActivity()).withText(title).withMedia(umMin)
                        .setPlatform(SHARE_MEDIA.WEIXIN).share();

            }
        });
    }


    /**
     * 非纯网络图片自定义参数
     */
    private void share(ReadableMap data) {
        String title = data.getString("title");
        String content = data.getString("content");
        String siteUrl = data.getString("siteUrl");
        String wxID = data.getString("wxID");
        String url = data.getString("url");
        String imgUrl = data.getString("imgUrl");

        // The bitmap is made on the calling thread before posting, so any loading it needs happens
        // off the main thread.
        Bitmap bitMap = new UMImage(getCurrentActivity(), imgUrl).asBitmap();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A new IWXAPI is created for each share.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);

                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = siteUrl;
                // MINIPROGRAM_TYPE_PREVIEW opens the preview build of the mini program, not the
                // release build.
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
                miniProgramObj.userName = wxID;
                miniProgramObj.path = url;
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;
                msg.description = content;

                msg.thumbData = ImageTransport.bmpToByteArray(bitMap, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction string tags the request, so for example miniProgram followed by
                // the current milliseconds.
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                // WXSceneSession sends the card to a chat, not to Moments or favourites.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        });
    }

    private String buildTransaction(final String type) {
        // A null or empty type gives just the millisecond time; otherwise the type is prefixed, so
        // "miniProgram" at 1234567890123 ms gives "miniProgram1234567890123".
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @NonNull
    @Override
    public String getName() {
        return "NativeShareModule";
    }
}
