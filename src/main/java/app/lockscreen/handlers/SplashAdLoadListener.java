/*
 * Receives the load result of the splash interstitial ad and prepares the splash screen for it. On
 * failure it clears the ad and shows the plain next button. On success it stores the ad, shows the
 * ad-marked next button, and attaches a SplashAdCallback so that dismissal, failure and show
 * events reach the splash. Both paths hide mainGifView.
 */
package app.lockscreen.handlers;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import adclient.ContentCallbackBinder;
import adclient.RemoteInterstitial;
import adlog.AdsLog;
import adrequest.AdLoadError;

import com.google.android.gms.internal.ads.pj;
import com.dralanor.emoji.lockscreen.pattern.R;
import com.dralanor.emoji.lockscreen.pattern.Splash;

import interstitial.FullScreenContentCallback;
import interstitial.InterstitialLoadCallback;
import interstitial.PopupAd;

public final class SplashAdLoadListener extends InterstitialLoadCallback {
    public final Splash splash;

    public SplashAdLoadListener(Splash splashActivity) {
        super();
        this.splash = splashActivity;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        // The error message is logged and the splash carries on without an ad.
        Log.i("TAG", error.message);
        this.splash.interstitialAd = null;
        this.splash.nextButton.setBackgroundResource(R.drawable.next_btn);
        // The view is hidden but keeps its layout space.
        this.splash.mainGifView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // The ad is stored on the splash so it can be shown later, and SplashAdCallback clears it
        // again.
        this.splash.interstitialAd = (PopupAd) obj;
        Log.i("TAG", "onAdLoaded");
        this.splash.nextButton.setBackgroundResource(R.drawable.next_btn_ad);
        this.splash.mainGifView.setVisibility(View.INVISIBLE);
        PopupAd ad = this.splash.interstitialAd;
        FullScreenContentCallback fullScreenContentCallback = new SplashAdCallback(this);
        pj loadedAd = (pj) ad;
        try {
            RemoteInterstitial remoteAd = loadedAd.c;
            // The callback reaches the remote side through a binder wrapper. When no remote object
            // exists, no callback is attached.
            if (remoteAd != null) {
                remoteAd.setContentCallback(new ContentCallbackBinder(fullScreenContentCallback));
            }
        } catch (RemoteException e) {
            AdsLog.error("#007 Could not call remote method.", e);
        }
    }
}
