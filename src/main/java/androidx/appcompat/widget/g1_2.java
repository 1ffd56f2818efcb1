package androidx.appcompat.widget;

import android.view.WindowManager;

public final class g1_2 {
    public static void t(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
