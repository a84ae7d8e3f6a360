package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

/**
 * The exchange picture in the header exchanges like the bottom button.
 */
public class ExchangeBgClickListener implements View.OnClickListener {
    public final IntegralGoodDetailActivity activity;

    public ExchangeBgClickListener(IntegralGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exchangeTextView.performClick();
    }
}
