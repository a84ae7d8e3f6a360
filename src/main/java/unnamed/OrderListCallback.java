/*
 * Deferred action handed to AppRouter: when onReady fires, the order list opens with the stored
 * parameter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Opens the Taobao order list once AppRouter.requireLogin is satisfied (yixiang://orderlist).
 */
public class OrderListCallback implements AppRouter.OnReadyCallback {
    public final Context context;
    public final String parameter;

    public OrderListCallback(Context context, String parameter) {
        this.context = context;
        this.parameter = parameter;
    }

    @Override
    public void onReady() {
        // context must be an Activity, or this cast throws ClassCastException.
        AppRouter.openOrders((Activity) context, parameter);
    }
}
