/*
 * Starts the mobile ads SDK from Application.onCreate and holds static flags that other classes
 * share. Under the manager's lock, a call made while initialization is running only adds the
 * listener, a call made after it finished only asks for status, and the first call sets
 * initializing and goes on. That first call then sets up the manager, registers the init callback
 * and any request settings, and runs the initialization on one of two executors or on the calling
 * thread, depending on flags.
 */
package com.dralanor.emoji.lockscreen.pattern;

import android.app.Application;
import android.os.RemoteException;

import mobileads.AdsSettingManager;
import mobileads.ClientConfig;
import mobileads.InitCallback;
import mobileads.InitTask;
import mobileads.RequestSettingsParcel;

import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.fe;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.xk;

import adlog.AdsLog;

import app.lockscreen.handlers.MobileAdsInitListener;

import ads.RequestSettings;

public class MyApplication extends Application {

  /**
   * SimpleLockScreen sets this to true in onPause and onResume, and in onDestroy sets it from
   * unlockState.
   */
  public static boolean lockScreenSuppressed = false;
  public static boolean lockScreenEnabled = false;

  @Override
  public final void onCreate() {
    super.onCreate();

    // Admob Start
    MobileAdsInitListener initListener = new MobileAdsInitListener();

    AdsSettingManager mobileAdsSettingManager = AdsSettingManager.getInstance();

    // Initialize the Google Mobile Ads SDK.
    synchronized (mobileAdsSettingManager.lock) {
      if (mobileAdsSettingManager.initializing) {
        mobileAdsSettingManager.listeners.add(initListener);
        return;
      }
      if (mobileAdsSettingManager.initialized) {
        mobileAdsSettingManager.getStatus();
        return;
      }
      mobileAdsSettingManager.initializing = true;
      mobileAdsSettingManager.listeners.add(initListener);
    }

    // managerLock is a different lock from the one above, so listener bookkeeping is not blocked
    // while the manager is set up.
    synchronized (mobileAdsSettingManager.managerLock) {
      try {
        mobileAdsSettingManager.ensureManager(this);
        mobileAdsSettingManager.manager.registerInitCallback(new InitCallback(mobileAdsSettingManager));
        mobileAdsSettingManager.manager.attachAdapterSource(new xk());

        RequestSettings requestSettings = mobileAdsSettingManager.requestSettings;
        if (requestSettings.primaryTag != -1 || requestSettings.secondaryTag != -1) {
          try {
            mobileAdsSettingManager.manager.applyRequestSettings(new RequestSettingsParcel(requestSettings));
          } catch (RemoteException e) {
            AdsLog.warn("Unable to set request configuration parcel.", e);
          }
        }

      } catch (RemoteException e) {
        AdsLog.error("MobileAdsSettingManager initialization failed", e);
      }

      fe.b(this);

      // Choose the thread to run the initialization on
      if ((Boolean) ef.a.k()
              && (Boolean) ClientConfig.INSTANCE.flags.get(fe.F8)) {
        AdsLog.info("Initializing on bg thread");
        or.a.execute(new InitTask(mobileAdsSettingManager, this, 0));
      } else if ((Boolean) ef.b.k()
              && (Boolean) ClientConfig.INSTANCE.flags.get(fe.F8)) {
        or.b.execute(new InitTask(mobileAdsSettingManager, this, 1));
      } else {
        AdsLog.info("Initializing on calling thread");
        mobileAdsSettingManager.runInitialization(this);
      }
    }
  }
}
