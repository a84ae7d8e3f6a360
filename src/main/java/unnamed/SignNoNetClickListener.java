/*
 * Retry click listener for SignIndexFragment: it sets the offset and loaded offset back to 0, then
 * calls refreshData with true, true, false, so the reload begins at offset 0.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.SignIndexFragment;

public class SignNoNetClickListener implements View.OnClickListener {

    public final SignIndexFragment fragment;

    public SignNoNetClickListener(SignIndexFragment signIndexFragment) {
        fragment = signIndexFragment;
    }


    @Override
    public void onClick(View v) {
        SignIndexFragment.setOffset(fragment, 0);
        SignIndexFragment.setLoadedOffset(fragment, 0);
        SignIndexFragment.callRefreshData(fragment, true, true, false);
    }
}
