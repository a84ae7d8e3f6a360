package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

/**
 * The title bar's "详情" tab scrolls the list so the detail (the row after the header) starts at
 * the top.
 */
public class ExplainClickListener implements View.OnClickListener {
    public final IntegralGoodDetailActivity activity;

    public ExplainClickListener(IntegralGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View header = IntegralGoodDetailActivity.getHeaderView(activity);
        if (header == null) {
            return;
        }
        int distance = activity.getScrollDistance();
        IntegralGoodDetailActivity.getRecyclerView(activity).scrollBy(0, header.getHeight() - distance);
    }
}
