/*
 * One click listener serves three buttons, chosen by action: the first two open system settings
 * pages for the permissions the lock needs, and the third advances the splash screen.
 */
package clicks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dralanor.emoji.lockscreen.pattern.Splash;

import app.lockscreen.handlers.SplashAdCallback;
import app.lockscreen.handlers.SplashAdLoadListener;

/**
 * 3 opens the overlay permission settings, 4 the notification listener settings, and 5 (the splash
 * next button) shows the loaded interstitial or else moves on at once.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;

    public ScreenClickListener(int i, Activity activity) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (this.action) {
            case 3:
                // The package URI opens the overlay permission page for this app directly instead
                // of the list of all apps.
                activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName())));
                return;
            case 4:
                activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                return;
            default:
                // Any action other than 3 and 4 lands here, so the activity must be the splash
                // screen or the cast fails.
                Splash splash = (Splash) activity;
                // With no loaded ad the user is never held on the splash screen.
                if (splash.interstitialAd != null) {
                    splash.interstitialAd.show(splash);
                } else {
                    // The dismissal routing moves on as if an ad had been closed.
                    new SplashAdCallback(new SplashAdLoadListener(splash)).onAdDismissedFullScreenContent();
                }
        }
    }
}
