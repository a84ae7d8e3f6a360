/*
 * Passes a tapped search suggestion to the SearchActivity: the suggestion's search_word goes to
 * callHandleSearch with false, null and false as the other arguments.
 */
package unnamed;

import com.evlaza.library_comres.bean.search.SearchAssBean;
import com.galnonor.uisdk.activity.SearchActivity;
import com.galnonor.uisdk.adapter.SearchAssociationAdapter;

public class SearchAssociationClickListener implements SearchAssociationAdapter.OnSuggestionClickListener {
    public final SearchActivity activity;

    public SearchAssociationClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuggestionClick(SearchAssBean.SearchAss item) {
        SearchActivity.callHandleSearch(activity, false, item.search_word, null, false);

    }
}
