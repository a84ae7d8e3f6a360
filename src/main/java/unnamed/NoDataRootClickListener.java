package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.IndexSecondFragment;

/**
 * Taps on the no-data view beside its refresh text are taken here and do nothing.
 */
public class NoDataRootClickListener implements View.OnClickListener {
    public final IndexSecondFragment fragment;

    public NoDataRootClickListener(IndexSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
