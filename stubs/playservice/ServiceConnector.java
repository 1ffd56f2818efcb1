// Stand-in for the Play review library's connection to the Play Store's review service (no real service).
package playservice;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import playlog.PlayLogger;
import tasks.TaskSource;

public class ServiceConnector {
    public final Object lock = new Object();
    public final List<TaskSource> pendingSources = new ArrayList<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayLogger logger;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ServiceConnector(PlayLogger logger) {
        this.logger = logger;
    }

    public Handler getHandler() {
        return handler;
    }
}
