/*
 * Click listener for the "0" key of the dial pad; the digit goes to the fragment that holds the
 * number.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.DialFragment;

public class DialZeroClickListener implements View.OnClickListener {

    public final DialFragment fragment;

    public DialZeroClickListener(DialFragment dialFragment) {
        fragment = dialFragment;
    }

    @Override
    public void onClick(View v) {
        // Always dials the fixed digit "0".
        fragment.dialDigit("0");
    }
}
