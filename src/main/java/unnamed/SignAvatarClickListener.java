package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SignIndexActivity;

/**
 * Avatar and nick of the sign-in header: login when logged out.
 */
public class SignAvatarClickListener implements View.OnClickListener {
    public final SignIndexActivity activity;

    public SignAvatarClickListener(SignIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignIndexActivity.requestLoginCheck(activity, false, "话费分钟数赠送至");
    }
}
