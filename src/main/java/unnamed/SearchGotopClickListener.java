/*
 * Back-to-top button: jumps the results list to its first item and expands the app bar with
 * animation. It then hides the tapped button itself.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchResultActivity;

public class SearchGotopClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public SearchGotopClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.scrollToPosition(0);
        activity.appBar.setExpanded(true, true);
        v.setVisibility(View.GONE);
    }
}
