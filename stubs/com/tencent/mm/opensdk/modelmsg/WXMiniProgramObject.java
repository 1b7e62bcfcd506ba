package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat open SDK's WXMiniProgramObject.
 */
public class WXMiniProgramObject {
    public static final int MINIPROGRAM_TYPE_PREVIEW = 2;

    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
}
