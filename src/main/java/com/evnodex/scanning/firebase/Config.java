package com.evnodex.scanning.firebase;

public class Config {
    /**
     * Action of the local broadcast that carries a push notification to HomeActivity.
     */
    public static final String PUSH_NOTIFICATION = "pushNotification";
}
