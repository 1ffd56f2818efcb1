/*
 * Checks two things. Opening the settings screen starts an in-app review only when the Play Store
 * package is installed. TimeTickReceiver writes the time and date into two views on each tick. A
 * completed review flow is detected only from log entries under the "ReviewFlow" tag.
 */
package com.dralanor.emoji.lockscreen.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import clock.TimeTickReceiver;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReviewFlowTest {
    private static boolean flowFinished() {
        // True once anything has been logged under "ReviewFlow"; ShadowLog keeps its entries for
        // the whole test.
        return !ShadowLog.getLogsForTag("ReviewFlow").isEmpty();
    }

    private static LockSettingPreference openSettings() {
        LockSettingPreference screen = Robolectric.buildActivity(LockSettingPreference.class).setup().get();
        // The review request completes through posted work, so the main looper is idled before the
        // screen's started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void withPlayStoreTheReviewFlowRunsThroughTheWrapperToItsEnd() {
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        // Installing the store's package in the shadow package manager is what makes the settings
        // screen launch the review wrapper, as the test without it shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
        Intent started = shadowOf(openSettings()).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), started.getComponent().getClassName());
        // Nothing is logged before the wrapper activity runs.
        assertTrue(!flowFinished());

        PlayCoreDialogWrapperActivity wrapper =
                Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, started).create().get();
        // Creating the wrapper from the launched intent and idling lets it finish and the flow log
        // its end.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wrapper.isFinishing());
        assertTrue(flowFinished());
    }

    @Test
    public void withoutPlayStoreTheScreenOpensAndNoReviewStarts() {
        LockSettingPreference screen = openSettings();
        // Without the store package no activity is started and nothing is logged.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(!flowFinished());
    }

    @Test
    public void eachTimeTickShowsTheTimeAndDate() {
        Application app = RuntimeEnvironment.getApplication();
        TextView time = new TextView(app);
        TextView date = new TextView(app);
        app.registerReceiver(new TimeTickReceiver(time, date), new IntentFilter(Intent.ACTION_TIME_TICK));
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        // Accepts an hour of one or two digits, a colon, two minute digits and any suffix, for
        // example "9:05 PM" or "21:05".
        assertTrue(time.getText().toString().matches("\\d{1,2}:\\d{2}.*"));
        // The date must begin with today's full weekday name and a comma, for example "Monday, ".
        assertTrue(date.getText().toString().startsWith(new SimpleDateFormat("EEEE, ").format(new Date())));
    }
}
