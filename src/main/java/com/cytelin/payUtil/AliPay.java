/*
 * Runs an Alipay payment on a worker thread and reports its result status as an int to a React
 * Native callback. payAli starts a thread that calls PayTask.payV2, packs the callback and the
 * returned map into one Message and sends it to the shared static Handler; handleMessage unpacks
 * it, logs it and invokes the callback with the code from getResult.
 */
package com.cytelin.payUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Callback;

import java.util.AbstractMap;
import java.util.Map;

public class AliPay {

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // each message carries its own payment's callback (named in full: here Callback is
            // Handler's) and result
            Map.Entry<com.facebook.react.bridge.Callback, Map<String, String>> payment =
                    (Map.Entry<com.facebook.react.bridge.Callback, Map<String, String>>) msg.obj;
            Log.e("PayResult", payment.getValue().toString());
            if (payment.getKey() != null) {
                Log.e("Invoke", String.valueOf(getResult(payment.getValue())));
                payment.getKey().invoke(getResult(payment.getValue()));
            }
        }
    };

    /**
     * Returns the resultStatus entry as an int, or -1 when the map is null, lacks the key, or
     * holds a value that doesn't parse; e.g. "9000" gives 9000, "abc" gives -1.
     */
    private static int getResult(Map<String, String> payInfo) {
        String resultStatus = "-1";
        if (payInfo != null) {
            for (String key : payInfo.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = payInfo.get(key);
                }
            }
        }
        int result = -1;
        try {
            result = Integer.valueOf(resultStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void payAli(final String orderInfo, final Activity activity, final Callback callback) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs on this thread
                // and not the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("PayResult", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = new AbstractMap.SimpleImmutableEntry<>(callback, result);
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
