package unnamed;

/**
 * When the next report attempt is due: schedule(delay) sets it delay ms from now.
 */
public final class ReportScheduler {

    public static volatile long nextAttemptAt;

    private ReportScheduler() {
    }

    public static void schedule(long delay) {
        nextAttemptAt = System.currentTimeMillis() + delay;
    }
}
