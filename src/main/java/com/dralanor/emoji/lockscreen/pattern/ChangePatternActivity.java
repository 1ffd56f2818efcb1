/*
 * Lets the user draw a replacement unlock pattern, confirm it by drawing it again, and store it.
 * onCreate puts the layout's text and pattern views into SimpleLockScreen's static fields and
 * attaches patternListener. confirmButtonAction then runs in two stages, chosen by the button's
 * label. The second stage writes the serialized patternCells to the default shared preferences and
 * closes the screen.
 */
package com.dralanor.emoji.lockscreen.pattern;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import base.PatternCallbacks;

import base.BaseActivity;

import java.util.ArrayList;

public class ChangePatternActivity extends BaseActivity {
    /**
     * Static, so the confirmed pattern string can still be read through the class after this
     * activity finishes; it is set in the confirm stage below.
     */
    public static String savedPattern;
    public Button continueButton;
    public ArrayList patternCells;
    public final PatternCallbacks patternListener = new PatternCallbacks(16, this);

    @SuppressLint({"SetTextI18n"})
    public void confirmButtonAction(View v) {
        // Stage one: while the button still shows the continue text, the first drawing is cleared,
        // the prompt asks for a redraw, and the button is relabeled to confirm and disabled, so
        // the next press takes the else branch.
        if (getApplicationContext().getString(R.string.conti).contentEquals(continueButton.getText())) {
            SimpleLockScreen.lockPatternView.clearPattern();
            SimpleLockScreen.infoText.setText(R.string.redraw_pattern_to_confirm_message);
            continueButton.setText(R.string.conf);
            continueButton.setEnabled(false);
        } else {
            ChangePatternActivity.savedPattern = LockPatternView.patternToString(patternCells);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            // The serialized pattern is stored under the key "city"; apply writes asynchronously,
            // so finish does not wait for the disk write.
            editor.putString("city", ChangePatternActivity.savedPattern).apply();
            finish();
        }
    }

    /**
     * Empty body, so the back key does nothing and the screen is left through the cancel or
     * confirm buttons.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_insert);
        // These views go into SimpleLockScreen's static fields, which confirmButtonAction reads,
        // so they must be bound here before any button press.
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
        finish();
    }
}
