package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.IndexSecondFragment;

/**
 * The go-top button scrolls the channel list to its start and refreshes it.
 */
public class ChannelGoTopClickListener implements View.OnClickListener {
    public final IndexSecondFragment fragment;

    public ChannelGoTopClickListener(IndexSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollToTop();
    }
}
