/*
 * Scroll listener on the hot word list that hides the soft keyboard of the search field as soon as
 * the user starts dragging.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.galnonor.uisdk.activity.SearchActivity;

/**
 * Dragging the hot word list hides the keyboard.
 */
public class HotWordScrollListener extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public HotWordScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a drag hides it. Settling and idle state changes leave the keyboard as
        // it is.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            SearchActivity.invokeHideKeyboard(activity, SearchActivity.getSearchEdit(activity));
        }
    }
}
