// Stand-in for the mobile ads SDK's interstitial: loads a blank ad when a network is up, no real ad service.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import ads.LoadRequest;
import adrequest.AdLoadError;
import com.google.android.gms.internal.ads.pj;

public abstract class PopupAd {
    public static void load(Context context, String adUnitId, LoadRequest request, InterstitialLoadCallback callback) {
        // Only connectivity decides the outcome here, unlike the SDK, which requests an ad from
        // its servers.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                callback.onAdLoaded(new pj());
            } else {
                callback.onAdFailedToLoad(new AdLoadError("No network connection."));
            }
        });
    }

    public abstract void show(Activity activity);
}
