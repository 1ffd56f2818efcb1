// Stand-in for the support library's activity result registry: each registered callback gets a
// request code; launch starts the activity for a result and the result comes back to the callback.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import contract.ActivityContract;

import java.util.ArrayList;

public final class ActivityResultRegistry {
    public final ArrayList<ActivityResultCallback> callbacks = new ArrayList<>();

    public ActivityResultLauncher<Intent> register(String key, Activity owner, ActivityContract contract, ActivityResultCallback callback) {
        callbacks.add(callback);
        // Codes here run 1, 2, 3 in registration order and the key is ignored; androidx keys
        // callbacks by name and draws random codes.
        int requestCode = callbacks.size();
        return intent -> owner.startActivityForResult(intent, requestCode);
    }

    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        if (requestCode < 1 || requestCode > callbacks.size()) {
            return false;
        }
        callbacks.get(requestCode - 1).onActivityResult(ActivityContract.parseResult(resultCode, data));
        return true;
    }
}
