// Stand-in for the Play review library's task listener.
package tasks;

public interface TaskCompleteListener {
    void onComplete(TaskHandle task);
}
