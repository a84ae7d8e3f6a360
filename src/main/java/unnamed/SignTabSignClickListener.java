/*
 * Sign button of the fragment-hosted sign-in tab; on a tap it calls the fragment presenter's
 * loadMore.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.SignIndexFragment;

/**
 * "签到领金币" of the sign-in tab: signs after the login check.
 */
public class SignTabSignClickListener implements View.OnClickListener {
    public final SignIndexFragment fragment;

    public SignTabSignClickListener(SignIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if the login check fails. The presenter must be a ListPresenter, or the
        // cast throws.
        if (SignIndexFragment.callCheckLogin(fragment, true, "话费分钟数赠送至")) {
            ((ListPresenter) SignIndexFragment.getPresenter(fragment)).loadMore();
        }
    }
}
