/*
 * Runs the splash next-button action when the timeout fires; the null view is harmless because
 * that branch of onClick never reads it.
 */
package app.lockscreen.handlers;

import com.dralanor.emoji.lockscreen.pattern.Splash;

import clicks.ScreenClickListener;

/**
 * The splash timeout: moves on as the next button does.
 */
public final class SplashTimeoutTask implements Runnable {
    public final Splash splash;

    public SplashTimeoutTask(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        new ScreenClickListener(5, this.splash).onClick(null);
    }
}
