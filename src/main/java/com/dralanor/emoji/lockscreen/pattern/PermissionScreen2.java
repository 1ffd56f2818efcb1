/*
 * Follows the same two paths as PermissionScreen1. With the "ScreenNxt" extra set to true, it only
 * schedules nextScreenRunnable after 450 ms. Otherwise it wires the button to ScreenClickListener
 * and registers notificationObserver on the secure setting "enabled_notification_listeners", so
 * changes to the list of enabled notification listeners reach SettingsObserver while the screen is
 * open. onDestroy unregisters the observer when a resolver was set and cancels the runnable.
 */
package com.dralanor.emoji.lockscreen.pattern;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Button;

import app.lockscreen.handlers.NextScreenRunnable;

import base.BaseActivity;

import clicks.ScreenClickListener;

import observers.SettingsObserver;

// Notification Listener Permission Support
public class PermissionScreen2 extends BaseActivity {

    public static final int requestCodeValue = 0;
    public final NextScreenRunnable nextScreenRunnable = new NextScreenRunnable(9, this);
    /**
     * Registered with notifyForDescendants false, so only changes to this exact URI trigger the
     * observer.
     */
    public final Uri notificationListenersUri = Settings.Secure.getUriFor("enabled_notification_listeners");
    public SharedPreferences prefs;
    public ContentResolver resolver;
    /**
     * Its Handler is created while the activity object is built on the main thread, so onChange is
     * delivered on the main looper.
     */
    public final SettingsObserver notificationObserver = new SettingsObserver(this, new Handler(), 2);
    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.permission_view2);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.getBoolean("ScreenNxt", false)) {
            handler = new Handler();
            handler.postDelayed(nextScreenRunnable, 450);
        }

        else {
            prefs = getSharedPreferences("PermissionPreference", MODE_PRIVATE);

            Button nextBtn = findViewById(R.id.getStartedBtn2);
            nextBtn.setOnClickListener(new ScreenClickListener(4, this));

            resolver = getContentResolver();
            resolver.registerContentObserver(notificationListenersUri, false,
                    notificationObserver);
        }

    }

    @Override
    public final void onDestroy() {
        // resolver is set only in the else branch, so the "ScreenNxt" path skips unregistering.
        if (resolver != null && notificationObserver != null) {
            resolver.unregisterContentObserver(notificationObserver);
        }

        if (handler != null) {
            handler.removeCallbacks(nextScreenRunnable);
        }

        super.onDestroy();
    }
}
