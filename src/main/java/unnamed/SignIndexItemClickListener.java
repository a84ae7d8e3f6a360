/*
 * Handles taps on banner items of a SignIndexActivity, where the tapped item's url decides the
 * action. Urls containing "/myexchange" open in a WebViewActivity for a result, with auth
 * parameters appended, and only after the login check passes. Other urls go to AppRouter.openUrl.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.sign.SignIndexBean;
import com.galnonor.uisdk.activity.SignIndexActivity;
import com.galnonor.uisdk.activity.WebViewActivity;

public class SignIndexItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SignIndexActivity activity;

    public SignIndexItemClickListener(SignIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the activity's button adapter rather than the adapter argument and
        // casts it to BannerBean.
        SignIndexBean.BannerBean bean = (SignIndexBean.BannerBean) SignIndexActivity.getBtnAdapter(activity).getData().get(position);
        final String url = bean.url;
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("/myexchange")) {
            if (SignIndexActivity.requestLoginCheck(activity, false, "手机登录")) {
                String redictUrl = DeviceUtils.appendAuthParams(bean.url);
                WebViewActivity.startForResult(activity, redictUrl, SignIndexActivity.pageName);
                SignIndexActivity.setLoadedCount(activity, 2);
            }
        } else {
            AppRouter.openUrl(activity, url, SignIndexActivity.pageName);
        }
    }
}
