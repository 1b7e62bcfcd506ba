/*
 * Runs a WeChat login through UMShareAPI for JavaScript and answers the stored callback once the
 * shared listener reports. wxLogin saves the callback in a field and asks for platform info with
 * umAuthListener. onComplete answers status 1 plus every returned key/value pair, while onError
 * and onCancel answer status 0. The callback field is shared, so a second wxLogin before the first
 * answers sends both answers to the newer callback.
 */
package com.cytelin.js.modeule;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录：微信
 */
public class NativeThirdLoginModule extends ReactContextBaseJavaModule {
    private Context context;
    /**
     * The callback is set by wxLogin and read by the listener, and it stays set after use.
     */
    private Callback callback;

    public NativeThirdLoginModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "NativeThirdLoginModule";
    }

    @ReactMethod
    public void wxLogin(Callback callback) {
        this.callback = callback;
        // A current activity is needed for the login flow, and the result arrives later through
        // umAuthListener.
        UMShareAPI.get(context).getPlatformInfo(getCurrentActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * One listener object serves every login request and reads callback at the moment it answers.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {

        // Nothing is sent when the login starts, so JavaScript hears only the final outcome.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // only the keys are logged, the values carry tokens
            Log.e("WeiXinThird", map.keySet().toString());
            WritableMap writableMap = new WritableNativeMap();
            // status is put first, so a returned entry named status would overwrite it with a
            // string.
            writableMap.putInt("status", 1);
            for (Map.Entry<String, String> item : map.entrySet()) {
                // Every value is sent as a string, under the SDK's key names unchanged.
                writableMap.putString(item.getKey(), item.getValue());
            }
            if (callback != null) {
                callback.invoke(writableMap);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // throwable.getMessage() may be null: the toast shows it as is, the log as "null".
            Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            // The failure answer carries only status 0, and the error message goes to the toast
            // and the log, not to JavaScript.
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putInt("status", 0);
            if (callback != null) {
                callback.invoke(writableMap);
            }
            Log.e("ThirdLoginError", String.valueOf(throwable.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // a cancelled login answers as a failure, status 0
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putInt("status", 0);
            // JavaScript cannot tell a cancel from an error, since both answer the same map.
            if (callback != null) {
                callback.invoke(writableMap);
            }
        }
    };
}
