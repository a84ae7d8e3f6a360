package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Index.PicsBean;
import com.galnonor.uisdk.adapter.PicAdapter;

/**
 * A tapped window picture goes to the adapter's item listener, looked up by the holder's position
 * at tap time.
 */
public class PicClickListener implements View.OnClickListener {
    public final PicAdapter adapter;
    public final PicAdapter.PicViewHolder holder;

    public PicClickListener(PicAdapter adapter, PicAdapter.PicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (PicAdapter.getItemClickListener(adapter) != null && position >= 0) {
            PicAdapter.getItemClickListener(adapter).onItemClick((PicsBean) PicAdapter.getPics(adapter).get(position));
        }
    }
}
