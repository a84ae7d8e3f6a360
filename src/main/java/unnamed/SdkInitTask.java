package unnamed;

/**
 * The start-up of one mtop SDK instance: it runs the instance's init task, then the extra init
 * work (InitExtraTaskRunnable).
 */
public class SdkInitTask implements Runnable {
    public final Sdk sdk;

    public SdkInitTask(Sdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.initTask.executeCoreTask(sdk.config);
        new InitExtraTaskRunnable(this).run();
    }

    /**
     * One SDK instance: its id, its configuration and its init task.
     */
    public static class Sdk {
        public final String instanceId;
        public final Object config;
        public final InitTask initTask;

        public Sdk(String instanceId, Object config, InitTask initTask) {
            this.instanceId = instanceId;
            this.config = config;
            this.initTask = initTask;
        }
    }

    public interface InitTask {
        void executeCoreTask(Object config);

        void executeExtraTask(Object config);
    }
}
