package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchActivity;
import com.galnonor.uisdk.fragment.IndexAppFragment;

/**
 * The search bar opens the search page with the search info and the tip shown at the moment.
 */
public class TitleBottomClickListener implements View.OnClickListener {
    public final IndexAppFragment fragment;

    public TitleBottomClickListener(IndexAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int tipIndex = 0;
        if (fragment.searchInfo != null && fragment.searchInfo.search_tips != null && fragment.searchTip != null) {
            tipIndex = Math.max(0, fragment.searchInfo.search_tips.indexOf(fragment.searchTip));
        }
        SearchActivity.start(fragment.getActivity(), fragment.searchInfo, tipIndex, fragment.getPageName());
    }
}
