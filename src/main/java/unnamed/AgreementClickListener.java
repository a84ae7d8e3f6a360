/*
 * Opens the about screen's user protocol page in a web view when its link is tapped, using the
 * about info the screen already holds.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.evlaza.library_comres.bean.AboutBean;
import com.galnonor.uisdk.activity.AboutActivity;
import com.galnonor.uisdk.activity.WebViewActivity;

public class AgreementClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AgreementClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AboutBean bean = AboutActivity.getAboutBean(activity);
        // A tap does nothing before the about info has loaded or when it has no protocol url, so
        // an empty page is never opened.
        if (bean != null && !TextUtils.isEmpty(bean.user_protocol_url)) {
            WebViewActivity.startForResult(activity, bean.user_protocol_url, AboutActivity.pageName);
        }
    }
}
