package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.DialFragment;

public class DialClickListener2 implements View.OnClickListener {
    public final DialFragment fragment;

    // constructor
    public DialClickListener2(DialFragment fragment) {
        this.fragment = fragment;
    }

    // implements View.OnClickListener
    @Override
    public void onClick(View v) {
        // Every click dials the key "4".
        fragment.dialDigit("4");
    }
}
