package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.DialFragment;

public class DialClickListener implements View.OnClickListener {
    public final DialFragment fragment;

    public DialClickListener(DialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Every click selects dial option "3", whatever view was clicked.
        DialFragment.selectDialOption(fragment, "3");
    }
}
