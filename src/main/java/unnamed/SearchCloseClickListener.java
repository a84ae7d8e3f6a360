package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchActivity;

/**
 * The close text leaves the page like the back key (which reports "cancel").
 */
public class SearchCloseClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.requestHideKeyboard(activity, SearchActivity.getSearchEdit(activity));
        activity.onBackPressed();
    }
}
