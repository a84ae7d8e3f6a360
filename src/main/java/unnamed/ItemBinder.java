package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Binds one view type of a list adapter: the view type it serves, and the binding of the item at
 * an index of the adapter's data to a holder.
 */
public interface ItemBinder<T> {

    int getViewType();

    void onBind(@NonNull T items, int index, @NonNull RecyclerView.ViewHolder holder);
}
