/*
 * Sets up the first unlock pattern and switches the lock screen on once the pattern is confirmed.
 * It uses the same two-stage draw-and-confirm flow as the change screen and also writes to a
 * private "SettingPreference" file. There, "LockScreen" is cleared on create and set on confirm,
 * and "finishActivity" records how the screen ended: 2 for confirm and 1 for cancel. The pattern
 * itself goes to the default shared preferences under "city", and confirm reports RESULT_OK to the
 * caller.
 */
package com.dralanor.emoji.lockscreen.pattern;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import base.BaseActivity;

import java.util.ArrayList;

import base.PatternCallbacks;

public class InsertPatternActivity extends BaseActivity {
    public static String savedPattern;
    public Button continueButton;
    public ArrayList patternCells;
    /**
     * Built with 25 here, where the change screen passes 16; PatternCallbacks also receives this
     * activity.
     */
    public final PatternCallbacks patternListener = new PatternCallbacks(25, this);
    public SharedPreferences preferences;

    @SuppressLint({"SetTextI18n"})
    public void confirmButtonAction(View v) {
        if (getApplicationContext().getString(R.string.conti).contentEquals(continueButton.getText())) {
            SimpleLockScreen.lockPatternView.clearPattern();
            SimpleLockScreen.infoText.setText(R.string.redraw_pattern_to_confirm_message);
            continueButton.setText(R.string.conf);
            continueButton.setEnabled(false);
        } else {
            // Second stage: the cells from the redraw are serialized into the static savedPattern
            // and stored under "city".
            savedPattern = LockPatternView.patternToString(patternCells);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putString("city", savedPattern).apply();
            // Separate apply calls on SettingPreference, each queued asynchronously; together they
            // mark the lock as enabled and the exit as a confirm.
            preferences.edit().putBoolean("LockScreen", true).apply();
            preferences.edit().putInt("finishActivity", 2).apply();
            // RESULT_OK tells a caller that used startActivityForResult that a pattern was saved.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_insert);
        // From API 23, drawing over other apps needs the user's grant; without it this opens the
        // system settings page for this package, while setup here goes on underneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
        }
        preferences = getSharedPreferences("SettingPreference", MODE_PRIVATE);
        // Cleared on entry so the lock stays off unless this screen ends through confirm.
        preferences.edit().putBoolean("LockScreen", false).apply();
        SimpleLockScreen.infoText = findViewById(R.id.lock_text_info);
        SimpleLockScreen.lockPatternView = findViewById(R.id.lock_pattern_view);
        SimpleLockScreen.lockPatternView.setTactileFeedbackEnabled(false);
        continueButton = findViewById(R.id.insert_pattern_continue);
        SimpleLockScreen.infoText.setText(R.string.draw_pattern_and_press_continue);
        SimpleLockScreen.lockPatternView.setOnPatternListener(patternListener);
        Window window = getWindow();
        // The bar colors set next take effect only with this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
    }

    public void cancelButtonAction(View v) {
        // finish only schedules the close, so the next line still runs and records 1 for a cancel.
        finish();
        preferences.edit().putInt("finishActivity", 1).apply();
    }
}
