/*
 * Tracks incoming-call notifications in a static flag that other code reads. The flag only changes
 * while the system has this listener bound, which needs notification access.
 */
package com.dralanor.emoji.lockscreen.pattern.service;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * allowBackground is true while an incoming-call notification is showing, so the lock screen does
 * not pull itself over the call.
 */
public class LockNotificationListening extends NotificationListenerService {
    public static boolean allowBackground = false;

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        if (Notification.CATEGORY_CALL.equals(sbn.getNotification().category)) {
            allowBackground = true;
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        // Any removed call notification clears the flag, even if another call notification is
        // still showing.
        if (Notification.CATEGORY_CALL.equals(sbn.getNotification().category)) {
            allowBackground = false;
        }
    }
}
