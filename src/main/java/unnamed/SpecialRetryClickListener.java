package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SpecialActivity;

/**
 * Retry from the no-network view: hides it, shows loading and asks for the first page again.
 */
public class SpecialRetryClickListener implements View.OnClickListener {
    public final SpecialActivity activity;
    public final View noNetView;

    public SpecialRetryClickListener(SpecialActivity activity, View noNetView) {
        this.activity = activity;
        this.noNetView = noNetView;
    }

    @Override
    public void onClick(View v) {
        noNetView.setVisibility(View.GONE);
        activity.loadingRoot4.setVisibility(View.VISIBLE);
        activity.pageNum = 1;
        SpecialActivity.setPageIndex(activity, 0);
        ((SpecialPresenter) SpecialActivity.getPresenter(activity)).loadSpecialList(SpecialActivity.getSpecialId(activity), 0);
    }
}
