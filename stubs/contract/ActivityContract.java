// Stand-in for the support library's "start activity for result" contract.
package contract;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class ActivityContract {
    public static ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
