/*
 * A foreground service that keeps the screen-off receiver registered for as long as it lives and
 * reports this through the static isRunning flag. onCreate does all the work and posts the ongoing
 * notification first. START_STICKY asks the system to recreate the service after it is killed,
 * which runs onCreate again.
 */
package com.dralanor.emoji.lockscreen.pattern.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.dralanor.emoji.lockscreen.pattern.R;

import base.IndexedReceiver;

/**
 * Keeps the lock up: while it runs, each screen-off brings up the lock screen.
 */
public class LockScreenService extends Service {
    public static boolean isRunning = false;
    /**
     * Action 10 makes the receiver open the lock screen, using this service as its context.
     */
    public final IndexedReceiver screenOffReceiver = new IndexedReceiver(10, this);

    @Override
    public final void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        // From API 26 the service is started with startForegroundService and its notification
        // needs a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("lock_service", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, "lock_service");
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.ic_lock_idle_lock).setContentTitle(getString(R.string.app_name));
        startForeground(1, builder.build());
        // Screen-off broadcasts reach only receivers registered at runtime, so this registration
        // cannot move to the manifest.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        isRunning = true;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        isRunning = false;
        // Must pair with the registration in onCreate, or the receiver leaks when the service
        // ends.
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
