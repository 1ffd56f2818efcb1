// Stand-in for the mobile ads SDK's full-screen content callback.
package interstitial;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    /**
     * Takes no argument here; the SDK's method receives an AdError.
     */
    public void onAdFailedToShowFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
