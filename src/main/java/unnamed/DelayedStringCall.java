/*
 * Wraps one report call and its fixed message in a Runnable, so it can be posted or run later.
 */
package unnamed;

public class DelayedStringCall implements Runnable {
    public final ReportTaskWrap task;
    public final String message;

    public DelayedStringCall(ReportTaskWrap reportTaskWrap, String str) {
        this.task = reportTaskWrap;
        this.message = str;
    }

    @Override
    public void run() {
        this.task.report(this.message);
    }
}
