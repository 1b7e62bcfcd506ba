package com.qiyukf.unicorn.api;

/**
 * Stand-in for Unicorn's YSFOptions.
 */
public class YSFOptions {
    public UICustomization uiCustomization;
    public UnicornGifImageLoader gifImageLoader;
}
