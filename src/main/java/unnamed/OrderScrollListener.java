package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galnonor.uisdk.activity.OrderActivity;

/**
 * Asks for the next page when the list is scrolled to within two rows of its end.
 */
public class OrderScrollListener extends RecyclerView.OnScrollListener {
    public final OrderActivity activity;
    public final LinearLayoutManager layoutManager;

    public OrderScrollListener(OrderActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
            OrderActivity.loadOrders(activity);
        }
    }
}
