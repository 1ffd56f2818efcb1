/*
 * Settings screen for the lock screen. onCreate loads a banner ad, starts an in-app review
 * request, gives each menu row and battery button a MainMenuClickListener with its own index, and
 * starts LockScreenService when "LockScreenUnlock" is on and the service is not already running.
 * The two launchers registered in the constructor send returned results to PatternResultListener
 * with codes 0 and 1. On API 23 and up, batteryStateReceiver listens for power-save whitelist
 * changes, and refreshBatteryOptimizeStatus copies the system state into the "batteryStu"
 * preference and the check box. The lifecycle overrides pass pause, resume and destroy on to the
 * banner, and onDestroy also unregisters the receiver.
 */
package com.dralanor.emoji.lockscreen.pattern;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.LinearLayoutCompat;

import contract.ActivityContract;

import com.google.android.gms.internal.ads.b91;
import com.dralanor.emoji.lockscreen.pattern.service.LockScreenService;

import app.lockscreen.handlers.DialogClickListener;
import app.lockscreen.handlers.MainMenuClickListener;
import app.lockscreen.handlers.PatternResultListener;
import app.lockscreen.handlers.ReviewAndClockHelper;
import app.lockscreen.handlers.ReviewFlowListener;

import ads.BannerSize;
import ads.BannerView;
import ads.LoadRequest;

import adbuilder.RequestBuilder;

import base.BaseActivity;
import base.IndexedReceiver;

import content.ContextHelper;

import playerror.PlayStoreMissingException;

import playlog.PlayLogger;

import playservice.ConnectorTask;
import playservice.ServiceConnector;

import review.ReviewClient;

import tasks.TaskHandle;
import tasks.TaskSource;

import java.util.Objects;

/* Lock Screen Setting */

public class LockSettingPreference extends BaseActivity {

  /**
   * Base code for PatternResultListener; the launchers use this value and this value plus one, so
   * each callback can tell which launch returned.
   */
  public static final int defaultRequestCode = 0;
  /**
   * Set to this activity in onCreate and null before that.
   */
  public LockSettingPreference currentActivity;

  /**
   * Its results reach PatternResultListener with code 0.
   */
  public final ActivityResultLauncher<Intent> requestLauncherOne;
  /**
   * Its results reach PatternResultListener with code 1.
   */
  public final ActivityResultLauncher<Intent> requestLauncherTwo;
  /**
   * This receiver is registered in onCreate only on API 23 and up, for the power-save whitelist
   * change broadcast, and unregistered in onDestroy.
   */
  public final IndexedReceiver batteryStateReceiver = new IndexedReceiver(9, this);
  /**
   * Null until onCreate builds it, which is why onPause, onResume and onDestroy check it before
   * using it.
   */
  public BannerView adView;
  /**
   * Looked up only on API 23 and up; refreshBatteryOptimizeStatus switches its background between
   * check_box and uncheck_box.
   */
  public ImageView optimizeCheckBox;
  /**
   * Ends onCreate showing the on or of drawable, chosen by the "PinCodeLockScreen" preference.
   */
  public ImageView lockOffOnPinIcon;
  /**
   * Assigned only on API 23 and up, so it stays null on older versions.
   */
  public LinearLayout batteryInfoTips;
  public boolean batteryStateFlag;

  /**
   * Both launchers are registered while the object is built, before any lifecycle callback runs.
   * Each key is "activity_rq#" plus the next counter value, so the two keys differ.
   */
  public LockSettingPreference() {
    super();
    // Register the activity result launchers under unique request keys
    requestLauncherOne = activityResultRegistry.register(
            "activity_rq#" + nextLocalRequestCode.getAndIncrement(),
            this,
            new ActivityContract(),
            new PatternResultListener(this, defaultRequestCode));

    // Same contract as the first launcher, but its callback is told defaultRequestCode + 1.
    requestLauncherTwo = activityResultRegistry.register(
            "activity_rq#" + nextLocalRequestCode.getAndIncrement(),
            this,
            new ActivityContract(),
            new PatternResultListener(this, defaultRequestCode + 1));
  }

  /**
   * setContentView must come before every findViewById below. The receiver is registered before
   * the first battery status read, so a change after that read still reaches it.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    currentActivity = LockSettingPreference.this;

    setContentView(R.layout.lock_prefs);

    int currentapiVersion = Build.VERSION.SDK_INT;

    getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

    // Admod Banner Load
    adView = new BannerView(LockSettingPreference.this);
    adView.setAdSize(BannerSize.DEFAULT);
    adView.setAdUnitId(getResources().getString(R.string.banner_id));

    LinearLayout adContainer = findViewById(R.id.adLayoutSetting);
    adContainer.addView(adView);

    RequestBuilder adRequest = new RequestBuilder();
    adView.loadAd(new LoadRequest(adRequest));

    // Request the in-app review flow
    Context appContext = getApplicationContext();
    // Falls back to the activity itself when the application context is null.
    Context reviewContext = appContext == null ? this : appContext;
    ReviewAndClockHelper reviewManagerHolder = new ReviewAndClockHelper(new ReviewClient(reviewContext));
    // The helper keeps the client in its first slot; the same helper is later given to
    // ReviewFlowListener, which can reach the client through it.
    ReviewClient reviewClient = (ReviewClient) reviewManagerHolder.first;
    PlayLogger reviewLogger = ReviewClient.LOGGER;
    reviewLogger.log("requestInAppReview (%s)", reviewClient.clientName);
    TaskHandle reviewFlowTask;
    // A null connector is the case the error text describes, a missing or unofficial Play Store;
    // the task is then built from a PlayStoreMissingException, with no service request.
    if (reviewClient.connector == null) {
      Object[] noArgs = new Object[0];
      // isLoggable guards the call so the message is formatted only when the PlayCore tag is
      // enabled at ERROR level.
      if (Log.isLoggable("PlayCore", Log.ERROR)) {
        Log.e("PlayCore", PlayLogger.format(reviewLogger.prefix,
                "Play Store app is either not installed or not the official version", noArgs));
      }
      reviewFlowTask = b91.h(new PlayStoreMissingException());
    } else {
      // resultSource is passed to the request task as the source to complete, and its task is what
      // the caller receives.
      TaskSource resultSource = new TaskSource();
      ServiceConnector connector = reviewClient.connector;
      ConnectorTask requestTask = new ConnectorTask(reviewClient, resultSource, resultSource, 2);
      // The source is added to pendingSources and gets its completion listener inside one block
      // under connector.lock, so other threads that take the same lock see both changes together.
      synchronized (connector.lock) {
        connector.pendingSources.add(resultSource);
        resultSource.task.addListener(new ReviewAndClockHelper(connector, 26, resultSource));
      }
      synchronized (connector.lock) {
        // getAndIncrement returns the old count, so the debug line is logged only when the count
        // was already above zero; the count goes up in every case.
        if (connector.connectionCount.getAndIncrement() > 0) {
          PlayLogger connectorLogger = connector.logger;
          Object[] noArgs = new Object[0];
          if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", PlayLogger.format(connectorLogger.prefix,
                    "Already connected to the service.", noArgs));
          }
        }
      }
      // The connect task wraps requestTask and is posted to the connector's handler, so the
      // request runs on that handler's thread and not inside onCreate.
      ConnectorTask connectTask = new ConnectorTask(connector, resultSource, requestTask, 0);
      connector.getHandler().post(connectTask);
      // The caller gets the task at once; it completes later, after the posted work has run.
      reviewFlowTask = resultSource.task;
    }
    // Both branches reach this line, so ReviewFlowListener is attached whether the task came from
    // the connector or from the missing Play Store path.
    reviewFlowTask.addListener(new ReviewFlowListener(this, reviewManagerHolder));

    RelativeLayout screenLockPinBar, batteryOptiBar;
    LinearLayoutCompat changePinKeyBar, defaultLock, background, shareApp, privacy;

    screenLockPinBar = findViewById(R.id.screenLockPinBar);
    lockOffOnPinIcon = findViewById(R.id.lock_off_on_pin);
    // Clickable rows get indexes 0 to 8 across this method; the index is the only thing that tells
    // the shared listener class which row was tapped.
    screenLockPinBar.setOnClickListener(new MainMenuClickListener(this, 0));

    changePinKeyBar = findViewById(R.id.changePinKeyBar);
    changePinKeyBar.setOnClickListener(new MainMenuClickListener(this, 1));

    defaultLock = findViewById(R.id.default_lock);
    defaultLock.setOnClickListener(new MainMenuClickListener(this, 2));

    background = findViewById(R.id.background);
    background.setOnClickListener(new MainMenuClickListener(this, 3));

    shareApp = findViewById(R.id.shareApp);
    shareApp.setOnClickListener(new MainMenuClickListener(this, 4));

    privacy = findViewById(R.id.privacy);
    privacy.setOnClickListener(new MainMenuClickListener(this, 5));

    // PowerManager.isIgnoringBatteryOptimizations exists only from API 23, so the battery controls
    // are set up there and the bar is hidden below it.
    if (currentapiVersion >= Build.VERSION_CODES.M) {

      batteryInfoTips = findViewById(R.id.batteryInfoTips);
      optimizeCheckBox = findViewById(R.id.optimizeCheckBox);
      Button denyBtn, allowBtn;

      denyBtn = findViewById(R.id.denyBtn);
      allowBtn = findViewById(R.id.allowBtn);

      denyBtn.setOnClickListener(new MainMenuClickListener(this, 6));

      allowBtn.setOnClickListener(new MainMenuClickListener(this, 7));

      batteryOptiBar = findViewById(R.id.batteryOptiBar);
      batteryOptiBar.setOnClickListener(new MainMenuClickListener(this, 8));

      // This broadcast fires when the system's power-save whitelist changes, for example when the
      // user exempts this app from battery optimization.
      IntentFilter powerFilter = new IntentFilter("android.os.action.POWER_SAVE_WHITELIST_CHANGED");
      registerReceiver(batteryStateReceiver, powerFilter);
      // Reads the current state once, because the receiver only sees changes made after
      // registration.
      refreshBatteryOptimizeStatus();
    } else {
      batteryOptiBar = findViewById(R.id.batteryOptiBar);
      batteryOptiBar.setVisibility(View.GONE);
    }

    // "LockScreenUnlock" defaults to false; when it is true, the service starts unless its static
    // isRunning flag is already set.
    if (PreferenceManager
            .getDefaultSharedPreferences(this)
            .getBoolean("LockScreenUnlock", false)) {

      if (!LockScreenService.isRunning) {
        Intent intent = new Intent(LockSettingPreference.this, LockScreenService.class);
        // From API 26 a service started this way must go through startForegroundService, and the
        // service must then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          ContextHelper.startForegroundService(LockSettingPreference.this, intent);
        } else {
          startService(intent);
        }
      }

    }

    lockOffOnPinIcon.setImageResource(R.drawable.on);

    // With the default false the icon ends on the of drawable.
    if (PreferenceManager
            .getDefaultSharedPreferences(this)
            .getBoolean("PinCodeLockScreen", false)) {

      lockOffOnPinIcon.setImageResource(R.drawable.on);

    } else {

      lockOffOnPinIcon.setImageResource(R.drawable.of);
    }

  }

  /**
   * Returns without doing anything below API 23. On newer versions, if the app is exempt from
   * battery optimization it stores "batteryStu" true and shows check_box; otherwise it stores
   * false and shows uncheck_box. Callers on API 23 and up must have run onCreate first, because
   * optimizeCheckBox is assigned there.
   */
  public final void refreshBatteryOptimizeStatus() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
      boolean hasIgnored = pm.isIgnoringBatteryOptimizations(getPackageName());

      if (!hasIgnored) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(this)
                .edit();
        editor.putBoolean("batteryStu", false);
        editor.apply();
        optimizeCheckBox.setBackgroundResource(R.drawable.uncheck_box);
      } else {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(this)
                .edit();
        editor.putBoolean("batteryStu", true);
        editor.apply();
        optimizeCheckBox.setBackgroundResource(R.drawable.check_box);
      }
    }
  }

  /**
   * Back does not close the screen directly. It opens a confirmation dialog that neither back nor
   * an outside touch can dismiss; its two buttons get DialogClickListener with indexes 0 and 1.
   */
  @Override
  public final void onBackPressed() {

    final Dialog dialog = new Dialog(LockSettingPreference.this);
    // requestWindowFeature must come before setContentView, or Android throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.back_popup);
    // A transparent window background lets the shape of the back_popup layout show instead of the
    // default dialog frame.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(false);

    View btnYes = dialog.findViewById(R.id.unSaveYes);
    btnYes.setOnClickListener(new DialogClickListener(this, dialog, 0));

    View btnNo = dialog.findViewById(R.id.unSaveNo);
    btnNo.setOnClickListener(new DialogClickListener(this, dialog, 1));

    // Full width and content height; the window exists once setContentView has run.
    Objects.requireNonNull(dialog.getWindow())
            .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * The receiver is unregistered under the same API check used to register it, because
   * unregistering a receiver that was never registered throws IllegalArgumentException.
   */
  @Override
  public final void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      unregisterReceiver(batteryStateReceiver);
    }
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    super.onPause();
    if (adView != null) {
      adView.pause();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (adView != null) {
      adView.resume();
    }
  }

}
