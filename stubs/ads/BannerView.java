// Stand-in for the mobile ads SDK's banner view: a plain grey box of the banner size, no network.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public final class BannerView extends View {
    public String adUnitId;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(BannerSize size) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Nothing is fetched: the box stays blank, so loading, pausing, resuming and destroying have nothing to do.
    public void loadAd(LoadRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
