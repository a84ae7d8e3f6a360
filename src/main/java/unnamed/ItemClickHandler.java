package unnamed;

import android.view.View;

/**
 * Hands a click on an item view to the adapter's item click listener, with the position of the
 * bind and the adapter's view type.
 */
public class ItemClickHandler implements View.OnClickListener {
    public final ItemAdapter<?, ?, ?> adapter;
    public final int position;

    public ItemClickHandler(ItemAdapter<?, ?, ?> adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, adapter.viewType);
        }
    }
}
