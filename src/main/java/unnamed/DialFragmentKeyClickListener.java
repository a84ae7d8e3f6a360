/*
 * Every click sends the digit 8 to the DialFragment's dialDigit, whichever view was clicked, so
 * one instance serves a single key.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.DialFragment;

/**
 * 拨号组件按键的回调点击事件
 */

public class DialFragmentKeyClickListener implements View.OnClickListener {
    public final DialFragment fragment;
    public DialFragmentKeyClickListener(DialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialDigit("8");
    }
}
