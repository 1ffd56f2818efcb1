/*
 * One holder of two untyped objects whose meaning depends on job. onComplete treats them as a
 * connector and the source to drop from its pending set, and showTime treats them as the time and
 * date text views.
 */
package app.lockscreen.handlers;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import playservice.ServiceConnector;
import tasks.TaskCompleteListener;
import tasks.TaskHandle;

/**
 * job picks the role: -1 the review manager (first the client, second a main-thread handler), 26
 * the listener that drops a finished source from its connector, 28 the lock screen clock.
 */
public final class ReviewAndClockHelper implements TaskCompleteListener {
    public final int job;
    public final Object first;
    public final Object second;

    public ReviewAndClockHelper(Object client) {
        this.job = -1;
        this.first = client;
        // The handler is bound to the main looper, so work posted through it runs on the UI thread
        // whatever thread built the helper.
        this.second = new Handler(Looper.getMainLooper());
    }

    public ReviewAndClockHelper(Object first, int job, Object second) {
        this.job = job;
        this.first = first;
        this.second = second;
    }

    /**
     * Same as the other three-argument constructor but with job last; TimeTickReceiver uses this
     * order.
     */
    public ReviewAndClockHelper(Object first, Object second, int job) {
        this(first, job, second);
    }

    @Override
    public final void onComplete(TaskHandle task) {
        ServiceConnector connector = (ServiceConnector) first;
        // The removal is done while holding connector.lock, so it does not interleave with other
        // code that takes that lock.
        synchronized (connector.lock) {
            connector.pendingSources.remove(second);
        }
    }

    /** Shows the current time (in the user's 12/24h format) and date. */
    public final void showTime() {
        TextView timeText = (TextView) first;
        Date now = new Date();
        timeText.setText(DateFormat.getTimeFormat(timeText.getContext()).format(now));
        ((TextView) second).setText(new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now));
    }
}
