/*
 * Covers the settings screen's action rows, its battery-optimisation checkbox and tips panel, its
 * banner ad and its exit dialog. open() sets whether the app is exempt from battery optimisation
 * before creating the activity, because the screen reads that state when it is created. checked()
 * compares the checkbox image and the stored "batteryStu" flag with the expected state.
 */
package com.dralanor.emoji.lockscreen.pattern;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    final Application app = RuntimeEnvironment.getApplication();
    LockSettingPreference s;

    void open(boolean exempt) {
        power(exempt);
        s = Robolectric.buildActivity(LockSettingPreference.class).setup().get();
    }

    void power(boolean exempt) {
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), exempt);
    }

    Intent click(int id) {
        s.findViewById(id).performClick();
        // Reads the next activity the screen started after the click, or null if it started none.
        return shadowOf(s).getNextStartedActivity();
    }

    void checked(boolean on) {
        assertEquals(on ? R.drawable.check_box : R.drawable.uncheck_box,
                shadowOf(s.optimizeCheckBox.getBackground()).getCreatedFromResId());
        // The default is the opposite of the expected value, so the check fails if "batteryStu"
        // was never written.
        assertEquals(on, PreferenceManager.getDefaultSharedPreferences(s).getBoolean("batteryStu", !on));
    }

    int tips() {
        return s.batteryInfoTips.getVisibility();
    }

    @Test
    public void actionsStartWhatTheySay() {
        open(false);
        assertEquals("android.app.action.SET_NEW_PASSWORD", click(R.id.default_lock).getAction());
        Intent chooser = click(R.id.shareApp);
        assertEquals(ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(EXTRA_INTENT);
        assertEquals(ACTION_SEND, send.getAction());
        String text = send.getStringExtra(EXTRA_TEXT);
        assertTrue(text.startsWith(s.getString(R.string.app_name)));
        // The shared text ends with the store page address for this package.
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + s.getPackageName()));
        Intent web = click(R.id.privacy);
        assertEquals(ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().contains("privacy"));
        // From here on, starting an activity that has no matching handler throws
        // ActivityNotFoundException, so the share click starts nothing and the screen shows its
        // toast instead.
        shadowOf(app).checkActivities(true);
        assertNull(click(R.id.shareApp));
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createShowsExemptionAndBannerAndWhitelistChangeUpdatesIt() {
        open(true);
        checked(true);
        // The banner view must sit directly inside the ad layout.
        assertSame(s.findViewById(R.id.adLayoutSetting), s.adView.getParent());
        power(false);
        // Broadcasting the whitelist change after the exemption is revoked makes the screen
        // re-read the exemption and uncheck the box.
        app.sendBroadcast(new Intent("android.os.action.POWER_SAVE_WHITELIST_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        checked(false);
        assertTrue(s.batteryStateFlag);
    }

    @Test
    public void tipsDenyAllowAndReturnRefreshesOnlyWithFlag() {
        open(false);
        checked(false);
        // Clicking the battery row shows the tips panel; deny hides it again without starting
        // anything.
        click(R.id.batteryOptiBar);
        assertEquals(View.VISIBLE, tips());
        click(R.id.denyBtn);
        assertEquals(View.GONE, tips());
        click(R.id.batteryOptiBar);
        // Setting the flag before allow shows that allow clears it while it opens the optimisation
        // settings for a result.
        s.batteryStateFlag = true;
        s.findViewById(R.id.allowBtn).performClick();
        assertEquals(View.GONE, tips());
        ShadowActivity.IntentForResult r = shadowOf(s).getNextStartedActivityForResult();
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", r.intent.getAction());
        assertFalse(s.batteryStateFlag);
        power(true);
        // The exemption is granted now, but the flag is clear, so the returning result does not
        // refresh the checkbox.
        shadowOf(s).receiveResult(r.intent, 0, null);
        checked(false);
        s.batteryStateFlag = true;
        // With the flag set, the same result re-reads the exemption and checks the box.
        shadowOf(s).receiveResult(r.intent, 0, null);
        checked(true);
    }

    @Test
    public void backAsksThenNoOpensStoreAndYesCloses() {
        open(false);
        s.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(s.isFinishing());
        // "No" dismisses the dialog and opens the developer's store page instead of closing the
        // screen.
        d.findViewById(R.id.unSaveNo).performClick();
        assertFalse(d.isShowing());
        Intent store = shadowOf(s).getNextStartedActivity();
        assertEquals(ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
        s.onBackPressed();
        // A second back press shows the dialog again, and "Yes" finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.unSaveYes).performClick();
        assertTrue(s.isFinishing());
    }
}
