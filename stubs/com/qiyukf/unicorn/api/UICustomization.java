package com.qiyukf.unicorn.api;

/**
 * Stand-in for Unicorn's UICustomization: the chat's avatars.
 */
public class UICustomization {
    public String leftAvatar;
    public String rightAvatar;
}
