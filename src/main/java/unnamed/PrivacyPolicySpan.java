/*
 * Clickable span for the privacy-policy words of the login agreement line. A tap opens the
 * activity's privacy protocol URL in WebViewActivity, tagged with the page tag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galnonor.uisdk.activity.LoginAppActivity;
import com.galnonor.uisdk.activity.WebViewActivity;

/**
 * 《隐私政策》 of the agreement line: opens the privacy protocol of the about info.
 */
public class PrivacyPolicySpan extends ClickableSpan {
    public final LoginAppActivity activity;

    public PrivacyPolicySpan(LoginAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Ignored while the about info or its URL is absent.
        if (activity.aboutInfo != null && !TextUtils.isEmpty(activity.aboutInfo.privacy_protocol_url)) {
            WebViewActivity.startForResult(activity, activity.aboutInfo.privacy_protocol_url, activity.getPageTag());
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Replaces the base drawing state entirely, so the span shows with no underline and no
        // link colour.
        ds.setUnderlineText(false);
    }
}
