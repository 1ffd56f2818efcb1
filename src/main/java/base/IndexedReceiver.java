/*
 * One receiver class serves two registrations, picked by action; the owner is the settings screen
 * for 9 and is not read otherwise.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralanor.emoji.lockscreen.pattern.LockSettingPreference;
import com.dralanor.emoji.lockscreen.pattern.SimpleLockScreen;

/**
 * 9: the power-save whitelist changed, so the settings screen refreshes its battery status. 10: the
 * screen turned off, so the lock service brings up the lock screen.
 */
public final class IndexedReceiver extends BroadcastReceiver {
    public final int action;
    public final Object owner;

    public IndexedReceiver(int i, Object owner) {
        this.action = i;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.action) {
            case 9:
                LockSettingPreference settings = (LockSettingPreference) this.owner;
                settings.batteryStateFlag = true;
                settings.refreshBatteryOptimizeStatus();
                return;
            // Any action other than 9, including 10, starts the lock screen.
            default:
                Intent lockIntent = new Intent(context, SimpleLockScreen.class);
                // When LockScreenService registers this receiver the context is a service, and
                // starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockIntent);
        }
    }
}
