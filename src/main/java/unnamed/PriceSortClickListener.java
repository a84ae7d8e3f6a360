/*
 * Toggles the search result's price sort. Price ascending switches to descending, and any other
 * sort, descending included, switches to ascending; the new order goes through callSortBy.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchResultActivity;

/**
 * The price sort starts ascending; tapping it again turns the order round.
 */
public class PriceSortClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public PriceSortClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int sortType = activity.sortType == SearchResultActivity.SORT_PRICE_UP ? SearchResultActivity.SORT_PRICE_DOWN : SearchResultActivity.SORT_PRICE_UP;
        SearchResultActivity.callSortBy(activity, sortType, true);
    }
}
