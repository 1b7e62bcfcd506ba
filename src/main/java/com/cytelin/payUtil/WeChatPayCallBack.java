package com.cytelin.payUtil;

/**
 * Receives a payment result code; WeChatPay sends -1 when the payment info is incomplete.
 */
public interface WeChatPayCallBack {

    void onResult(int code);
}
