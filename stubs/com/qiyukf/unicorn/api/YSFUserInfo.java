package com.qiyukf.unicorn.api;

/**
 * Stand-in for Unicorn's YSFUserInfo: the user and the user's data as a JSON string.
 */
public class YSFUserInfo {
    public String userId;
    public String data;
}
