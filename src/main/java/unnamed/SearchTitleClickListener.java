/*
 * Opens the title link of the hot word adapter's search info, using the adapter's context and the
 * search page name. A tap does nothing while the info is missing or its search_title_url is empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.SearchActivity;
import com.galnonor.uisdk.adapter.SearchHotWordAdapter;

/**
 * The title banner opens search_title_url.
 */
public class SearchTitleClickListener implements View.OnClickListener {
    public final SearchHotWordAdapter adapter;

    public SearchTitleClickListener(SearchHotWordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.searchInfo != null && !TextUtils.isEmpty(adapter.searchInfo.search_title_url)) {
            AppRouter.openUrl(adapter.context, adapter.searchInfo.search_title_url, SearchActivity.SEARCH_PAGE_NAME);
        }
    }
}
