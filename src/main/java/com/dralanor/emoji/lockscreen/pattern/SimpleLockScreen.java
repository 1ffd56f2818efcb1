/*
 * Pattern lock screen shown as an overlay window. onCreate picks the window type and flags by API
 * level, inflates the pattern layout into rootLayout, adds it through WindowManager, then sets the
 * background theme, the pattern listener and the clock font. The static instance, lockPatternView
 * and infoText are public, so other classes can reach the current screen, and onDestroy sets
 * MyApplication.lockScreenSuppressed from unlockState. onResume starts a minute-tick clock
 * receiver and onPause removes it. onPause also moves the task back to the front unless
 * LockNotificationListening allows the background, and onKeyDown swallows back.
 */
package com.dralanor.emoji.lockscreen.pattern;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralanor.emoji.lockscreen.pattern.service.LockNotificationListening;

import app.lockscreen.handlers.ReviewAndClockHelper;

import base.BaseActivity;
import base.PatternCallbacks;

import clock.TimeTickReceiver;

import windowcompat.CutoutModeHelper;

public class SimpleLockScreen extends BaseActivity {

  /**
   * Static, so it keeps pointing at the last screen's view until another onCreate replaces it.
   */
  public static LockPatternView lockPatternView;
  public static SimpleLockScreen instance = null;
  public static TextView infoText;
  public final PatternCallbacks patternListener = new PatternCallbacks(18, this);
  public TextView timeText;
  public TextView dateText;
  public Button continueButton;
  public RelativeLayout rootLayout;
  public WindowManager windowManager;
  public ImageView backgroundImage;
  public TimeTickReceiver timeTickReceiver;
  /**
   * Reset to 0 in onCreate; onDestroy sets lockScreenSuppressed to true when it is 0 and to false
   * for any other value.
   */
  public int unlockState = 0;
  public SharedPreferences settingsPrefs;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    int currentapiVersion = Build.VERSION.SDK_INT;

    WindowManager.LayoutParams localLayoutParams;

    // API 23 and 24 use TYPE_TOAST with keyguard flags, API 26 uses TYPE_APPLICATION_OVERLAY with
    // show-when-locked, and 27 and up use the overlay type with neither keyguard flag. Every other
    // level uses TYPE_SYSTEM_ERROR, including API 25, which is above N (24) and is neither O (26)
    // nor 27 or higher.
    if (currentapiVersion <= Build.VERSION_CODES.N && currentapiVersion >= Build.VERSION_CODES.M) {

      localLayoutParams = new WindowManager.LayoutParams(
              WindowManager.LayoutParams.TYPE_TOAST,
              WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                      | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                      | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
              PixelFormat.TRANSLUCENT);

    } else if (currentapiVersion == Build.VERSION_CODES.O) {

      // From API 26, apps can add overlay windows only with TYPE_APPLICATION_OVERLAY.
      localLayoutParams = new WindowManager.LayoutParams(
              WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
              WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                      | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
              PixelFormat.TRANSLUCENT);
    } else if (currentapiVersion >= Build.VERSION_CODES.O_MR1) {

      localLayoutParams = new WindowManager.LayoutParams(
              WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
              WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
              PixelFormat.TRANSLUCENT);

    } else {

      localLayoutParams = new WindowManager.LayoutParams(
              WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
              WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                      | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                      | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
              PixelFormat.TRANSLUCENT);

    }

    // On API 28 and up, the short-edges cutout mode is ORed in so the window can extend into the
    // display cutout.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      CutoutModeHelper.setCutoutMode(localLayoutParams, localLayoutParams.layoutInDisplayCutoutMode
              | WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }

    windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    rootLayout = new RelativeLayout(getBaseContext());

    // The same params go to the activity window and to the overlay added below.
    getWindow().setAttributes(localLayoutParams);
    getWindow().setNavigationBarColor(Color.BLACK);

    View.inflate(SimpleLockScreen.this, R.layout.activity_pattern_active, rootLayout);
    // The overlay is a separate window owned by WindowManager and stays until onDestroy removes
    // it. Without the draw-over-other-apps permission, addView throws.
    windowManager.addView(rootLayout, localLayoutParams);

    SimpleLockScreen.instance = SimpleLockScreen.this;

    unlockState = 0;

    // Preferences
    PreferenceManager.getDefaultSharedPreferences(SimpleLockScreen.this);

    backgroundImage = rootLayout.findViewById(R.id.imgBackground);

    settingsPrefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
    // selecttheme values 1 to 9 select image1 to image9, default 1; for example 4 shows image4,
    // and any other value keeps the layout's own background.
    if (settingsPrefs.getInt("selecttheme", 1) == 1) {
      backgroundImage.setImageResource(R.drawable.image1);

    } else if (settingsPrefs.getInt("selecttheme", 1) == 2) {
      backgroundImage.setImageResource(R.drawable.image2);

    } else if (settingsPrefs.getInt("selecttheme", 1) == 3) {
      backgroundImage.setImageResource(R.drawable.image3);

    } else if (settingsPrefs.getInt("selecttheme", 1) == 4) {
      backgroundImage.setImageResource(R.drawable.image4);

    } else if (settingsPrefs.getInt("selecttheme", 1) == 5) {
      backgroundImage.setImageResource(R.drawable.image5);

    } else if (settingsPrefs.getInt("selecttheme", 1) == 6) {
      backgroundImage.setImageResource(R.drawable.image6);

    } else if (settingsPrefs.getInt("selecttheme", 1) == 7) {
      backgroundImage.setImageResource(R.drawable.image7);

    } else if (settingsPrefs.getInt("selecttheme", 1) == 8) {
      backgroundImage.setImageResource(R.drawable.image8);

    } else if (settingsPrefs.getInt("selecttheme", 1) == 9) {
      backgroundImage.setImageResource(R.drawable.image9);
    }

    infoText = rootLayout.findViewById(R.id.lock_text_info);

    SimpleLockScreen.lockPatternView = rootLayout.findViewById(R.id.lock_pattern_view);
    SimpleLockScreen.lockPatternView.setTactileFeedbackEnabled(false);

    RelativeLayout screenLockPinBar = rootLayout.findViewById(R.id.ld);
    screenLockPinBar.setVisibility(View.GONE);

    continueButton = rootLayout.findViewById(R.id.insert_pattern_continue);

    infoText.setText(R.string.draw_pattern_and_press_continue);
    SimpleLockScreen.lockPatternView.setOnPatternListener(patternListener);

    timeText = rootLayout.findViewById(R.id.tvTime);
    dateText = rootLayout.findViewById(R.id.tvDate);
    // Loaded from assets on every onCreate; createFromAsset throws if the font file is missing.
    Typeface custom_font = Typeface.createFromAsset(getAssets(), "HelveticaNeue-Thin.otf");
    timeText.setTypeface(custom_font);

    // Immersive sticky keeps the navigation bar hidden; a swipe shows it briefly and it then hides
    // again.
    rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  /**
   * The flag is written before removeView, so it is set even if removeView throws, for example
   * IllegalArgumentException when the view is not attached.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    try {
      if (unlockState == 0) {
        MyApplication.lockScreenSuppressed = true;

      } else {
        MyApplication.lockScreenSuppressed = false;
      }

      windowManager.removeView(rootLayout);
      rootLayout.removeAllViews();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();

    // Null only if onResume never ran; every onResume creates a new receiver, which replaces the
    // old reference before the next pause.
    if (timeTickReceiver != null) {
      unregisterReceiver(timeTickReceiver);
    }

    MyApplication.lockScreenSuppressed = true;

    // Unless the static allowBackground flag is true, leaving the screen brings this task back to
    // the front at once; moveTaskToFront needs the REORDER_TASKS permission.
    if (!LockNotificationListening.allowBackground) {
      ActivityManager activityManager = (ActivityManager) getApplicationContext()
              .getSystemService(Context.ACTIVITY_SERVICE);
      activityManager.moveTaskToFront(getTaskId(), 0);
    }

  }

  @Override
  public final void onResume() {
    MyApplication.lockScreenSuppressed = true;

    // Fills both text views right away, because TIME_TICK only arrives at the next minute
    // boundary.
    new ReviewAndClockHelper(timeText, dateText, 28).showTime();

    IntentFilter filter = new IntentFilter();
    // TIME_TICK can be received only by a receiver registered in code, which is why it is
    // registered here and not in the manifest.
    filter.addAction("android.intent.action.TIME_TICK");
    timeTickReceiver = new TimeTickReceiver(timeText, dateText);
    registerReceiver(timeTickReceiver, filter);
    super.onResume();
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Skipping super for back means the key is never tracked, so the default back handling in
    // onKeyUp never runs and back cannot close the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return false;
    }

    return super.onKeyDown(keyCode, event);
  }

}
