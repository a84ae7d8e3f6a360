/*
 * Per-row tap handler of PopAdapter: it holds the popup bean bound at creation and passes it to
 * the adapter's item listener.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Index.PopupsBean;
import com.galnonor.uisdk.adapter.PopAdapter;

/**
 * A tapped popup picture goes to the adapter's item listener.
 */
public class PopItemClickListener implements View.OnClickListener {
    public final PopAdapter adapter;
    public final PopupsBean bean;

    public PopItemClickListener(PopAdapter adapter, PopupsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after binding still gets the tap; with none
        // set, the tap is dropped.
        if (PopAdapter.getItemClickListener(adapter) != null) {
            PopAdapter.getItemClickListener(adapter).onItemClick(bean);
        }
    }
}
