/*
 * Runs the owner's executeExtraTask with the SDK config and catches every Throwable, passing it
 * with the instance id to TBSdkLog.a, so no error escapes run().
 */
package unnamed;

import mtopsdk.common.util.TBSdkLog;

public final class InitExtraTaskRunnable implements Runnable {
    public SdkInitTask owner;

    public InitExtraTaskRunnable(SdkInitTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.sdk.initTask.executeExtraTask(this.owner.sdk.config);
        } catch (Throwable e) {
            TBSdkLog.a("", this.owner.sdk.instanceId + " [init] executeExtraTask error.", e);
        }
    }
}
