// Stand-in for the Play review library's task source: the side that completes its task.
package tasks;

public class TaskSource {
    /**
     * Unlike the library's source, this has no setResult or setException; results are set on the
     * task itself.
     */
    public final TaskHandle task = new TaskHandle();
}
