package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's BaseReq.
 */
public abstract class BaseReq {
    public String transaction;
}
