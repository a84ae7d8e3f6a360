package unnamed;

import com.galnonor.uisdk.base.BaseActivity;

import rx.functions.Action1;

/**
 * The delayed second look of BaseActivity.scheduleDialogCheck: shows the next queued dialog if
 * none is showing by then.
 */
public class DialogCheckAction implements Action1<Long> {
    public final BaseActivity activity;

    public DialogCheckAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Long tick) {
        if (!activity.isFinishing()) {
            activity.ensureDialogShown();
        }
    }
}
