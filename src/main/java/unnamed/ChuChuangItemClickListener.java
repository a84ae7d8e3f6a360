/*
 * Passes a picture click from an inner picture list up to the outer window adapter's item
 * listener, together with the WindowsBean for the row this holder shows.
 */
package unnamed;

import com.evlaza.library_comres.bean.Index.PicsBean;
import com.evlaza.library_comres.bean.Index.WindowsBean;
import com.galnonor.uisdk.adapter.ChuChuangAdapter;
import com.galnonor.uisdk.adapter.PicAdapter;

public class ChuChuangItemClickListener implements PicAdapter.ItemClickListener {
    public final ChuChuangAdapter adapter;
    public final ChuChuangAdapter.ChuChuangHolder holderListener;



    public ChuChuangItemClickListener(ChuChuangAdapter adapter, ChuChuangAdapter.ChuChuangHolder holder) {
        this.adapter = adapter;
        this.holderListener = holder;
    }

    @Override
    public void onItemClick(PicsBean pic) {
        if (ChuChuangAdapter.getItemClickListener(adapter) != null) {
            // The position is read when the click happens, so it matches the row the holder is
            // bound to at that moment. The listener is fetched again for the call, after the null
            // check.
            ChuChuangAdapter.getItemClickListener(adapter).onItemClick((WindowsBean) ChuChuangAdapter.getWindows(adapter).get(holderListener.getAdapterPosition()), pic);
        }
    }
}
