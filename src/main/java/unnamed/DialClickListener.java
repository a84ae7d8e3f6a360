/*
 * Click handler that sends one fixed digit to the DialFragment it was built with.
 */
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
        // Every click dials "3", whatever view was clicked.
        fragment.dialDigit("3");
    }
}
