/*
 * Click handler for the empty-state refresh text. It hides both the no-data and the no-network
 * views, shows the fragment's loading view, and then restarts the list from page 1 through the
 * fragment's static helpers.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.IndexSecondFragment;

/**
 * The no-data view's refresh text hides the state views, shows loading and reloads the channel.
 */
public class NoDataRefreshClickListener implements View.OnClickListener {
    public final IndexSecondFragment fragment;
    public final View noDataRoot;
    public final View noNetRoot;

    public NoDataRefreshClickListener(IndexSecondFragment fragment, View noDataRoot, View noNetRoot) {
        this.fragment = fragment;
        this.noDataRoot = noDataRoot;
        this.noNetRoot = noNetRoot;
    }

    @Override
    public void onClick(View v) {
        noDataRoot.setVisibility(View.GONE);
        noNetRoot.setVisibility(View.GONE);
        fragment.loadingRoot5.setVisibility(View.VISIBLE);
        // Paging restarts at 1 rather than continuing from the last page asked for.
        IndexSecondFragment.setPage(fragment, 1);
        IndexSecondFragment.resetExposureOf(fragment);
    }
}
