/*
 * Clear button of the search box: it empties the search field, then shows the keyboard for that
 * same field so typing can resume.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchActivity;

public class ClearSearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public ClearSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.getSearchEdit(activity).setText("");
        SearchActivity.callShowKeyboard(activity, SearchActivity.getSearchEdit(activity));
    }
}
