/*
 * Opens the privacy protocol from the login screen in WebViewActivity, tagged with the page tag.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.evlaza.library_comres.bean.AboutBean;
import com.galnonor.uisdk.activity.WebViewActivity;
import com.galnonor.uisdk.activity.login.LoginActivity;

/**
 * Opens the privacy protocol once the about info is there.
 */
public class PrivacyProtocolClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public PrivacyProtocolClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The about info may still be missing; a tap then does nothing, and it does the same while
        // the URL is empty.
        AboutBean about = LoginActivity.aboutBeanOf(activity);
        if (about != null && !TextUtils.isEmpty(about.privacy_protocol_url)) {
            WebViewActivity.startForResult(activity, about.privacy_protocol_url, activity.getPageTag());
        }
    }
}
