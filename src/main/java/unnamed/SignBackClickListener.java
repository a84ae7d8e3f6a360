package unnamed;

import android.app.Activity;
import android.view.View;

import com.galnonor.uisdk.activity.SignIndexActivity;
import com.galnonor.uisdk.fragment.SignIndexFragment;

/**
 * Back of the sign-in title bar: closes the page (the activity, or the one hosting the tab).
 */
public class SignBackClickListener implements View.OnClickListener {
    public final SignIndexActivity activity;
    public final SignIndexFragment fragment;

    public SignBackClickListener(SignIndexActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public SignBackClickListener(SignIndexFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity host = activity != null ? activity : fragment.getActivity();
        if (host != null) {
            host.finish();
        }
    }
}
