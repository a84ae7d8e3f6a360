/*
 * The retry button of the no-network view sends the result page back to its first page.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchResultActivity;

/**
 * Retries the first page after a network failure.
 */
public class SearchNoNetClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public SearchNoNetClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Switches the page to its STATE_LOADING2 state before the reload starts, so the tap shows
        // progress at once.
        SearchResultActivity.callShowState(activity, SearchResultActivity.STATE_LOADING2);
        SearchResultActivity.callResetPageAndLoad(activity);
    }
}
