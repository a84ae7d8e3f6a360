package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.UserCenterFragment;

/**
 * Retry of the user center after a failed load.
 */
public class UserCenterNoNetClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public UserCenterNoNetClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRetry();
    }
}
