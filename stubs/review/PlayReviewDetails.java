// Stand-in for the Play review library's details from the Play Store: the confirmation intent and whether to skip the flow.
package review;

import android.app.PendingIntent;

public class PlayReviewDetails extends ReviewDetails {
    public final PendingIntent confirmationIntent;
    public final boolean skipFlow;

    public PlayReviewDetails(PendingIntent confirmationIntent, boolean skipFlow) {
        this.confirmationIntent = confirmationIntent;
        this.skipFlow = skipFlow;
    }
}
