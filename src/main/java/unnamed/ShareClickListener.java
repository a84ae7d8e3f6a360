/*
 * Opens the shop detail share panel once share info exists; otherwise shows a network error toast.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ShopDetailActivity;
import com.galnonor.uisdk.base.BaseActivity;

public class ShareClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public ShareClickListener(ShopDetailActivity shopDetailActivity) {
        this.activity = shopDetailActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.shareInfo != null) {
            // 0 is View.VISIBLE.
            this.activity.my_share_root.setVisibility(0);
        } else {
            BaseActivity.showShortToast("网络错误,无法分享");
        }
    }
}
