/*
 * Handles results returned to the lock settings screen from the activities it launched, with the
 * branch chosen by an action code. Action 0 reads the pattern entry result. On RESULT_OK while the
 * lock is off, it sets "PinCodeLockScreen" and "LockScreenUnlock", clears "LockScreen1", updates
 * the toggle icon, sets Constant.lockScreenOn and starts LockScreenService. On RESULT_OK while the
 * lock is already on, it only reports that the pattern changed. Any other action code refreshes
 * the battery optimisation status, and does so only while batteryStateFlag is set.
 */
package app.lockscreen.handlers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dralanor.emoji.lockscreen.pattern.Constant;
import com.dralanor.emoji.lockscreen.pattern.LockSettingPreference;
import com.dralanor.emoji.lockscreen.pattern.R;
import com.dralanor.emoji.lockscreen.pattern.service.LockScreenService;

import content.ContextHelper;

public final class PatternResultListener implements ActivityResultCallback  {

    /**
     * 0 handles the pattern entry result. Every other value handles a return from battery settings
     * and ignores the result object.
     */
    public final int action;
    public final LockSettingPreference activity;

    public PatternResultListener(LockSettingPreference lockSettingPreference, int i) {
        this.action = i;
        this.activity = lockSettingPreference;
    }

    @Override
    public final void onActivityResult(Object obj) {
        LockSettingPreference lockSettingPreference = this.activity;
        switch (this.action) {
            case 0:
                // The cast requires that, for action 0, the launcher delivers an ActivityResult.
                ActivityResult result = (ActivityResult) obj;
                if (result.resultCode == Activity.RESULT_OK) {
                    // An OK result while the lock is already on means the user redrew the pattern,
                    // so only the toast below appears and no state changes.
                    if (!PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).getBoolean("PinCodeLockScreen", false)) {
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).edit();
                        edit.putBoolean("PinCodeLockScreen", true);
                        edit.apply();
                        lockSettingPreference.lockOffOnPinIcon.setImageResource(R.drawable.on);
                        // "LockScreen1" is reset only when it is true, so enabling the pattern
                        // lock always leaves it false.
                        if (PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).getBoolean("LockScreen1", false)) {
                            SharedPreferences.Editor lockScreenEdit = PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).edit();
                            lockScreenEdit.putBoolean("LockScreen1", false);
                            lockScreenEdit.apply();
                        }
                        // Marks the lock as on in both the preference and Constant.lockScreenOn
                        // before starting the service.
                        SharedPreferences.Editor unlockEdit = PreferenceManager.getDefaultSharedPreferences(lockSettingPreference).edit();
                        unlockEdit.putBoolean("LockScreenUnlock", true);
                        unlockEdit.apply();
                        Constant.lockScreenOn = true;
                        Intent intent = new Intent(lockSettingPreference, LockScreenService.class);
                        // From Android 8.0 (API 26) the service is started through the
                        // foreground-service helper. Older versions use plain startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextHelper.startForegroundService(lockSettingPreference, intent);
                            return;
                        } else {
                            lockSettingPreference.startService(intent);
                            return;
                        }
                    } else {
                        Toast.makeText(lockSettingPreference.getApplicationContext(), "Your Pattern Changed Now..", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    // Any result code other than RESULT_OK, such as leaving pattern entry without
                    // finishing, leaves the lock state untouched.
                    Toast.makeText(lockSettingPreference.getApplicationContext(), "No Pattern Selected.", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                if (lockSettingPreference.batteryStateFlag) {
                    lockSettingPreference.refreshBatteryOptimizeStatus();
                    return;
                }
                return;
        }
    }
}
