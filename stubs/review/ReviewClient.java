// Stand-in for the Play review library's client: connects only where the Play Store app is installed.
package review;

import android.content.Context;
import android.content.pm.PackageManager;

import playlog.PlayLogger;
import playservice.ServiceConnector;

public class ReviewClient {
    public static final String PLAY_STORE = "com.android.vending";
    public static final PlayLogger LOGGER = new PlayLogger("ReviewService");
    public final Context context;
    public final String clientName;
    public final ServiceConnector connector;

    public ReviewClient(Context context) {
        this.context = context;
        this.clientName = context.getPackageName();
        ServiceConnector c = null;
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE, 0);
            c = new ServiceConnector(LOGGER);
        } catch (PackageManager.NameNotFoundException e) {
            // no Play Store app: no connector
        }
        this.connector = c;
    }
}
