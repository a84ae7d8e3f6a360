/*
 * Deferred URL jump: when ready, it opens the stored URL through AlicJumpUtil with the Url jump
 * type and the extra parameter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.galnonor.uisdk.utils.AlicJumpUtil;

/**
 * Runs the URL jump only once AppRouter reports it is ready.
 */
public final class UrlJumpCallback implements AppRouter.OnReadyCallback {
    public final String url;
    public final Context context;
    public final String extraParam;

    public UrlJumpCallback(Context context, String str, String str2) {
        this.context = context;
        this.url = str;
        this.extraParam = str2;
    }

    @Override
    public void onReady() {
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        AlicJumpUtil.jump((Activity) this.context, AlicJumpUtil.AlicJumpType.Url, null, this.url, this.extraParam);
    }
}
