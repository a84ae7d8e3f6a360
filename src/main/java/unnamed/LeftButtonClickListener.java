/*
 * On each click, starts the buy flow through ShopDetailActivity.callGotoBuy with the activity's
 * clickUrl and false.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * The left half of the buy button.
 */
public class LeftButtonClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public LeftButtonClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // clickUrl is read at click time, so the latest value on the activity is used.
        ShopDetailActivity.callGotoBuy(activity, activity.clickUrl, false);
    }
}
