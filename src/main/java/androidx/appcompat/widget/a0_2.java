package androidx.appcompat.widget;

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
 * job picks the role: -1 the review manager (i the client, j_3 a main-thread handler), 26 the
 * listener that drops a finished source from its connector, 28 the lock screen clock.
 */
public final class a0_2 implements TaskCompleteListener {
    public final int job;
    public final Object i;
    public final Object j_3;

    public a0_2(Object client) {
        this.job = -1;
        this.i = client;
        this.j_3 = new Handler(Looper.getMainLooper());
    }

    public a0_2(Object a, int n, Object b) {
        this.job = n;
        this.i = a;
        this.j_3 = b;
    }

    public a0_2(Object a, Object b, int n) {
        this(a, n, b);
    }

    @Override
    public final void onReviewFlowComplete(TaskHandle task) {
        ServiceConnector connector = (ServiceConnector) i;
        synchronized (connector.lock) {
            connector.pendingSources.remove(j_3);
        }
    }

    /** Shows the current time (in the user's 12/24h format) and date. */
    public final void n() {
        TextView timeText = (TextView) i;
        Date now = new Date();
        timeText.setText(DateFormat.getTimeFormat(timeText.getContext()).format(now));
        ((TextView) j_3).setText(new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now));
    }
}
