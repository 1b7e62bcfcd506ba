package com.qiyukf.unicorn.api.pop;

/**
 * Stand-in for Unicorn's chat Session.
 */
public interface Session {

    int getUnreadCount();
}
