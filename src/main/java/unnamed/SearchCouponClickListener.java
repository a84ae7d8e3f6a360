package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchResultActivity;

/**
 * Switches the "coupon only" filter of the search results.
 */
public class SearchCouponClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public SearchCouponClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Flips couponFlag between 1 and 0; any value other than 1 becomes 1.
        SearchResultActivity.callSetCouponFlag(activity, activity.couponFlag == 1 ? 0 : 1, true);
    }
}
