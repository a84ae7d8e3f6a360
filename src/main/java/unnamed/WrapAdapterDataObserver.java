/*
 * Forwards each change notification from the adapter it is registered on to the LMRecyclerView's
 * mWrapAdapter with the same positions, so the wrapping adapter refreshes whenever the observed
 * data changes.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.shy.andbase.widget.recycler.LMRecyclerView;

public class WrapAdapterDataObserver extends RecyclerView.AdapterDataObserver {

    public final LMRecyclerView wrapView;

    public WrapAdapterDataObserver(LMRecyclerView view) {
        this.wrapView = view;
    }

    @Override
    public void onChanged() {
        wrapView.mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        wrapView.mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        wrapView.mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // itemCount is dropped because notifyItemMoved moves a single item, so a multi-item move
        // is reported as one item move.
        wrapView.mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        wrapView.mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // Passing the payload on lets the wrap adapter perform a partial rebind instead of a full
        // one.
        wrapView.mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }
}
