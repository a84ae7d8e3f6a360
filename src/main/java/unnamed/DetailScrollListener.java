package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * Fades the solid title bar in over the first half screen of scrolling (the transparent one out),
 * enables its tabs once it shows, and selects the "detail" tab once the description reaches the
 * title bar.
 */
public class DetailScrollListener extends RecyclerView.OnScrollListener {
    public final NewGoodDetailActivity activity;

    public DetailScrollListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int distance = activity.getScrollDistance();
        if (distance < 0) {
            return;
        }
        NewGoodDetailActivity.TitleHolder holder = NewGoodDetailActivity.accessTitleHolder(activity);
        int range = Math.max(1, activity.getResources().getDisplayMetrics().widthPixels / 2);
        float alpha = Math.min(1f, (float) distance / range);
        holder.titleRoot2.setAlpha(alpha);
        holder.titleRoot1.setAlpha(1f - alpha);
        holder.leftTitleText.setEnabled(alpha > 0);
        holder.rightTitleText.setEnabled(alpha > 0);
        View webRoot = NewGoodDetailActivity.accessWebRoot(activity);
        int tab = 0;
        if (webRoot != null && webRoot.isShown()) {
            int[] webLocation = new int[2];
            webRoot.getLocationInWindow(webLocation);
            int[] titleLocation = new int[2];
            holder.titleRoot2.getLocationInWindow(titleLocation);
            if (webLocation[1] <= titleLocation[1] + holder.titleRoot2.getHeight()) {
                tab = 1;
            }
        }
        NewGoodDetailActivity.accessSwitchTabStyle(activity, tab);
    }
}
