/*
 * Launch screen. It starts loading an interstitial ad, shows full screen with the navigation bar
 * hidden, and schedules SplashTimeoutTask to run after 5 seconds. The next button is wired to
 * ScreenClickListener, and onDestroy cancels the timeout so it cannot fire after the activity is
 * gone. isOverlayPermissionMissing tells whether the draw-over-apps permission is still needed;
 * below API 23 it stores "_first_Perm1" as true and returns false.
 */
package com.dralanor.emoji.lockscreen.pattern;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import base.BaseActivity;

import clicks.ScreenClickListener;

import interstitial.PopupAd;

import windowcompat.AttributesHelper;

import app.lockscreen.handlers.SplashAdLoadListener;
import app.lockscreen.handlers.SplashTimeoutTask;

import pl.droidsonroids.gif.GifImageView;

import adbuilder.RequestBuilder;

import ads.LoadRequest;

import java.util.concurrent.TimeUnit;

public class Splash extends BaseActivity {

  public SplashTimeoutTask splashTimeoutTask;
  public Handler handler;
  public GifImageView mainGifView;
  public ImageView nextButton;
  public SharedPreferences prefs;
  public PopupAd interstitialAd;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_splash);

    // Load Admob Interstrial
    RequestBuilder adRequest = new RequestBuilder();
    // The load runs in the background while the splash is shown, and SplashAdLoadListener receives
    // the result.
    PopupAd.load(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            new LoadRequest(adRequest),
            new SplashAdLoadListener(this));

    // Android Version Compatible method
    int currentapiVersion = Build.VERSION.SDK_INT;
    getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    if (currentapiVersion >= Build.VERSION_CODES.P) {
      // On API 28 and up, FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen
      // decorations.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      AttributesHelper.apply(getWindow().getAttributes());
    }

    prefs = getSharedPreferences("PermissionPreference", MODE_PRIVATE);

    handler = new Handler();
    splashTimeoutTask = new SplashTimeoutTask(this);
    // 5 seconds converts to 5000 ms, well within int range.
    int secondsDelayed = (int) TimeUnit.SECONDS.toMillis(5);
    handler.postDelayed(splashTimeoutTask, secondsDelayed);

    nextButton = findViewById(R.id.button_next);
    mainGifView = findViewById(R.id.mainImageView);

    nextButton.setOnClickListener(new ScreenClickListener(5, this));
  }

  @Override
  public final void onDestroy() {
    // handler is assigned in onCreate, so it is non-null here whenever onCreate finished.
    handler.removeCallbacks(splashTimeoutTask);
    super.onDestroy();
  }

  public final boolean isOverlayPermissionMissing() {
    // Before API 23 this permission is granted at install time, so the method records the
    // preference and reports nothing missing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("_first_Perm1", true);
      editor.apply();

      return false;

    } else {
      // canDrawOverlays turns true once the user grants the permission in system settings, and the
      // method then returns false.
      return !Settings.canDrawOverlays(this);
    }

  }

}
