package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * The no-network text of the call page: loads the call info again.
 */
public class PhoneNoNetClickListener implements View.OnClickListener {
    public final PhoneActivity activity;

    public PhoneNoNetClickListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setLoadingState(BaseActivity.STATE_LOADING);
        activity.presenter.loadCallInfo();
    }
}
