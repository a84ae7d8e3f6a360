/*
 * Sort button on the search results. A tap asks SearchResultActivity to sort by SORT_BROKERAGE,
 * passing true as its flag.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchResultActivity;

public class BrokerageClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public BrokerageClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchResultActivity.callSortBy(activity, SearchResultActivity.SORT_BROKERAGE, true);
    }
}
