package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchResultActivity;

/**
 * Switches the results between rows (style 1) and the two-column grid (style 2) and keeps the
 * choice in the settings.
 */
public class SearchRowChangeClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public SearchRowChangeClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchResultActivity.callSetListStyle(activity, activity.listStyle == 1 ? 2 : 1, true);
    }
}
