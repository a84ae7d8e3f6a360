package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks in the background, in order per key: tasks submitted with the same key run one after
 * another on the same thread.
 */
public final class TaskDispatcher {

    public static final int THREADS = 4;
    public static final ExecutorService[] EXECUTORS = new ExecutorService[THREADS];

    private TaskDispatcher() {
    }

    public static void submit(int key, Runnable task) {
        int index = (key & Integer.MAX_VALUE) % THREADS;
        ExecutorService executor;
        synchronized (EXECUTORS) {
            if (EXECUTORS[index] == null) {
                EXECUTORS[index] = Executors.newSingleThreadExecutor();
            }
            executor = EXECUTORS[index];
        }
        executor.execute(task);
    }
}
