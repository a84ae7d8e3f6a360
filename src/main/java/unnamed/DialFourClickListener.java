/*
 * Click listener for the "4" key of the dial pad; it hands the digit to the fragment, which keeps
 * the dialled number.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.DialFragment;

public class DialFourClickListener implements View.OnClickListener {
    public final DialFragment fragment;

    // constructor
    public DialFourClickListener(DialFragment fragment) {
        this.fragment = fragment;
    }

    // implements View.OnClickListener
    @Override
    public void onClick(View v) {
        // Every click dials the key "4".
        fragment.dialDigit("4");
    }
}
