// Stand-in for the mobile ads SDK's loaded interstitial: a blank ad that is shown and dismissed at once.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adclient.ContentCallbackBinder;
import adclient.RemoteInterstitial;
import interstitial.PopupAd;

public final class pj extends PopupAd {
    public final RemoteInterstitial c = new RemoteInterstitial();

    @Override
    public void show(Activity activity) {
        ContentCallbackBinder callback = c.callback;
        if (callback != null) {
            // Both callbacks fire at once here; a real interstitial reports dismissal only after
            // the user closes it.
            callback.callback.onAdShowedFullScreenContent();
            callback.callback.onAdDismissedFullScreenContent();
        }
    }
}
