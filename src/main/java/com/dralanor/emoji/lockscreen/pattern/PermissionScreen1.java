/*
 * Permission screen for drawing over other apps. When started with the "ScreenNxt" extra set to
 * true, it only posts nextScreenRunnable after 450 ms. Otherwise it loads "PermissionPreference",
 * wires the start button to ScreenClickListener, and on API 23 and up watches this package's
 * system alert window app-op through PermissionOpListener. onDestroy stops the watch and cancels
 * the pending runnable, so neither runs after the activity is gone.
 */
package com.dralanor.emoji.lockscreen.pattern;

import android.app.AppOpsManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import app.lockscreen.handlers.NextScreenRunnable;

import base.BaseActivity;

import clicks.ScreenClickListener;

import app.lockscreen.handlers.PermissionOpListener;

public class PermissionScreen1 extends BaseActivity {

    public static final int defaultRequestCode = 0;
    public final NextScreenRunnable nextScreenRunnable = new NextScreenRunnable(8, this);
    public SharedPreferences prefs;
    public Handler handler;
    public AppOpsManager appOpsManager;
    /**
     * Created with the activity; onDestroy clears it along with appOpsManager, so a second pass
     * through onDestroy skips the stop call.
     */
    public PermissionOpListener appOpsWatcher = new PermissionOpListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_view1);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.getBoolean("ScreenNxt", false)) {

            handler = new Handler();
            handler.postDelayed(nextScreenRunnable, 450);
        }

        else {
            prefs = getSharedPreferences("PermissionPreference", MODE_PRIVATE);

            Button getStartBtn = findViewById(R.id.getStartedBtn);

            // Set Watch
            appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
            // startWatchingMode is called only on API 23 and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, getPackageName(),
                        appOpsWatcher);
            }

            getStartBtn.setOnClickListener(new ScreenClickListener(3, this));
        }
    }

    @Override
    public final void onDestroy() {

        // appOpsManager stays null on the "ScreenNxt" path, so this block runs only when the else
        // branch ran.
        if (appOpsWatcher != null && appOpsManager != null) {
            appOpsManager.stopWatchingMode(appOpsWatcher);
            appOpsWatcher = null;
            appOpsManager = null;
        }

        // handler exists only on the "ScreenNxt" path; removing the runnable stops the move to the
        // next screen if the activity is destroyed during the 450 ms delay.
        if (handler != null) {
            handler.removeCallbacks(nextScreenRunnable);
        }

        super.onDestroy();
    }
}
