// Stand-in for Alibaba security's FCAction (com.alibaba.wireless.security.open.middletier.fc): the flow-control actions.
package com.alibaba.wireless.security.open.middletier.fc;

public final class FCAction {

    private FCAction() {
    }

    public enum FCMainAction {
        SUCCESS, FAIL, RETRY, TIMEOUT
    }
}
