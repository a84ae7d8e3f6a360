package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.IndexSecondFragment;

/**
 * The no-net text of a channel page hides the no-net view, shows loading and reloads the channel.
 */
public class ChannelNoNetClickListener implements View.OnClickListener {
    public final IndexSecondFragment fragment;
    public final View noNetRoot;

    public ChannelNoNetClickListener(IndexSecondFragment fragment, View noNetRoot) {
        this.fragment = fragment;
        this.noNetRoot = noNetRoot;
    }

    @Override
    public void onClick(View v) {
        noNetRoot.setVisibility(View.GONE);
        fragment.loadingRoot5.setVisibility(View.VISIBLE);
        IndexSecondFragment.setPage(fragment, 1);
        IndexSecondFragment.resetExposureOf(fragment);
    }
}
