/*
 * Opens the url of the search config given at construction, using the fragment's activity. The
 * route is tagged with the fragment's page name; the config object is held from construction on.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.SearchConfigBean;
import com.galnonor.uisdk.fragment.IndexAppFragment;

/**
 * The search banner's clickable part opens the banner's url.
 */
public class SearchClickListener implements View.OnClickListener {
    public final IndexAppFragment fragment;
    public final SearchConfigBean searchConfig;

    public SearchClickListener(IndexAppFragment fragment, SearchConfigBean searchConfig) {
        this.fragment = fragment;
        this.searchConfig = searchConfig;
    }

    @Override
    public void onClick(View v) {
        AppRouter.openUrl(fragment.getActivity(), searchConfig.url, fragment.getPageName());
    }
}
