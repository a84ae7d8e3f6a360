package unnamed;

import com.blankj.utilcode.util.PermissionUtils;
import com.evlaza.library_comres.bean.call.CallInfoBean;
import com.galnonor.uisdk.activity.PhoneActivity;

import rx.Observable;

/**
 * Outcome of the contacts permission request of the call page. Granted: the call-back numbers of
 * the call info (comma separated) are saved as a contact. Denied: the page stops asking.
 */
public class PhoneHolder implements PermissionUtils.SimpleCallback {
    public final PhoneActivity activity;

    public PhoneHolder(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        CallInfoBean callInfo = PhoneActivity.getCallInfo(activity);
        if (callInfo == null) {
            return;
        }
        Observable.just(callInfo.call_numbers).subscribe(new PhoneCallSubscriber(this));
    }

    @Override
    public void onDenied() {
        AppConfigManager.getInstance().setContactsPermissionAsked(true);
    }
}
