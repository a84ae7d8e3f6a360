package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.SignIndexFragment;

/**
 * Back shown over the error page of the sign-in tab: closes the hosting page.
 */
public class SignBackClickListener2 implements View.OnClickListener {
    public final SignIndexFragment fragment;

    public SignBackClickListener2(SignIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
