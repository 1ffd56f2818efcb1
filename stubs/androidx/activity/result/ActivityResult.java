// Stand-in for the support library's activity result: h is the result code.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    public final int h;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.h = resultCode;
        this.data = data;
    }
}
