/*
 * Handles a click on a dialog button shown over the lock settings screen, with the behaviour
 * picked by the action code fixed at construction. Action 0 finishes the settings activity and
 * closes the dialog. Any other code closes the dialog and opens a developer page on the Play Store
 * through a VIEW intent.
 */
package app.lockscreen.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dralanor.emoji.lockscreen.pattern.LockSettingPreference;

public final class DialogClickListener implements View.OnClickListener  {

    /**
     * Action code set by the creator: 0 finishes the activity, and every other value opens the
     * store page.
     */
    public final int action;
    public final Dialog dialog;
    public final LockSettingPreference activity;

    public DialogClickListener(LockSettingPreference lockSettingPreference, Dialog dialog, int i) {
        this.action = i;
        this.activity = lockSettingPreference;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LockSettingPreference lockSettingPreference = this.activity;
        switch (this.action) {
            case 0: {
                lockSettingPreference.finish();
                dialog.dismiss();
                return;
            }
            default: {
                dialog.dismiss();
                // If no installed app can handle the VIEW intent, the exception is only logged.
                // The dialog has already been dismissed, so the click ends there.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    lockSettingPreference.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
