package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneActivity;

/**
 * The back arrow of the call page: closes it.
 */
public class PhoneBackClickListener implements View.OnClickListener {
    public final PhoneActivity activity;

    public PhoneBackClickListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
