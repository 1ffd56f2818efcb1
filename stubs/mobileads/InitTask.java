// Stand-in for the mobile ads SDK's start-up task, run on a background executor.
package mobileads;

import android.content.Context;

public final class InitTask implements Runnable {
    public final AdsSettingManager a;
    public final Context b;

    public InitTask(AdsSettingManager manager, Context context, int n) {
        this.a = manager;
        this.b = context;
    }

    @Override
    public void run() {
        a.runInitialization(b);
    }
}
