package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SignIndexActivity;

/**
 * Retry of the sign-in page after a failed load: everything again from the first page.
 */
public class SignRetryClickListener implements View.OnClickListener {
    public final SignIndexActivity activity;

    public SignRetryClickListener(SignIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignIndexActivity.setNextOffset(activity, 0);
        SignIndexActivity.setLastRequestedOffset(activity, 0);
        SignIndexActivity.requestData(activity, true, true, false);
    }
}
