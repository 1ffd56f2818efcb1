package windowcompat;

import android.view.WindowManager;

import androidx.appcompat.widget.g1_2;

public final class AttributesHelper {
    public static void apply(WindowManager.LayoutParams layoutParams) {
        g1_2.t(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }
}
