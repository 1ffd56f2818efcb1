/*
 * Moves from one permission screen to the next: run starts the activity chosen by action and then
 * finishes the current one, so back does not return to the step just passed.
 */
package app.lockscreen.handlers;

import android.app.Activity;
import android.content.Intent;

import com.dralanor.emoji.lockscreen.pattern.LockSettingPreference;
import com.dralanor.emoji.lockscreen.pattern.PermissionScreen2;

/**
 * Posted after a permission screen is relaunched with ScreenNxt: 8 moves from the overlay step to
 * the notification step, 9 from the notification step to the settings screen.
 */
public final class NextScreenRunnable implements Runnable {
    public final int action;
    public final Activity activity;

    public NextScreenRunnable(int i, Activity activity) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        switch (this.action) {
            case 8:
                activity.startActivity(new Intent(activity, PermissionScreen2.class));
                break;
            // Every value other than 8, including 9, leads to the settings screen.
            default:
                activity.startActivity(new Intent(activity, LockSettingPreference.class));
                break;
        }
        activity.finish();
    }
}
