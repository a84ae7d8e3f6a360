package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued work one task at a time on a background thread.
 */
public final class TaskQueue {

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskQueue() {
    }

    /**
     * A task made with a context: execute() queues runInBackground.
     */
    public abstract static class ContextTask<T> {
        public final Context context;

        public ContextTask(Context context) {
            this.context = context;
        }

        public abstract Object runInBackground();

        public void execute() {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    runInBackground();
                }
            });
        }
    }
}
