package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * The back icon of the loading page leaves the page.
 */
public class FinishClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public FinishClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
