/*
 * Reacts to full-screen ad events on the splash screen and chooses the next screen when the ad is
 * dismissed. Each of the three events clears the splash's interstitialAd reference. On dismissal
 * it sends the user to the overlay permission screen, the notification access screen or lock
 * settings, depending on stored flags and system state. It then finishes the splash with a slide
 * animation.
 */
package app.lockscreen.handlers;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.dralanor.emoji.lockscreen.pattern.LockSettingPreference;
import com.dralanor.emoji.lockscreen.pattern.PermissionScreen1;
import com.dralanor.emoji.lockscreen.pattern.PermissionScreen2;
import com.dralanor.emoji.lockscreen.pattern.R;
import com.dralanor.emoji.lockscreen.pattern.Splash;

import interstitial.FullScreenContentCallback;

public final class SplashAdCallback extends FullScreenContentCallback {
    /**
     * The load listener that created this callback. Its splash field gives access to the splash
     * activity.
     */
    public final SplashAdLoadListener owner;

    public SplashAdCallback(SplashAdLoadListener splashAdLoadListener) {
        this.owner = splashAdLoadListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        this.owner.splash.interstitialAd = null;
        Splash splashActivity = this.owner.splash;
        boolean firstPermissionGranted = splashActivity.prefs.getBoolean("_first_Perm1", false);
        Intent intent;
        // First choice is the overlay permission screen. It is shown only when "_first_Perm1" is
        // unset and the splash reports the overlay permission missing.
        if (!firstPermissionGranted && splashActivity.isOverlayPermissionMissing()) {
            intent = new Intent(splashActivity.getApplicationContext(), PermissionScreen1.class);
        } else if (splashActivity.prefs.getBoolean("second_Perm2", false)) {
            intent = new Intent(splashActivity.getApplicationContext(), LockSettingPreference.class);
        } else {
            // The secure setting holds the enabled notification listeners as one string, and a
            // match on the package name counts as granted. A null value, or a list without this
            // package, leads to PermissionScreen2. A list containing the package leads to
            // LockSettingPreference.
            String enabledListeners = Settings.Secure.getString(splashActivity.getContentResolver(), "enabled_notification_listeners");
            // Notification listener access is not granted yet
            if (enabledListeners == null || !enabledListeners.contains(splashActivity.getPackageName())) {
                intent = new Intent(splashActivity.getApplicationContext(), PermissionScreen2.class);
                // This branch starts the screen, sets the transition and finishes the splash
                // itself, then returns, so the shared code at the end does not run a second time.
                splashActivity.startActivity(intent);
                splashActivity.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
                splashActivity.finish();
                return;
            }
            intent = new Intent(splashActivity.getApplicationContext(), LockSettingPreference.class);
        }
        // overridePendingTransition follows startActivity so the slide animation applies to this
        // transition.
        splashActivity.startActivity(intent);
        splashActivity.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
        splashActivity.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        this.owner.splash.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.owner.splash.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
