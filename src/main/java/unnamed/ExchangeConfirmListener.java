package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * Confirming the exchange asks the server to exchange the balance for the item's red packet.
 */
public class ExchangeConfirmListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public ExchangeConfirmListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewGoodDetailActivity.accessPresenter(activity).loadDetail(NewGoodDetailActivity.accessItemId(activity));
    }
}
