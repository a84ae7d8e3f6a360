package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galnonor.uisdk.activity.SearchActivity;

/**
 * Marks the time of the last edit (SearchDelaySubscriber asks for suggestions once typing has
 * stopped for 300 ms), shows the clear icon and the suggestion list only while there is text.
 */
public class SearchWordWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchWordWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        SearchActivity.setLastActionTime(activity, System.currentTimeMillis());
        if (TextUtils.isEmpty(s)) {
            SearchActivity.getClearView(activity).setVisibility(View.GONE);
            SearchActivity.getAssRecycler(activity).setVisibility(View.GONE);
            activity.assAdapter.setSuggestions(null, null);
        } else {
            SearchActivity.getClearView(activity).setVisibility(View.VISIBLE);
            SearchActivity.getAssRecycler(activity).setVisibility(View.VISIBLE);
        }
    }
}
