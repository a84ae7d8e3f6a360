package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.IndexSecondFragment;

/**
 * Taps on the channel page's background are taken here and do nothing.
 */
public class IndexRootClickListener implements View.OnClickListener {
    public final IndexSecondFragment fragment;

    public IndexRootClickListener(IndexSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
