package unnamed;

import android.view.View;

/**
 * Hands a long click on an item view to the adapter's item long click listener, with the position
 * of the bind and the adapter's view type. The long click is consumed when a listener is set.
 */
public class ItemLongClickHandler implements View.OnLongClickListener {
    public final ItemAdapter<?, ?, ?> adapter;
    public final int position;

    public ItemLongClickHandler(ItemAdapter<?, ?, ?> adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onItemLongClick(position, adapter.viewType);
            return true;
        }
        return false;
    }
}
