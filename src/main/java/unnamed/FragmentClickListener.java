/*
 * Click listener that keeps a fragment reference but does nothing in onClick, so clicks it
 * receives have no effect.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.base.ThtBaseFragment;

public class FragmentClickListener implements View.OnClickListener {

    public final ThtBaseFragment fragment;

    public FragmentClickListener(ThtBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
