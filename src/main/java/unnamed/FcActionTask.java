/*
 * Holds the delta, action, action value and extras of one decision, and when run passes them to
 * the owner's callback together with the owner's params and response.
 */
package unnamed;

import com.alibaba.wireless.security.open.middletier.fc.FCAction;

import java.util.HashMap;

/**
 * Hands one flow-control decision to the request's FlowControlCallback, on the dispatcher thread
 * of the request's tag.
 */
public class FcActionTask implements Runnable {
    /**
     * Its callback, params and response are read when the task runs, not when it is built.
     */
    public final FcActionCallbackImpl owner;
    public final long delta;
    public final FCAction.FCMainAction action;
    public final long actionValue;
    public final HashMap extras;

    public FcActionTask(FcActionCallbackImpl owner, long delta, FCAction.FCMainAction action, long actionValue, HashMap extras) {
        this.owner = owner;
        this.delta = delta;
        this.action = action;
        this.actionValue = actionValue;
        this.extras = extras;
    }

    @Override
    public void run() {
        // With no callback set, the decision is dropped.
        if (owner.flowControlCallback != null) {
            owner.flowControlCallback.onFlowControlAction(owner.flowControlParams, owner.mtopResponse, action,
                    actionValue, delta, extras);
        }
    }
}
