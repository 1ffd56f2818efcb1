/*
 * Drives a LockPatternView with synthetic touch events and checks four things: what it reports to
 * its listener, the haptic feedback it performs, the pixels it draws in each display mode, and the
 * state it saves. Every test builds a fresh view with view(), which logs each listener call into
 * one shared string so that assertions compare whole event sequences. draw() enters the pattern
 * that most tests start from.
 */
package com.dralanor.emoji.lockscreen.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.view.MotionEvent;

import app.lockscreen.handlers.PatternFeedback;
import app.lockscreen.handlers.PatternListener;
import app.lockscreen.handlers.PatternSavedState;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing write real pixels into a Bitmap, which the colour
 * checks read back with getPixel.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest {
    /**
     * Each callback appends a token and a space, so "s d1236 c " means started, detected with
     * pattern 1236, then completed. JUnit creates a new test instance per test, so the log starts
     * empty each time.
     */
    final StringBuilder log = new StringBuilder();

    LockPatternView view() {
        LockPatternView v = new LockPatternView(RuntimeEnvironment.getApplication());
        v.setPadding(30, 0, 0, 0);
        // Behind the 30-pixel left padding, a 330-wide layout leaves 300 by 300 pixels, so each
        // cell is 100 pixels square. Cells are numbered 1 to 9 row by row, so cell (1, 2) is
        // 3·1+2+1 = 6.
        v.layout(0, 0, 330, 300);
        v.setOnPatternListener(new PatternListener() {
            public void onPatternCleared() { log.append("x "); }
            public void onPatternCompleted() { log.append("c "); }
            public void onPatternDetected(ArrayList p) { log.append("d" + LockPatternView.patternToString(p) + " "); }
            public void onPatternStarted() { log.append("s "); }
        });
        return v;
    }

    // cell (r, c) centre is at (30 + 100c + 50, 100r + 50)
    void touch(LockPatternView v, int action, float x, float y) {
        v.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Starts on dot 1 at (80, 50), sweeps to dot 3, drops to dot 6 at (280, 150) and returns to
     * dot 1, which gives pattern 1236.
     */
    LockPatternView draw() {
        LockPatternView v = view();
        touch(v, MotionEvent.ACTION_DOWN, 80, 50);
        // one move across the top row passes the middle dot
        touch(v, MotionEvent.ACTION_MOVE, 280, 50);
        touch(v, MotionEvent.ACTION_MOVE, 280, 150);
        // back over the first dot: not added twice
        touch(v, MotionEvent.ACTION_MOVE, 80, 50);
        touch(v, MotionEvent.ACTION_UP, 80, 50);
        return v;
    }

    @Test
    public void drawingDeliversPassedCellsInOrder() {
        LockPatternView v = draw();
        assertEquals("s d1236 c ", log.toString());
        v.clearPattern();
        assertEquals("s d1236 c x ", log.toString());
        // a touch between dots draws nothing
        touch(v, MotionEvent.ACTION_DOWN, 130, 100);
        touch(v, MotionEvent.ACTION_UP, 130, 100);
        assertEquals("s d1236 c x ", log.toString());
    }

    @Test
    public void tactileFeedbackOnlyWhenEnabled() {
        LockPatternView v = view();
        v.setTactileFeedbackEnabled(false);
        touch(v, MotionEvent.ACTION_DOWN, 80, 50);
        // The shadow reports -1 while no haptic feedback has been performed.
        assertEquals(-1, shadowOf(v).lastHapticFeedbackPerformed());
        v.setTactileFeedbackEnabled(true);
        touch(v, MotionEvent.ACTION_MOVE, 180, 50);
        // Moving onto dot 2 at (180, 50) adds a cell, and with feedback enabled this performs
        // constant 1, HapticFeedbackConstants.VIRTUAL_KEY.
        assertEquals(1, shadowOf(v).lastHapticFeedbackPerformed());
    }

    @Test
    public void wrongModeRedrawsPickedDotsInRed() {
        LockPatternView v = draw();
        Bitmap b = Bitmap.createBitmap(330, 300, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // (80, 50) is the centre of dot 1, which the pattern includes.
        assertEquals(0xFF33B5E5, b.getPixel(80, 50));
        v.setDisplayMode(PatternFeedback.Wrong);
        v.draw(new Canvas(b));
        assertEquals(0xFFFF0000, b.getPixel(80, 50));
        // (280, 250) is the centre of dot 9, which is outside the pattern, so Wrong mode leaves it
        // white.
        assertEquals(0xFFFFFFFF, b.getPixel(280, 250));
    }

    @Test
    public void stateSurvivesSaveAndRestore() {
        LockPatternView v = draw();
        v.setTactileFeedbackEnabled(false);
        Parcel p = Parcel.obtain();
        // Rewinding the Parcel to position 0 after writing lets CREATOR read the same bytes back.
        v.onSaveInstanceState().writeToParcel(p, 0);
        p.setDataPosition(0);
        LockPatternView w = view();
        w.onRestoreInstanceState(PatternSavedState.CREATOR.createFromParcel(p));
        // Saving again from the restored view exposes what it took in: the pattern as a digit
        // string and the tactile flag.
        PatternSavedState s = (PatternSavedState) w.onSaveInstanceState();
        assertEquals("1236", s.pattern);
        assertFalse(s.tactileFeedbackEnabled);
    }
}
