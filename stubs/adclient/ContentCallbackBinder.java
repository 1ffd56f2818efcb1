// Stand-in for the mobile ads SDK's full-screen content callback as handed to the ad.
package adclient;

import interstitial.FullScreenContentCallback;

public final class ContentCallbackBinder {
    public final FullScreenContentCallback callback;

    public ContentCallbackBinder(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
