/*
 * Runs once login is ready and opens the cart with the stored parameter; the stored context must
 * be an Activity because onReady casts it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Opens the Taobao cart once AppRouter.requireLogin is satisfied (yixiang://cart).
 */
public class CartOpenCallback implements AppRouter.OnReadyCallback {
    public final Context context;
    public final String parameter;

    public CartOpenCallback(Context context, String parameter) {
        this.context = context;
        this.parameter = parameter;
    }

    @Override
    public void onReady() {
        AppRouter.openCart((Activity) context, parameter);
    }
}
