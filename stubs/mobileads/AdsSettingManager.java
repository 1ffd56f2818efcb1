// Stand-in for the mobile ads SDK's start-up state: one shared instance, no ad service behind it.
package mobileads;

import android.content.Context;
import android.os.RemoteException;

import ads.RequestSettings;
import app.lockscreen.handlers.MobileAdsInitListener;
import com.google.android.gms.internal.ads.xk;

import java.util.ArrayList;

public final class AdsSettingManager {
    private static AdsSettingManager instance;
    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<MobileAdsInitListener> listeners = new ArrayList<>();
    public final Object managerLock = new Object();
    public Manager manager;
    public final RequestSettings requestSettings = new RequestSettings();

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingManager();
        }
        return instance;
    }

    public String getStatus() {
        synchronized (lock) {
            return initialized ? "ready" : initializing ? "initializing" : "not started";
        }
    }

    public void ensureManager(Context context) {
        if (manager == null) {
            manager = new Manager();
        }
    }

    public void runInitialization(Context context) {
        // Finishes at once through the registered callback, unlike the SDK, where start-up runs in
        // its ads service.
        manager.callback.complete();
    }

    // The local side of the ads service: keeps what the app hands it.
    public static final class Manager {
        public InitCallback callback;
        public xk adapterSource;
        public RequestSettingsParcel settings;

        public void registerInitCallback(InitCallback callback) throws RemoteException {
            this.callback = callback;
        }

        public void attachAdapterSource(xk source) throws RemoteException {
            this.adapterSource = source;
        }

        public void applyRequestSettings(RequestSettingsParcel settings) throws RemoteException {
            this.settings = settings;
        }
    }
}
