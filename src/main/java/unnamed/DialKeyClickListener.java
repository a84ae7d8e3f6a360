/*
 * Each click on the attached view is forwarded to the held fragment as a dial of the digit "1".
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.DialFragment;

public class DialKeyClickListener implements View.OnClickListener {
    public final DialFragment fragment;

    public DialKeyClickListener(DialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialDigit("1");
    }
}
