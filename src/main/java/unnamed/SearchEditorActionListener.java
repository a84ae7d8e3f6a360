/*
 * Runs a search when the keyboard's search action fires: typed text is searched and reported as a
 * query, while empty text falls back to the selected tip's word if a hint is showing. Other
 * actions, and empty text with an empty hint, do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galnonor.uisdk.activity.SearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(SearchActivity.getSearchEdit(activity).getText())) {
                if (!TextUtils.isEmpty(SearchActivity.getSearchEdit(activity).getHint())) {
                    SearchActivity.callHandleSearch(activity, false, SearchActivity.getSelectedTip(activity).search_word, null, true);
                    SearchActivity.callReportSearchEvent(activity);
                }
            } else {
                String query = SearchActivity.getSearchEdit(activity).getText()
                        .toString();
                SearchActivity.callHandleSearch(activity, false, query, null, false);
                SearchActivity.callReportQueryEvent(activity, query);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
