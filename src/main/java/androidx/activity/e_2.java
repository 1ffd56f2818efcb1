package androidx.activity;

import com.dralanor.emoji.lockscreen.pattern.Splash;

import clicks.ScreenClickListener;

/**
 * The splash timeout: moves on as the next button does.
 */
public final class e_2 implements Runnable {
    public final Splash splash;

    public e_2(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        new ScreenClickListener(5, this.splash).onClick(null);
    }
}
