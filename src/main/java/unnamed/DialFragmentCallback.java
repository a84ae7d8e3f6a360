package unnamed;

import com.galnonor.uisdk.activity.PhoneActivity;

/**
 * Connects the dial pad to the call page: a number dialled on the pad is called by the page.
 */
public class DialFragmentCallback {
    public final PhoneActivity activity;

    public DialFragmentCallback(PhoneActivity activity) {
        this.activity = activity;
    }

    public void call(String number) {
        PhoneActivity.callNumber(activity, number);
    }
}
