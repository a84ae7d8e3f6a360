// Stand-in for UMeng share's internal router (com.my.umeng.socialize): runs a share for UMShareAPI's queued share task.
package com.my.umeng.socialize;

import android.app.Activity;
import android.content.Context;

public class ShareRouter {

    public final Context context;

    public ShareRouter(Context context) {
        this.context = context;
    }

    /**
     * Shares the action, reporting to the listener (which replaces the action's own callback when given).
     */
    public void share(Activity activity, ShareAction action, UMShareListener listener) {
        if (listener != null) {
            action.setCallback(listener);
        }
        action.share();
    }
}
