/*
 * Forwards a click on one popup item to the adapter's item click listener, passing the item's bean
 * and false. Nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Index.PopupsBean;
import com.galnonor.uisdk.adapter.PopAdapter;

public class PopupClickListener implements View.OnClickListener {
    public final PopupsBean bean;
    public final PopAdapter adapter;

    public PopupClickListener(PopAdapter popAdapter, PopupsBean popupsBean) {
        this.adapter = popAdapter;
        this.bean = popupsBean;
    }

    @Override
    public void onClick(View v) {
        if (PopAdapter.getItemClickListener(this.adapter) != null) {
            PopAdapter.getItemClickListener(this.adapter).onItemClick(this.bean, false);
        }
    }
}
