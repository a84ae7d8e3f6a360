package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * Confirming the exchange asks the server to exchange the balance for the item's red packet.
 */
public class ShopExchangeConfirmListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public ShopExchangeConfirmListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadDetail(activity.goodId);
    }
}
