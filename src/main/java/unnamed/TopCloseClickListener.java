package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Index.PopupsBean;
import com.galnonor.uisdk.adapter.PopAdapter;

/**
 * A popup's close buttons (and, with close_pos 4, its background) count the popup as shown once
 * against its show_rule_limit and hand the close to the adapter's close listener.
 */
public class TopCloseClickListener implements View.OnClickListener {
    public final PopAdapter adapter;
    public final PopupsBean bean;

    public TopCloseClickListener(PopAdapter adapter, PopupsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        AppConfigManager config = AppConfigManager.getInstance();
        config.setPopupShowCount(bean.popup_id, config.getPopupShowCount(bean.popup_id) + 1);
        if (PopAdapter.getCloseListener(adapter) != null) {
            PopAdapter.getCloseListener(adapter).onClose();
        }
    }
}
