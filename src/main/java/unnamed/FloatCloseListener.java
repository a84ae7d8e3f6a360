/*
 * Close handler for the home floating ad. It adds one to the float's stored show count and hides
 * the float. It posts no event and opens no link.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Index.FloatsBean;
import com.galnonor.uisdk.fragment.IndexAppFragment;

/**
 * Closing the float hides it and counts one show against its show_rule_limit.
 */
public class FloatCloseListener implements View.OnClickListener {
    public final IndexAppFragment fragment;
    public final FloatsBean floatsBean;

    public FloatCloseListener(IndexAppFragment fragment, FloatsBean floatsBean) {
        this.fragment = fragment;
        this.floatsBean = floatsBean;
    }

    @Override
    public void onClick(View v) {
        AppConfigManager config = AppConfigManager.getInstance();
        // The count is keyed by float_id, so floats that share an id share one count.
        config.setFloatShowCount(floatsBean.float_id, config.getFloatShowCount(floatsBean.float_id) + 1);
        IndexAppFragment.hideFloatOf(fragment);
    }
}
