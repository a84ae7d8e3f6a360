package unnamed;

import android.view.View;

import com.galnonor.uisdk.base.BaseActivity;

import com.galnonor.uisdk.activity.SpecialActivity;

/**
 * The toolbar's share icon opens the in-page share panel. Without share info there is nothing to
 * share yet.
 */
public class RightClickListener implements View.OnClickListener {
    public final SpecialActivity activity;

    public RightClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareBean == null) {
            BaseActivity.showShortToast("网络错误,无法分享");
            return;
        }
        activity.shareRoot.setVisibility(View.VISIBLE);
    }
}
