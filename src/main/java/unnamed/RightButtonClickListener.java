/*
 * Right half of the buy button. It calls ShopDetailActivity.callGotoBuy with the activity's click
 * URL and false.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * The right half of the buy button.
 */
public class RightButtonClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public RightButtonClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShopDetailActivity.callGotoBuy(activity, activity.clickUrl, false);
    }
}
