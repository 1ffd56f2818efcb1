/*
 * Exercises the lock screen path end to end. Turning the lock on starts LockScreenService, and its
 * screen-off handling opens SimpleLockScreen. The lock screen shows the wallpaper chosen in
 * WallpaperActivity and closes only when the pattern stored under "city" is drawn. The
 * notification listener toggles the static allowBackground flag for call notifications. Static
 * flags carry over from one test to the next, so reset() clears them after each one.
 */
package com.dralanor.emoji.lockscreen.pattern;

import static android.view.KeyEvent.*;
import static com.dralanor.emoji.lockscreen.pattern.service.LockNotificationListening.allowBackground;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.*;
import android.preference.PreferenceManager;
import android.service.notification.*;
import android.view.*;
import app.lockscreen.handlers.PatternFeedback;
import com.dralanor.emoji.lockscreen.pattern.service.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // The chained assignment sets all three static flags to false; without it, a test that
        // leaves isRunning true would change what the next test sees.
        LockScreenService.isRunning = allowBackground = MyApplication.lockScreenSuppressed = false;
    }

    /**
     * Idling the main looper first runs posted work such as broadcast receivers; then the next
     * started activity is popped, or null if none was started.
     */
    Intent started() {
        idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Wraps an otherwise empty notification that carries only the given category, which is all the
     * listener's category check reads.
     */
    StatusBarNotification sbn(String c) {
        var n = new Notification();
        n.category = c;
        return new StatusBarNotification("p", "p", 1, null, 0, 0, n, android.os.Process.myUserHandle(), null, 0);
    }

    @Test
    public void startedServiceLocksOnScreenOff() {
        // Because LockScreenUnlock is set before the settings screen is created, creating it
        // starts LockScreenService.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("LockScreenUnlock", true).commit();
        buildActivity(LockSettingPreference.class).setup();
        var i = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, LockScreenService.class), i.getComponent());
        // The service is built from the exact intent the settings screen sent.
        var c = buildService(LockScreenService.class, i).create();
        assertNotNull(shadowOf(c.get()).getLastForegroundNotification());
        assertTrue(LockScreenService.isRunning);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        var lock = started();
        assertEquals(new ComponentName(app, SimpleLockScreen.class), lock.getComponent());
        // The lock activity is started from a service, which has no task of its own, so NEW_TASK
        // must be set.
        assertNotEquals(0, lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        c.destroy();
        assertFalse(LockScreenService.isRunning);
        // After destroy the service no longer reacts to screen off, so no lock activity starts.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(started());
    }

    @Test
    public void lockShowsPickedBackgroundOpensToSavedPattern() {
        buildActivity(LockSettingPreference.class).setup().get().findViewById(R.id.background).performClick();
        var w = buildActivity(WallpaperActivity.class, started()).setup().get();
        w.findViewById(R.id.wall3).performClick();
        assertTrue(w.isFinishing());
        assertEquals(3, app.getSharedPreferences("SettingPreference", 0).getInt("selecttheme", 0));
        // Stores "123" as the saved pattern the lock screen compares against.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("city", "123").commit();
        var c = buildActivity(SimpleLockScreen.class).setup();
        var l = c.get();
        assertTrue(l.rootLayout.isAttachedToWindow());
        assertEquals(R.drawable.image3, shadowOf(l.backgroundImage.getDrawable()).getCreatedFromResId());
        assertTrue(l.timeText.length() > 0);
        // A full back press is dispatched; the later isFinishing check shows that it does not
        // close the lock.
        l.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
        l.dispatchKeyEvent(new KeyEvent(ACTION_UP, KEYCODE_BACK));
        // The pattern view is a static field; giving it a 300 by 300 size before the patterns are
        // entered lets the drawn digits land on cells.
        SimpleLockScreen.lockPatternView.layout(0, 0, 300, 300);
        AppRunner.draw("147");
        // "147" does not match "123", so unlockState stays 0, the activity stays open and the view
        // switches to Wrong mode.
        assertEquals(0, l.unlockState);
        assertFalse(l.isFinishing());
        assertEquals(PatternFeedback.Wrong, SimpleLockScreen.lockPatternView.displayMode);
        AppRunner.draw("123");
        assertEquals(1, l.unlockState);
        assertTrue(l.isFinishing());
        c.pause().stop().destroy();
        idleMainLooper();
        // Tearing the activity down detaches the root layout from the window.
        assertFalse(l.rootLayout.isAttachedToWindow());
    }

    @Test
    public void callNotificationAllowsBackground() {
        var s = new LockNotificationListening();
        // A message notification leaves the flag clear; only a call sets it, and removing the call
        // clears it again.
        s.onNotificationPosted(sbn(Notification.CATEGORY_MESSAGE));
        assertFalse(allowBackground);
        s.onNotificationPosted(sbn(Notification.CATEGORY_CALL));
        assertTrue(allowBackground);
        s.onNotificationRemoved(sbn(Notification.CATEGORY_CALL));
        assertFalse(allowBackground);
    }
}
