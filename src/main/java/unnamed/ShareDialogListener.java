package unnamed;

import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * Confirming the login tip logs in to Taobao and then opens the URL.
 */
public class ShareDialogListener implements BottomWebDialog2.Callback {
    public final ShopDetailActivity activity;
    public final String url;

    public ShareDialogListener(ShopDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onConfirm() {
        AppRouter.loginThenOpenShop(activity, url, ShopDetailActivity.pageName);
    }
}
