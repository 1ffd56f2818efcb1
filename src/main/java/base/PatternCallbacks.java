/*
 * Routes a finished pattern from the pattern view to the screen named by action. The two setup
 * screens keep or check the drawing through entry. The lock screen compares the drawing with the
 * saved pattern string and finishes on a match. A wrong drawing on any screen goes through wrong,
 * which reddens the pattern view and shows a toast.
 */
package base;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.Toast;

import app.lockscreen.handlers.PatternFeedback;
import app.lockscreen.handlers.PatternListener;

import com.dralanor.emoji.lockscreen.pattern.ChangePatternActivity;
import com.dralanor.emoji.lockscreen.pattern.InsertPatternActivity;
import com.dralanor.emoji.lockscreen.pattern.LockPatternView;
import com.dralanor.emoji.lockscreen.pattern.R;
import com.dralanor.emoji.lockscreen.pattern.SimpleLockScreen;

import java.util.ArrayList;

// 16 = ChangePatternActivity, 25 = InsertPatternActivity (pattern entry), 18 = SimpleLockScreen (unlock).
public final class PatternCallbacks implements PatternListener {
    public final int action;
    public final Object activity;

    public PatternCallbacks(int n, Object activity) {
        this.action = n;
        this.activity = activity;
    }

    /**
     * The start, clear and complete callbacks do nothing; only the detected pattern matters here.
     */
    @Override
    public final void onPatternCleared() {
    }

    @Override
    public final void onPatternCompleted() {
    }

    @Override
    public final void onPatternStarted() {
    }

    @Override
    public final void onPatternDetected(ArrayList cells) {
        switch (action) {
            case 16: {
                ChangePatternActivity a = (ChangePatternActivity) activity;
                a.patternCells = entry(a, a.continueButton, a.patternCells, cells);
                break;
            }
            case 25: {
                InsertPatternActivity a = (InsertPatternActivity) activity;
                a.patternCells = entry(a, a.continueButton, a.patternCells, cells);
                break;
            }
            case 18: {
                SimpleLockScreen a = (SimpleLockScreen) activity;
                // The saved pattern is read from default shared preferences under city, in the
                // digit form patternToString gives, for example 159 for the diagonal from the top
                // left.
                if (LockPatternView.patternToString(cells).equals(PreferenceManager.getDefaultSharedPreferences(a).getString("city", ""))) {
                    a.unlockState = 1;
                    a.finish();
                } else {
                    wrong(a);
                }
                break;
            }
        }
    }

    // Before the first press the drawing is kept; after it, only a matching redraw enables confirm.
    public static ArrayList entry(Activity a, Button button, ArrayList kept, ArrayList cells) {
        boolean first = a.getString(R.string.conti).contentEquals(button.getText());
        boolean ok = first || LockPatternView.patternToString(cells).equals(LockPatternView.patternToString(kept));
        button.setEnabled(ok);
        if (!ok) {
            wrong(a);
        }
        // Example: in the first stage a drawing of 1235 is returned and becomes the kept pattern;
        // in the second stage redrawing 1235 enables the button and keeps 1235, while 125 disables
        // it, warns and still keeps 1235.
        return first ? cells : kept;
    }

    public static void wrong(Activity a) {
        // Marks the static lock screen pattern view, which onDraw then paints red.
        SimpleLockScreen.lockPatternView.setDisplayMode(PatternFeedback.Wrong);
        Toast.makeText(a, "Wrong pattern, try again", Toast.LENGTH_SHORT).show();
    }
}
