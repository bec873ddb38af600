/*
 * Holds one static helper that gets the notification service from the caller's Context and cancels
 * the app's notifications with a single call.
 */
package com.evnodex.scanning.firebase;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    /**
     * Removes every notification that this app has posted.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
