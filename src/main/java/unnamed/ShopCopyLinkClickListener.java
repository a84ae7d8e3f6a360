/*
 * Copy-link button of the shop detail share panel. When the activity has share info, its share_url
 * goes to the clipboard labelled "share_url" with a confirmation toast, and the panel
 * my_share_root is then hidden.
 */
package unnamed;

import android.view.View;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.galnonor.uisdk.base.BaseActivity;

import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * Copies the share link and closes the share panel.
 */
public class ShopCopyLinkClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public ShopCopyLinkClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Missing share info, or a missing clipboard service, only skips the copy; the panel is
        // hidden in either case.
        if (activity.shareInfo != null) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("share_url", activity.shareInfo.share_url));
                BaseActivity.showShortToast("链接已复制");
            }
        }
        activity.my_share_root.setVisibility(View.GONE);
    }
}
