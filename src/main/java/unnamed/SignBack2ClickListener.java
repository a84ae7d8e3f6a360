package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SignIndexActivity;

/**
 * Back shown over the error page of the sign-in activity.
 */
public class SignBack2ClickListener implements View.OnClickListener {
    public final SignIndexActivity activity;

    public SignBack2ClickListener(SignIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
