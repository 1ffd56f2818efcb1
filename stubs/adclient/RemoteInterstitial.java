// Stand-in for the mobile ads SDK's interstitial service side: holds the attached content callback.
package adclient;

import android.os.RemoteException;

public final class RemoteInterstitial {
    public ContentCallbackBinder callback;

    public void setContentCallback(ContentCallbackBinder callback) throws RemoteException {
        this.callback = callback;
    }
}
