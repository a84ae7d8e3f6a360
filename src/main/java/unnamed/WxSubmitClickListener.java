/*
 * Click handler for the invite screen's WeChat row. It trims the typed account and passes it to
 * the presenter's bindWxAccount, or shows a toast when the trimmed text is empty; no other check
 * of the account is made here.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.InviteShareActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * Submits the WeChat account typed in the invite screen's WeChat row.
 */
public class WxSubmitClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public WxSubmitClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because of trim(), an entry of only spaces counts as empty and is rejected.
        String wxAccount = activity.wxEdit.getText().toString().trim();
        if (TextUtils.isEmpty(wxAccount)) {
            BaseActivity.showShortToast("请输入微信号");
            return;
        }
        activity.presenter.bindWxAccount(wxAccount);
    }
}
