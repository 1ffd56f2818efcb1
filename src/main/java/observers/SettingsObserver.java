/*
 * Watches a settings change. Once this app appears among the enabled notification listeners, it
 * records the step as done and relaunches the permission screen flagged to go on.
 */
package observers;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.dralanor.emoji.lockscreen.pattern.PermissionScreen2;

/**
 * Watches the enabled notification listeners and moves past the notification step once this app
 * is listed.
 */
public final class SettingsObserver extends ContentObserver {
    public final int action;
    public final PermissionScreen2 screen;

    public SettingsObserver(PermissionScreen2 screen, Handler handler, int i) {
        super(handler);
        this.action = i;
        this.screen = screen;
    }

    @Override
    public final void onChange(boolean selfChange) {
        PermissionScreen2 screen = this.screen;
        String enabledListeners = Settings.Secure.getString(screen.getContentResolver(), "enabled_notification_listeners");
        // The setting lists enabled listeners as component names, so a package-name match finds
        // this app; the setting is null when none is enabled.
        if (enabledListeners != null && enabledListeners.contains(screen.getPackageName())) {
            // The observer is unregistered first so that later settings changes do not relaunch
            // the screen again.
            screen.resolver.unregisterContentObserver(this);
            screen.prefs.edit().putBoolean("second_Perm2", true).apply();
            Intent intent = screen.getIntent();
            intent.putExtra("ScreenNxt", true);
            // ScreenNxt is put on the screen's own intent, which is then started again along with
            // its parent stack.
            TaskStackBuilder.create(screen).addNextIntentWithParentStack(intent).startActivities();
        }
    }
}
