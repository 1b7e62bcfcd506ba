package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's BaseResp: 0 success, -2 cancelled by the user.
 */
public class BaseResp {
    public int errCode;
}
