/*
 * Checks ads start-up on app launch under Robolectric. Each test resets the ads manager singleton,
 * runs MyApplication.onCreate and reads the manager's state, counting completions by the MobileAds
 * log lines that MobileAdsInitListener writes.
 */
package com.dralanor.emoji.lockscreen.pattern;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import mobileads.AdsSettingManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsStartupTest {
    final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    // The manager outlives a test (one per class loader): start over.
    static AdsSettingManager fresh() throws Exception {
        Field f = AdsSettingManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Setting the static instance to null makes getInstance build a new manager, and clearing
        // the log sets the count back to zero.
        f.set(null, null);
        ShadowLog.clear();
        return AdsSettingManager.getInstance();
    }

    static int calls() {
        return ShadowLog.getLogsForTag("MobileAds").size();
    }

    @Test
    public void appStartInitializesOnce() throws Exception {
        // The launch Robolectric performed before the test has already initialized the real
        // singleton.
        assertTrue(AdsSettingManager.getInstance().initialized);
        AdsSettingManager m = fresh();
        app.onCreate();
        assertTrue(m.initialized);
        assertFalse(m.initializing);
        assertTrue(m.listeners.isEmpty());
        assertEquals(1, calls());
        assertNull(m.manager.settings);
        app.onCreate();
        // A second launch on an initialized manager must neither start again nor log again.
        assertEquals(1, calls());
    }

    @Test
    public void whileInitializingOnlyQueues() throws Exception {
        AdsSettingManager m = fresh();
        // With initializing set, a launch only adds its listener to the queue and builds no
        // manager.
        m.initializing = true;
        app.onCreate();
        assertEquals(1, m.listeners.size());
        assertNull(m.manager);
        assertEquals(0, calls());
        // Reset so the half-started state does not carry over, although fresh replaces the
        // instance anyway.
        m.initializing = false;
    }

    @Test
    public void setTagIsSent() throws Exception {
        AdsSettingManager m = fresh();
        m.requestSettings.secondaryTag = 1;
        app.onCreate();
        assertEquals(1, m.manager.settings.secondaryTag);
    }

    @Test
    public void flagsPickBackground() throws Exception {
        AdsSettingManager m = fresh();
        app.getSharedPreferences("ads_flags", 0).edit()
                .putBoolean("init_on_serial_executor", true).putBoolean("init_on_bg_thread", true).commit();
        app.onCreate();
        // The background start is polled for up to 100 x 20 ms, about two seconds.
        for (int i = 0; i < 100 && !m.initialized; i++) {
            Thread.sleep(20);
        }
        assertTrue(m.initialized);
        assertEquals(1, calls());
    }
}
