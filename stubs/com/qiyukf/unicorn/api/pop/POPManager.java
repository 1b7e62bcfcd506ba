package com.qiyukf.unicorn.api.pop;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unicorn's POPManager: the live list of chat sessions the service holds (the
 * server's part adds to it).
 */
public class POPManager {
    private static final List<Session> sessions = new ArrayList<>();

    public static List<Session> getSessionList() {
        return sessions;
    }
}
