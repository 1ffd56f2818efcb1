/*
 * Writes the given cutout mode into window layout parameters.
 */
package windowcompat;

import android.view.WindowManager;

public final class CutoutModeHelper {
    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
