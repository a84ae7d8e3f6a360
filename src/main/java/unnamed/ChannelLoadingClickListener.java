package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.IndexSecondFragment;

/**
 * Taps on a channel page's loading view are taken here and do nothing.
 */
public class ChannelLoadingClickListener implements View.OnClickListener {
    public final IndexSecondFragment fragment;

    public ChannelLoadingClickListener(IndexSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
