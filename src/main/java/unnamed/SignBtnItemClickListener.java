/*
 * Routes taps on the banner buttons of the sign-in tab. The tapped BannerBean is read from the
 * fragment's button adapter, and its url picks either the exchange-page path or the router.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.sign.SignIndexBean;
import com.galnonor.uisdk.activity.WebViewActivity;
import com.galnonor.uisdk.fragment.SignIndexFragment;

/**
 * A banner button of the sign-in tab: an exchange page (/myexchange) needs login and gets the
 * auth parameters; any other url goes through the router.
 */
public class SignBtnItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SignIndexFragment fragment;

    public SignBtnItemClickListener(SignIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean comes from the fragment's own adapter rather than the adapter argument, so
        // position must index that list.
        SignIndexBean.BannerBean bean = (SignIndexBean.BannerBean) SignIndexFragment.getSignBtnAdapter(fragment).getData().get(position);
        String url = bean.url;
        // A null or empty url ends the tap without opening anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("/myexchange")) {
            // The page opens only when the login check returns true; otherwise nothing more
            // happens on this tap.
            if (SignIndexFragment.callCheckLogin(fragment, false, "手机登录")) {
                // The auth parameters are appended to the url before it goes to WebViewActivity,
                // which is started for a result.
                WebViewActivity.startForResult(fragment.getActivity(), DeviceUtils.appendAuthParams(url), SignIndexFragment.pageKey);
            }
        } else {
            AppRouter.openUrl(fragment.getActivity(), url, SignIndexFragment.pageKey);
        }
    }
}
