// Stand-in for the Play review library's task: a result or a failure, and listeners told when it completes.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class TaskHandle {
    public boolean complete;
    public Object result;
    public Exception exception;
    public final List<TaskCompleteListener> listeners = new ArrayList<>();

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Returns the stored value even when incomplete or failed, unlike the library, whose getResult
     * throws then.
     */
    public Object getResult() {
        return result;
    }

    public void setResult(Object value) {
        result = value;
        finish();
    }

    public void setException(Exception e) {
        exception = e;
        finish();
    }

    private void finish() {
        List<TaskCompleteListener> waiting;
        synchronized (this) {
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (TaskCompleteListener l : waiting) {
            l.onComplete(this);
        }
    }

    public TaskHandle addListener(TaskCompleteListener l) {
        synchronized (this) {
            if (!complete) {
                listeners.add(l);
                return this;
            }
        }
        l.onComplete(this);
        return this;
    }
}
