/*
 * Only logs a debug line when the review task completes, whether the review was shown or not.
 */
package listeners;

import android.util.Log;

import tasks.TaskCompleteListener;
import tasks.TaskHandle;

/** Told when the in-app review flow has ended, shown or skipped. */
public final class ReviewFinishedListener implements TaskCompleteListener {
    @Override
    public final void onComplete(TaskHandle task) {
        Log.d("ReviewFlow", "In-app review flow finished");
    }
}
