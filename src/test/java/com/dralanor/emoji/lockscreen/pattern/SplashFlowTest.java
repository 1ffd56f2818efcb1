/*
 * Follows the app from Splash through the two permission screens to LockSettingPreference. Splash
 * picks its next screen from three inputs: the overlay permission, the enabled notification
 * listeners, and the step flags stored in "PermissionPreference". It moves on either when its next
 * button is clicked or when a 5-second timer fires. Each permission screen records its flag once
 * its permission is granted. When relaunched with the "ScreenNxt" extra, a permission screen
 * forwards to the next step after a short delay and finishes.
 */
package com.dralanor.emoji.lockscreen.pattern;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    final Application app = RuntimeEnvironment.getApplication();

    Intent next() {
        // Runs posted work first, then pops the next started activity, or null if there is none.
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Returns the short class name of the screen Splash navigates to, with the network present or
     * absent and with navigation by timeout or by click.
     */
    String route(boolean online, boolean byTimeout) {
        if (!online) {
            // A null active network makes Splash treat itself as offline, which selects the plain
            // next button instead of the ad button.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(online ? R.drawable.next_btn_ad : R.drawable.next_btn, shadowOf(splash.nextButton.getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, splash.mainGifView.getVisibility());
        if (byTimeout) {
            // Nothing starts before the timer, and idling for 5 seconds fires it.
            assertNull(next());
            shadowOf(getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        } else {
            splash.nextButton.performClick();
        }
        assertTrue(splash.isFinishing());
        // Whichever way Splash leaves, no interstitial ad is left behind.
        assertNull(splash.interstitialAd);
        return next().getComponent().getShortClassName();
    }

    void pref(String key) {
        // Writes a step flag as if that permission screen had already been completed.
        app.getSharedPreferences("PermissionPreference", 0).edit().putBoolean(key, true).commit();
    }

    @Test
    public void appStartsOnSplash() {
        assertTrue(app instanceof MyApplication);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(splash.findViewById(R.id.button_next).isShown());
        assertTrue(splash.findViewById(R.id.mainImageView) != null);
    }

    @Test
    public void overlayMissingGoesToFirstPermission() {
        // Overlay permission defaults to denied, so even online and with a click Splash goes to
        // the first permission screen.
        assertEquals(".PermissionScreen1", route(true, false));
    }

    @Test
    public void recordedStepsGoToSettings() {
        pref("_first_Perm1");
        pref("second_Perm2");
        // With both step flags recorded, Splash skips the permission screens even though overlay
        // permission was never granted.
        assertEquals(".LockSettingPreference", route(false, true));
    }

    @Test
    public void listenerMissingGoesToSecondPermission() {
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(".PermissionScreen2", route(true, true));
    }

    @Test
    public void listenerGrantedGoesToSettings() {
        ShadowSettings.setCanDrawOverlays(true);
        // Lists the app's listener service in the secure setting that Splash reads to decide
        // whether the listener is enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/.service.LockNotificationListening");
        assertEquals(".LockSettingPreference", route(false, false));
    }

    @Test
    public void timeoutRemovedWithSplash() {
        Robolectric.buildActivity(Splash.class).setup().pause().stop().destroy();
        // Idling past 5 seconds after destroy starts nothing, so the timer is removed together
        // with the activity.
        shadowOf(getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    void forward(Class<? extends android.app.Activity> screen, Intent relaunch, String to) {
        // The relaunch intent must carry ScreenNxt. Building the screen with it starts nothing at
        // once; after 450 ms the next screen opens and this one finishes.
        assertTrue(relaunch.getBooleanExtra("ScreenNxt", false));
        ActivityController<?> again = Robolectric.buildActivity(screen, relaunch).setup();
        assertNull(next());
        shadowOf(getMainLooper()).idleFor(450, TimeUnit.MILLISECONDS);
        assertEquals(to, next().getComponent().getShortClassName());
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void overlayStepMovesOnWhenAllowed() {
        PermissionScreen1 screen = Robolectric.buildActivity(PermissionScreen1.class).setup().get();
        screen.findViewById(R.id.getStartedBtn).performClick();
        Intent settings = next();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Granting the overlay app op is enough for the screen to record _first_Perm1 without any
        // further lifecycle call.
        shadowOf(screen.appOpsManager).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(screen.prefs.getBoolean("_first_Perm1", false));
        // The host drops TaskStackBuilder's relaunch; the screen's own intent is what it relaunches.
        forward(PermissionScreen1.class, screen.getIntent(), ".PermissionScreen2");
    }

    @Test
    public void notificationStepMovesOnWhenListed() {
        PermissionScreen2 screen = Robolectric.buildActivity(PermissionScreen2.class).setup().get();
        screen.findViewById(R.id.getStartedBtn2).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next().getAction());
        // A change notification while the app is still unlisted starts nothing.
        screen.resolver.notifyChange(screen.notificationListenersUri, null);
        assertNull(next());
        // Once the service is listed, the next change notification makes the screen record
        // second_Perm2.
        Settings.Secure.putString(screen.resolver, "enabled_notification_listeners", app.getPackageName() + "/.service.LockNotificationListening");
        screen.resolver.notifyChange(screen.notificationListenersUri, null);
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.prefs.getBoolean("second_Perm2", false));
        forward(PermissionScreen2.class, screen.getIntent(), ".LockSettingPreference");
    }
}
