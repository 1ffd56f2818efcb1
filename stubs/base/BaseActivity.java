// Stand-in for the support library's component activity: an Activity with its activity result
// registry and the request counter.
package base;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseActivity extends Activity {
    public final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry();
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!activityResultRegistry.dispatch(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
