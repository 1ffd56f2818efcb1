/*
 * Lets a window lay out into the display cutout on the short screen edges, through
 * CutoutModeHelper.
 */
package windowcompat;

import android.view.WindowManager;

public final class AttributesHelper {
    public static void apply(WindowManager.LayoutParams layoutParams) {
        CutoutModeHelper.setCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }
}
