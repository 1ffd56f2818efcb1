/*
 * Routes clicks on the lock screen's main settings menu to a behaviour chosen by an integer action
 * code set when the listener is created. Cases 0 to 7 have their own branches and a default covers
 * every other value. The branches toggle the pattern lock, start pattern entry through the
 * activity's first result launcher, open the system password, wallpaper, share and privacy pages,
 * and show or hide the battery tip view. Enabling the lock goes through InsertPatternActivity and
 * its result. Disabling is done here directly and stops LockScreenService. Battery optimisation
 * settings are launched through the second result launcher.
 */
package app.lockscreen.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.dralanor.emoji.lockscreen.pattern.Constant;
import com.dralanor.emoji.lockscreen.pattern.InsertPatternActivity;
import com.dralanor.emoji.lockscreen.pattern.LockSettingPreference;
import com.dralanor.emoji.lockscreen.pattern.R;
import com.dralanor.emoji.lockscreen.pattern.WallpaperActivity;
import com.dralanor.emoji.lockscreen.pattern.service.LockScreenService;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 to 7 each have a case, and any other value
     * shows the battery tip.
     */
    public final int action;
    public final LockSettingPreference activity;

    public MainMenuClickListener(LockSettingPreference lockSettingPreference, int i) {
        this.action = i;
        this.activity = lockSettingPreference;
    }

    @Override
    public final void onClick(View view) {
        LockSettingPreference lockSettingPreference = this.activity;
        // Shown in a short toast only when no app can take the share chooser.
        String errorText = " Sorry, Not able to open!";
        String appName;
        switch (this.action) {
            case 0: {
                // Case 0 is the lock toggle. When "PinCodeLockScreen" is false or was never set,
                // the user must first draw a pattern, so the lock is turned on only after
                // InsertPatternActivity returns its result.
                if (!PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).getBoolean("PinCodeLockScreen", false)) {
                    Intent intent = new Intent(lockSettingPreference, InsertPatternActivity.class);
                    lockSettingPreference.requestLauncherOne.launch(intent);
                    return;
                }
                // Turning the lock off clears both preference flags and Constant.lockScreenOn
                // before stopping the service.
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).edit();
                edit.putBoolean("PinCodeLockScreen", false);
                edit.apply();
                // The icon switches to the off image right after the preference is written, so the
                // toggle shows the new state before the service is stopped.
                lockSettingPreference.lockOffOnPinIcon.setImageResource(R.drawable.of);
                SharedPreferences.Editor unlockEdit = PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).edit();
                unlockEdit.putBoolean("LockScreenUnlock", false);
                unlockEdit.apply();
                Constant.lockScreenOn = false;
                lockSettingPreference.stopService(new Intent(lockSettingPreference, LockScreenService.class));
                return;
            }
            // Case 1 launches pattern entry whatever the current lock state, so the user can set a
            // new pattern while the lock is on.
            case 1:
                lockSettingPreference.requestLauncherOne.launch(new Intent(lockSettingPreference, InsertPatternActivity.class));
                return;
            case 2: {
                // Opens the system screen for setting a device password by action string rather
                // than by class, so whichever settings app handles that action is started.
                lockSettingPreference.startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
                return;
            }
            case 3: {
                lockSettingPreference.startActivity(new Intent(lockSettingPreference, WallpaperActivity.class));
                return;
            }
            case 4:
                // The package name comes from currentActivity and is appended to the store details
                // address. The shared text is therefore the app name, a label and that link.
                appName = lockSettingPreference.currentActivity.getPackageName();
                String shareText = (lockSettingPreference.getResources().getString(R.string.app_name) + " \nPlay store link : ") + Uri.parse("https://play.google.com/store/apps/details?id=" + appName);
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", lockSettingPreference.getResources().getString(R.string.app_name));
                try {
                    // Wrapping the SEND intent in a chooser lets the user pick the target app. If
                    // nothing can be started, the toast is shown instead of the exception
                    // propagating.
                    lockSettingPreference.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(lockSettingPreference, errorText, Toast.LENGTH_SHORT).show();
                    return;
                }
            case 5: {
                try {
                    // Opens the privacy policy page in a browser. A missing handler is only
                    // logged.
                    Intent privacyIntent = new Intent("android.intent.action.VIEW");
                    privacyIntent.setData(Uri.parse("http://app.example/privacypolicy"));
                    lockSettingPreference.startActivity(privacyIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 6:
                // Hiding happens only from the visible state.
                if (lockSettingPreference.batteryInfoTips.getVisibility() == View.VISIBLE) {
                    lockSettingPreference.batteryInfoTips.setVisibility(View.GONE);
                    return;
                }
                return;
            case 7:
                if (lockSettingPreference.batteryInfoTips.getVisibility() == View.VISIBLE) {
                    lockSettingPreference.batteryInfoTips.setVisibility(View.GONE);
                }
                lockSettingPreference.batteryStateFlag = false;
                ActivityResultLauncher launcher = lockSettingPreference.requestLauncherTwo;
                // The battery optimisation settings action needs Android 6.0 (API 23). On older
                // versions this case only hides the tip and clears batteryStateFlag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        Intent batteryIntent = new Intent();
                        batteryIntent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                        // The first attempt names this app's package through a "package:" URI. If
                        // no activity accepts it, the fallback sends the same action without data.
                        batteryIntent.setData(Uri.parse("package:" + lockSettingPreference.getPackageName()));
                        batteryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // NO_HISTORY keeps the settings screen out of the back stack once the user
                        // leaves it.
                        batteryIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        launcher.launch(batteryIntent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Intent fallbackIntent = new Intent();
                        fallbackIntent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                        fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        launcher.launch(fallbackIntent);
                        return;
                    }
                } else {
                    return;
                }
            // Any code without its own case shows the battery tip, but only when it is GONE. A tip
            // that is INVISIBLE stays as it is.
            default:
                if (lockSettingPreference.batteryInfoTips.getVisibility() == View.GONE) {
                    lockSettingPreference.batteryInfoTips.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
