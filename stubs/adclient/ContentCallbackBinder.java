// Stand-in for the mobile ads SDK's full-screen content callback as handed to the ad.
package adclient;

import androidx.activity.result.d_2;

public final class ContentCallbackBinder {
    public final d_2 a;

    public ContentCallbackBinder(d_2 callback) {
        this.a = callback;
    }
}
