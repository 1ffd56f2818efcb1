/*
 * Walks the settings screen through pattern entry. A bar opens InsertPatternActivity for a result,
 * the pattern is drawn and then confirmed by drawing it again. The result handed back to
 * LockSettingPreference turns the lock on, saves the pattern under "city" and starts
 * LockScreenService. enter() performs that sequence, and icon() reads which lock icon the settings
 * screen shows. The settings activity is created fresh for each test by its field initialiser, and
 * prefs reads the default preferences it writes.
 */
package com.dralanor.emoji.lockscreen.pattern;

import static com.dralanor.emoji.lockscreen.pattern.AppRunner.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;

import app.lockscreen.handlers.PatternFeedback;

import com.dralanor.emoji.lockscreen.pattern.service.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PatternFlowTest {
    LockSettingPreference settings = Robolectric.buildActivity(LockSettingPreference.class).setup().get();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);

    /** Clicks a settings bar and enters a pattern on the screen it opens for a result. */
    Activity enter(int bar, String first, String redraw, boolean handBack) {
        settings.findViewById(bar).performClick();
        // Building the entry screen from the intent the settings screen sent gives it the same
        // extras a real launch would.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        Activity entry = Robolectric.buildActivity(InsertPatternActivity.class, started.intent).setup().get();
        Button button = entry.findViewById(R.id.insert_pattern_continue);
        // Continue stays disabled until a first pattern has been drawn.
        assertFalse(button.isEnabled());
        draw(first);
        assertTrue(button.isEnabled());
        button.performClick();
        // After the first click the button shows the confirm label and the screen waits for the
        // redraw.
        assertEquals(entry.getString(R.string.conf), button.getText().toString());
        draw(redraw);
        // After the redraw the button is enabled only if the redraw matches the first pattern; a
        // mismatch leaves it disabled and unclicked.
        if (button.isEnabled()) {
            button.performClick();
        }
        if (handBack) {
            // The entry screen's result code reaches the settings screen's result handler only
            // with handBack, and that handler is where the lock state changes.
            shadowOf(settings).receiveResult(started.intent, shadowOf(entry).getResultCode(), null);
        }
        return entry;
    }

    int icon() {
        // Returns the drawable resource id behind the lock image, R.drawable.on or R.drawable.of.
        return shadowOf(((ImageView) settings.findViewById(R.id.lock_off_on_pin)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void patternTurnsLockOnAndLockBarTurnsItOff() {
        assertEquals(R.drawable.of, icon());
        assertTrue(enter(R.id.screenLockPinBar, "1235", "1235", true).isFinishing());
        assertEquals("1235", prefs.getString("city", null));
        assertTrue(settings.getSharedPreferences("SettingPreference", 0).getBoolean("LockScreen", false));
        assertTrue(prefs.getBoolean("PinCodeLockScreen", false) && prefs.getBoolean("LockScreenUnlock", false) && Constant.lockScreenOn);
        assertEquals(R.drawable.on, icon());
        assertEquals(LockScreenService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());

        settings.findViewById(R.id.screenLockPinBar).performClick();
        // Each getBoolean gets true as its default, so the assertion passes only if every key was
        // actually written as false, not just left absent.
        assertFalse(prefs.getBoolean("PinCodeLockScreen", true) || prefs.getBoolean("LockScreenUnlock", true) || Constant.lockScreenOn);
        assertEquals(R.drawable.of, icon());
        assertEquals(LockScreenService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void mismatchedRedrawKeepsConfirmDisabled() {
        Activity entry = enter(R.id.screenLockPinBar, "1235", "7854", false);
        assertFalse(entry.findViewById(R.id.insert_pattern_continue).isEnabled());
        // The mismatch also puts the static view in SimpleLockScreen into Wrong mode.
        assertEquals(PatternFeedback.Wrong, SimpleLockScreen.lockPatternView.displayMode);
        assertTrue(ShadowToast.showedToast("Wrong pattern, try again"));
        assertFalse(entry.isFinishing());
        // Drawing the first pattern again after a mismatch enables the button.
        draw("1235");
        assertTrue(entry.findViewById(R.id.insert_pattern_continue).isEnabled());
    }

    @Test
    public void changePatternReplacesSavedPatternWhileLockIsOn() {
        enter(R.id.screenLockPinBar, "1235", "1235", true);
        // With the lock already on, the change bar runs the same two-draw entry and replaces the
        // saved pattern while the lock stays on.
        enter(R.id.changePinKeyBar, "4569", "4569", true);
        assertEquals("4569", prefs.getString("city", null));
        assertTrue(ShadowToast.showedToast("Your Pattern Changed Now.."));
        assertTrue(prefs.getBoolean("PinCodeLockScreen", false));
    }

    @Test
    public void cancelSelectsNoPattern() {
        settings.findViewById(R.id.screenLockPinBar).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        InsertPatternActivity entry = Robolectric.buildActivity(InsertPatternActivity.class, started.intent).setup().get();
        // Cancel records finishActivity = 1 in the entry screen's preferences before its result
        // goes back.
        entry.findViewById(R.id.insert_pattern_cancel).performClick();
        assertEquals(1, entry.preferences.getInt("finishActivity", 0));
        shadowOf(settings).receiveResult(started.intent, shadowOf(entry).getResultCode(), null);
        // The result from cancel shows the no-pattern toast and leaves the lock off.
        assertTrue(ShadowToast.showedToast("No Pattern Selected."));
        assertFalse(prefs.getBoolean("PinCodeLockScreen", false));
    }

    @Test
    public void changeScreenSavesConfirmedPattern() {
        // ChangePatternActivity is used on its own here: two matching draws, each followed by
        // continue, save the pattern and close the screen.
        ChangePatternActivity change = Robolectric.buildActivity(ChangePatternActivity.class).setup().get();
        draw("2536");
        change.continueButton.performClick();
        draw("2536");
        change.continueButton.performClick();
        assertEquals("2536", prefs.getString("city", null));
        assertTrue(change.isFinishing());
    }

    @Test
    public void leftoverLockScreen1FlagOpensSettingsAndPatternStillStartsLock() {
        // The flag is written before a new settings screen replaces the one from the field
        // initialiser, so its creation sees the flag.
        prefs.edit().putBoolean("LockScreen1", true).commit();
        settings = Robolectric.buildActivity(LockSettingPreference.class).setup().get();
        assertEquals(R.drawable.of, icon());
        enter(R.id.screenLockPinBar, "1235", "1235", true);
        // The default is true again, so the flag must have been written false once the pattern was
        // accepted.
        assertFalse(prefs.getBoolean("LockScreen1", true));
        assertTrue(prefs.getBoolean("LockScreenUnlock", false) && Constant.lockScreenOn);
        assertEquals(LockScreenService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void entryAsksOverlayPermissionFromApi23() {
        // Forcing SDK_INT to 23 makes the entry screen take its branch that asks for overlay
        // permission, so it starts the system overlay settings as soon as it is created.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        Activity entry = Robolectric.buildActivity(InsertPatternActivity.class).setup().get();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(entry).getNextStartedActivity().getAction());
    }
}
