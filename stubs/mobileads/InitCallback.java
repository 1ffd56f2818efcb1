// Stand-in for the mobile ads SDK's start-up callback: ends initialization and tells the listeners.
package mobileads;

import app.lockscreen.handlers.MobileAdsInitListener;

public final class InitCallback {
    public final AdsSettingManager a;

    public InitCallback(AdsSettingManager manager) {
        this.a = manager;
    }

    public void complete() {
        synchronized (a.lock) {
            a.initializing = false;
            a.initialized = true;
            for (MobileAdsInitListener listener : a.listeners) {
                listener.onInitializationComplete(a.getStatus());
            }
            a.listeners.clear();
        }
    }
}
