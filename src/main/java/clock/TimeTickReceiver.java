package clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.a0_2;

/** Registered for TIME_TICK: refreshes the lock screen clock each minute. */
public final class TimeTickReceiver extends BroadcastReceiver {
    public final a0_2 clock;

    public TimeTickReceiver(TextView time, TextView date) {
        this.clock = new a0_2(time, date, 28);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        clock.n();
    }
}
