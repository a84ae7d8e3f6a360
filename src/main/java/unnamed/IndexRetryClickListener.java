package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.IndexAppFragment;

/**
 * After a failed index load, the no-net text loads the home page again from the start.
 */
public class IndexRetryClickListener implements View.OnClickListener {
    public final IndexAppFragment fragment;

    public IndexRetryClickListener(IndexAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onLazyLoad();
    }
}
