/*
 * Logs the status text each time ads start-up reports completion, under the MobileAds tag that the
 * start-up tests count.
 */
package app.lockscreen.handlers;

import android.util.Log;

// The app's listener for the end of ads start-up.
public final class MobileAdsInitListener {
    public final void onInitializationComplete(String status) {
        Log.i("MobileAds", "Ads start-up done: " + status);
    }
}
