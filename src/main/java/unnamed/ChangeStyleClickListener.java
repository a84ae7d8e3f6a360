package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.IndexSecondFragment;

/**
 * The style button switches the channel's goods between grid and list.
 */
public class ChangeStyleClickListener implements View.OnClickListener {
    public final IndexSecondFragment fragment;

    public ChangeStyleClickListener(IndexSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IndexSecondFragment.toggleStyleOf(fragment);
    }
}
