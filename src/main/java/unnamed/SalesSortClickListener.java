/*
 * The sales sort option asks the result page to sort by SORT_SALES, passing true as the call's
 * last argument.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchResultActivity;

public class SalesSortClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public SalesSortClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchResultActivity.callSortBy(activity, SearchResultActivity.SORT_SALES, true);
    }
}
