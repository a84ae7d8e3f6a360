package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class ItemAdapter<I extends T, T, VH extends RecyclerView.ViewHolder> implements ItemBinder<List<T>> {
    public int viewType;
    /**
     * Both listeners stay null until set. Handlers are made on every bind and are given this
     * adapter.
     */
    public ItemClickListener itemClickListener;
    public ItemLongClickListener itemLongClickListener;

    public interface ItemClickListener {
        void onItemClick(int position, int extra);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position, int extra);
    }

    public abstract void bindItem(VH holder, int position, I item);

    public ItemAdapter(int viewType) {
        this.viewType = viewType;
    }

    public void bindClickListener(VH holder, int position) {
        // Each bind sets a new handler that captures the bound position and replaces any earlier
        // handler on a recycled view.
        holder.itemView.setOnClickListener(new ItemClickHandler(this, position));
    }

    public void bindLongClickListener(VH holder, int position) {
        holder.itemView.setOnLongClickListener(new ItemLongClickHandler(this, position));
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public void onBind(@NonNull List<T> items, int index, @NonNull RecyclerView.ViewHolder holder) {
        // The subclass fills the view first, and only then are the handlers attached.
        bindItem((VH) holder, index, (I) items.get(index));
        bindClickListener((VH) holder, index);
        bindLongClickListener((VH) holder, index);
    }
}
