/*
 * Continues the in-app review flow once the review request task finishes. On success it either
 * completes at once, when the details say to skip, or starts the Play Core dialog activity. That
 * activity receives the confirmation intent, the caller's system UI flags, and a result receiver
 * tied to a new task source. Either way a ReviewFinishedListener is attached to the resulting
 * task. A failed request is ignored.
 */
package app.lockscreen.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.dralanor.emoji.lockscreen.pattern.LockSettingPreference;

import listeners.ReviewFinishedListener;
import review.PlayReviewDetails;
import review.ReviewDetails;
import review.ReviewResultReceiver;
import tasks.TaskCompleteListener;
import tasks.TaskHandle;
import tasks.TaskSource;

public final class ReviewFlowListener implements TaskCompleteListener {
    public final LockSettingPreference settingsActivity;
    /**
     * Only its second member is used here, as the Handler given to the result receiver.
     */
    public final ReviewAndClockHelper reviewManager;

    public ReviewFlowListener(LockSettingPreference activity, ReviewAndClockHelper reviewManager) {
        this.reviewManager = reviewManager;
        this.settingsActivity = activity;
    }

    @Override
    public final void onComplete(TaskHandle task) {
        if (task.isSuccessful()) {
            ReviewDetails details = (ReviewDetails) task.getResult();
            Activity activity = this.settingsActivity;
            PlayReviewDetails playDetails = (PlayReviewDetails) details;
            TaskHandle flowTask;
            // A skipped flow completes at once without showing the review dialog
            if (playDetails.skipFlow) {
                flowTask = new TaskHandle();
                flowTask.setResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", playDetails.confirmationIntent);
                // Passes the caller's current system UI visibility to the dialog activity, keyed
                // "window_flags".
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource source = new TaskSource();
                // The receiver is given the handler and the task source, and the source's task
                // becomes flowTask below.
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) reviewManager.second, source));
                activity.startActivity(intent);
                flowTask = source.task;
            }
            flowTask.addListener(new ReviewFinishedListener());
        }
    }
}
