/*
 * Opens the coin detail page from either an activity host or a fragment host. Each constructor
 * sets one host and leaves the other null. onClick takes the login check, the index bean and the
 * host Activity from whichever host is set, then opens the URL only if all of them are usable.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evlaza.library_comres.bean.sign.SignIndexBean;
import com.galnonor.uisdk.activity.SignIndexActivity;
import com.galnonor.uisdk.activity.WebViewActivity;
import com.galnonor.uisdk.fragment.SignIndexFragment;

/**
 * "Coin detail" of the sign-in header: after the login check, the coin record page of the index
 * opens with the auth parameters.
 */
public class SignTimeDetailClickListener implements View.OnClickListener {
    public final SignIndexActivity activity;
    public final SignIndexFragment fragment;

    public SignTimeDetailClickListener(SignIndexActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public SignTimeDetailClickListener(SignIndexFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SignIndexBean bean;
        Activity host;
        // The activity path is taken whenever the activity is non-null; otherwise the fragment
        // path is taken.
        if (activity != null) {
            if (!SignIndexActivity.requestLoginCheck(activity, false, "金币明细")) {
                // A failed login check ends the click before any data is read.
                return;
            }
            bean = SignIndexActivity.getIndexBean(activity);
            host = activity;
        } else {
            if (!SignIndexFragment.callCheckLogin(fragment, false, "金币明细")) {
                return;
            }
            bean = SignIndexFragment.getIndexBean(fragment);
            // getActivity() returns null while the fragment is detached; the check below skips the
            // launch in that case.
            host = fragment.getActivity();
        }
        // Skips the launch if there is no host, the index has not been loaded, or the URL is null
        // or empty.
        if (host != null && bean != null && !TextUtils.isEmpty(bean.score_detail_url)) {
            // Both hosts pass SignIndexActivity.pageName as the source page.
            WebViewActivity.startForResult(host, DeviceUtils.appendAuthParams(bean.score_detail_url), SignIndexActivity.pageName);
        }
    }
}
