package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnonor.uisdk.activity.BalanceConversionActivity;

/**
 * Moves the top image with the list, shows the go-top and list/grid buttons once the first rows
 * have scrolled away, and asks for the next page near the end of the list.
 */
public class BalanceScrollListener extends RecyclerView.OnScrollListener {
    public final BalanceConversionActivity activity;

    public BalanceScrollListener(BalanceConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The top image follows the first row, so there must be one laid out (a layout pass also
        // reports a scroll, e.g. while the list is refilled or its layout is switched).
        if (manager == null || manager.findViewByPosition(manager.findFirstVisibleItemPosition()) == null) {
            return;
        }
        BalanceConversionActivity.updateTopIconOffset(activity);
        int visibility = manager.findFirstVisibleItemPosition() > 3 ? View.VISIBLE : View.GONE;
        BalanceConversionActivity.getGotopView(activity).setVisibility(visibility);
        BalanceConversionActivity.getRowChangeView(activity).setVisibility(visibility);
        if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 3) {
            BalanceConversionActivity.loadGoods(activity, false);
        }
    }
}
