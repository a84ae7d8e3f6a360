package unnamed;

import com.alibaba.wireless.security.open.middletier.fc.FCAction;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Told what flow control decided about a request: the action and its value (e.g. a wait in ms),
 * the delay flow control took, its extra data, and the response that was held back.
 */
public interface FlowControlCallback {
    void onFlowControlAction(FlowControlParams params, MtopResponse response, FCAction.FCMainAction action,
                             long actionValue, long delta, HashMap extras);
}
