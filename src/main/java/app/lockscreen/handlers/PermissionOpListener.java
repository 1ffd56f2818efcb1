/*
 * Watches app-operation changes on behalf of the first permission screen and moves on once the
 * overlay permission is granted. From Android 6.0 on, each change rechecks SYSTEM_ALERT_WINDOW for
 * this app. When that op is allowed, the listener stops watching, records "_first_Perm1" in the
 * screen's preferences, and relaunches the screen's own intent with "ScreenNxt" set through a task
 * stack that includes its parent activities.
 */
package app.lockscreen.handlers;

import android.app.AppOpsManager;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.dralanor.emoji.lockscreen.pattern.PermissionScreen1;

public final class PermissionOpListener implements AppOpsManager.OnOpChangedListener {

    public final PermissionScreen1 screen;

    public PermissionOpListener(PermissionScreen1 firstPermissionScreen) {
        this.screen = firstPermissionScreen;
    }

    @Override
    public final void onOpChanged(String op, String packageName) {
        PermissionScreen1 overlayPermissionScreen = this.screen;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // The op and packageName arguments are ignored and the overlay op is checked
                // directly, so any watched change triggers this check.
                if (AppOpsManager.MODE_ALLOWED == overlayPermissionScreen.appOpsManager.checkOp(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), overlayPermissionScreen.getApplicationContext().getPackageName())) {
                    // Unregistering first means later op changes cannot relaunch the screen again.
                    overlayPermissionScreen.appOpsManager.stopWatchingMode(this);
                    SharedPreferences.Editor edit = overlayPermissionScreen.prefs.edit();
                    edit.putBoolean("_first_Perm1", true);
                    edit.apply();
                    Intent intent = overlayPermissionScreen.getIntent();
                    intent.putExtra("ScreenNxt", true);
                    TaskStackBuilder.create(overlayPermissionScreen).addNextIntentWithParentStack(intent).startActivities();
                }
            } catch (RuntimeException e) {
                Log.d("FirstPermissionScreen", e.toString());
            }
        }
    }
}
