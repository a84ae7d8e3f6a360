package unnamed;

/**
 * Reports one message; DelayedStringCall runs it later.
 */
public interface ReportTaskWrap {
    void report(String message);
}
