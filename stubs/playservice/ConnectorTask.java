// Stand-in for the Play review library's service tasks: 0 connects then runs the next task, 2 asks for review details.
package playservice;

import android.app.PendingIntent;
import android.content.Intent;

import review.PlayReviewDetails;
import review.ReviewClient;
import tasks.TaskSource;

public class ConnectorTask implements Runnable {
    public final Object owner;
    public final TaskSource source;
    public final Object next;
    public final int n;

    public ConnectorTask(Object owner, TaskSource source, Object next, int n) {
        this.owner = owner;
        this.source = source;
        this.next = next;
        this.n = n;
    }

    @Override
    public void run() {
        switch (n) {
            case 0:
                // No service to bind: the connection is ready at once.
                ((Runnable) next).run();
                return;
            case 2: {
                ReviewClient client = (ReviewClient) owner;
                // No service to ask: the details are those of a flow to show.
                Intent review = new Intent().setPackage(ReviewClient.PLAY_STORE);
                PendingIntent confirm = PendingIntent.getActivity(client.context, 0, review, PendingIntent.FLAG_IMMUTABLE);
                ((TaskSource) next).task.setResult(new PlayReviewDetails(confirm, false));
                return;
            }
        }
    }
}
