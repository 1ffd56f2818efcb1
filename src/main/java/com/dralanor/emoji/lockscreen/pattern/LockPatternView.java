/*
 * Draws a 3 by 3 dot grid and records the dots a finger passes over. Touch events feed hit, which
 * appends each new dot to pattern and drives the listener, and onDraw paints lines and dots from
 * that list. On finger up the listener gets a copy of the pattern, and patternToString turns it
 * into the digits the lock screen compares and the saved state stores. Cells are always the shared
 * CELLS objects, and pattern.contains relies on that identity because Cell has no equals.
 * setOnPatternListener must be called before any touch or clear, since those call the listener
 * without a check.
 */
package com.dralanor.emoji.lockscreen.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import app.lockscreen.handlers.PatternFeedback;
import app.lockscreen.handlers.PatternListener;
import app.lockscreen.handlers.PatternSavedState;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {
    /**
     * Indexed by row * 3 + column, so index 5 is row 1, column 2, the dot shown as digit 6.
     */
    public static final Cell[] CELLS = new Cell[9];
    public final ArrayList<Cell> pattern = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PatternListener listener;
    /**
     * Wrong makes onDraw use red; it stays until a new pattern starts or the pattern is cleared.
     */
    public PatternFeedback displayMode = PatternFeedback.Correct;
    public boolean tactileFeedbackEnabled = true;
    /**
     * True from the first dot of a gesture until finger up; only then does finger up report a
     * pattern.
     */
    public boolean drawing;
    public float cellWidth;
    public float cellHeight;
    public float lastX;
    public float lastY;

    static {
        for (int i = 0; i < 9; i++) {
            CELLS[i] = new Cell(i / 3, i % 3);
        }
    }

    public static final class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    // One digit per cell, row * 3 + column + 1.
    public static String patternToString(List cells) {
        StringBuilder sb = new StringBuilder();
        if (cells != null) {
            for (Object o : cells) {
                Cell c = (Cell) o;
                // Example: cells (0,0), (1,1) and (2,2) give 1, 5 and 9, so 159.
                sb.append(c.row * 3 + c.column + 1);
            }
        }
        return sb.toString();
    }

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void clearPattern() {
        pattern.clear();
        displayMode = PatternFeedback.Correct;
        listener.onPatternCleared();
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public void setOnPatternListener(PatternListener l) {
        listener = l;
    }

    public void setDisplayMode(PatternFeedback mode) {
        displayMode = mode;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Padding is removed first, so each cell is a third of the padded area; a width of 300
        // with 30 padding on each side gives 80.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / 3f;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    public float x(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth;
    }

    public float y(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight;
    }

    // Adds the dot under (x, y), if any and not yet in the pattern; the first one starts the pattern.
    public void hit(float px, float py) {
        // A dot counts within 0.35 of the smaller cell side, so neighbouring circles never
        // overlap; with 100 px cells the radius is 35, and a touch at (60, 140) is 14 px from (50,
        // 150), dot 4.
        float r = Math.min(cellWidth, cellHeight) * 0.35f;
        for (Cell c : CELLS) {
            if (Math.hypot(px - x(c.column), py - y(c.row)) < r && !pattern.contains(c)) {
                if (!drawing) {
                    drawing = true;
                    displayMode = PatternFeedback.Correct;
                    listener.onPatternStarted();
                }
                pattern.add(c);
                if (tactileFeedbackEnabled) {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float ex = e.getX();
        float ey = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops the previous pattern; drawing stays false until the finger
                // lands on a dot, which can happen during a later move.
                pattern.clear();
                drawing = false;
                hit(ex, ey);
                break;
            case MotionEvent.ACTION_MOVE:
                // Samples the segment since the last point, so dots passed between events count.
                int n = 1 + (int) (Math.hypot(ex - lastX, ey - lastY) / (Math.min(cellWidth, cellHeight) * 0.2f));
                // Example: with 100 px cells each step is at most 20 px, so a 250 px move is
                // checked at 13 points.
                for (int i = 1; i <= n; i++) {
                    hit(lastX + (ex - lastX) * i / n, lastY + (ey - lastY) * i / n);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that never touched a dot reports nothing.
                if (drawing) {
                    drawing = false;
                    // A copy is passed so the listener keeps it after the next touch clears this
                    // list.
                    listener.onPatternDetected(new ArrayList<>(pattern));
                    listener.onPatternCompleted();
                }
                break;
        }
        // Stored after the switch, so a move reads the previous point before it is replaced.
        lastX = ex;
        lastY = ey;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(cellWidth, cellHeight);
        int color = displayMode == PatternFeedback.Wrong ? Color.RED : 0xFF33B5E5;
        paint.setStrokeWidth(size * 0.08f);
        paint.setColor(color);
        // Each dot is joined to the next; the last one trails a line to the finger only while
        // drawing.
        for (int i = 0; i < pattern.size(); i++) {
            Cell c = pattern.get(i);
            if (i + 1 < pattern.size()) {
                Cell next = pattern.get(i + 1);
                canvas.drawLine(x(c.column), y(c.row), x(next.column), y(next.row), paint);
            } else if (drawing) {
                canvas.drawLine(x(c.column), y(c.row), lastX, lastY, paint);
            }
        }
        for (Cell c : CELLS) {
            boolean on = pattern.contains(c);
            paint.setColor(on ? color : Color.WHITE);
            canvas.drawCircle(x(c.column), y(c.row), size * (on ? 0.15f : 0.08f), paint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The pattern is saved as its digit string; drawing is not saved, so a restored pattern
        // shows without the finger line.
        return new PatternSavedState(super.onSaveInstanceState(), patternToString(pattern), 0, true, false, tactileFeedbackEnabled);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        PatternSavedState s = (PatternSavedState) state;
        super.onRestoreInstanceState(s.getSuperState());
        pattern.clear();
        for (char ch : s.pattern.toCharArray()) {
            // Each digit maps back to its shared cell, so 159 becomes CELLS[0], CELLS[4] and
            // CELLS[8].
            pattern.add(CELLS[ch - '1']);
        }
        tactileFeedbackEnabled = s.tactileFeedbackEnabled;
        invalidate();
    }
}
