// Stand-in for Alibaba security's IFCActionCallback (com.alibaba.wireless.security.open.middletier.fc): told what flow control decided.
package com.alibaba.wireless.security.open.middletier.fc;

import java.util.HashMap;

public interface IFCActionCallback {

    void onAction(long delta, FCAction.FCMainAction action, long actionValue, HashMap map);

    void onPreAction(long value, boolean enabled);
}
