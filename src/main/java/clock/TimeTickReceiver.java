/*
 * Keeps the lock screen clock current: each TIME_TICK broadcast, sent once a minute, rewrites the
 * time and date views through a job-28 helper.
 */
package clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.lockscreen.handlers.ReviewAndClockHelper;

/** Registered for TIME_TICK: refreshes the lock screen clock each minute. */
public final class TimeTickReceiver extends BroadcastReceiver {
    public final ReviewAndClockHelper clock;

    public TimeTickReceiver(TextView time, TextView date) {
        // Argument order is views first and then job, matching the constructor that takes job
        // last.
        this.clock = new ReviewAndClockHelper(time, date, 28);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        clock.showTime();
    }
}
