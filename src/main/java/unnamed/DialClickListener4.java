package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.DialFragment;

public class DialClickListener4 implements View.OnClickListener {

    public final DialFragment fragment;

    public DialClickListener4(DialFragment dialFragment) {
        fragment = dialFragment;
    }

    @Override
    public void onClick(View v) {
        // Always dials the fixed digit "0".
        fragment.dialDigit("0");
    }
}
