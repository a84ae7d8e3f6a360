/*
 * Takes the WeChat account from the inviter view's text, copies it to the clipboard labelled
 * "wx_account", and shows a toast whether or not anything was copied.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.team.TeamActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * Copies the inviter's WeChat account to the clipboard.
 */
public class CopyWxClickListener implements View.OnClickListener {
    public final TeamActivity activity;

    public CopyWxClickListener(TeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The account is read from what the view shows, so it is only as current as the last
        // update of the inviter views.
        String wx = activity.inviterViews.wxAccountView.getText().toString();
        // Empty text shows the "暂无微信号" toast and copies nothing.
        if (TextUtils.isEmpty(wx)) {
            BaseActivity.showShortToast("暂无微信号");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("wx_account", wx));
        BaseActivity.showShortToast("已复制微信号");
    }
}
