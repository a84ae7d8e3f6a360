/*
 * Click handler for the user center's VIP entry. It first runs the fragment's login check and
 * stops if that returns false. It then opens vip_url in the web view for result, tagged with the
 * fragment's page name, but only when the user center data is loaded and the url is non-empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.evlaza.library_comres.bean.user.UserCenterBean;
import com.galnonor.uisdk.activity.WebViewActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

/**
 * The VIP entry: the VIP page of the user center data, behind the login check.
 */
public class VipClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public VipClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UserCenterFragment.ensureLoggedIn(fragment)) {
            UserCenterBean bean = UserCenterFragment.getUserCenterBean(fragment);
            if (bean != null && !TextUtils.isEmpty(bean.vip_url)) {
                WebViewActivity.startForResult(fragment.getActivity(), bean.vip_url, fragment.getPageName());
            }
        }
    }
}
