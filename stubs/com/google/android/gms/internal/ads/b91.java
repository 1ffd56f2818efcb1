// Stand-in for the Play services task helper: builds a task that has already failed.
package com.google.android.gms.internal.ads;

import tasks.TaskHandle;

public final class b91 {
    public static TaskHandle h(Exception e) {
        TaskHandle task = new TaskHandle();
        task.setException(e);
        return task;
    }
}
