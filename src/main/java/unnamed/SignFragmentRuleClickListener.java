/*
 * Click handler that asks its SignIndexFragment to show its rules through the static callShowRule
 * accessor, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.SignIndexFragment;

public class SignFragmentRuleClickListener implements View.OnClickListener {
    public final SignIndexFragment fragment;

    public SignFragmentRuleClickListener(SignIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SignIndexFragment.callShowRule(fragment);
    }
}
