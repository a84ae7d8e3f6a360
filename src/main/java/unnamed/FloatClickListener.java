/*
 * Click handler for the home floating ad. It posts a "float" event carrying the float id, adds one
 * to the float's stored show count, hides the float in the fragment, and then opens its jump_url
 * with the page name as the source.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.Index.FloatsBean;
import com.galnonor.uisdk.fragment.IndexAppFragment;
import com.galnonor.uisdk.utils.PostEventUtils;

/**
 * A tapped float reports its click, counts one show against its show_rule_limit, hides and opens
 * its jump_url.
 */
public class FloatClickListener implements View.OnClickListener {
    public final IndexAppFragment fragment;
    public final FloatsBean floatsBean;

    public FloatClickListener(IndexAppFragment fragment, FloatsBean floatsBean) {
        this.fragment = fragment;
        this.floatsBean = floatsBean;
    }

    @Override
    public void onClick(View v) {
        // The header takes the fragment's page name, session stamp and source page, with "0" and
        // "2" passed as fixed strings.
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(fragment.getPageName(), fragment.getSessionStamp(), "0", fragment.sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        params.ad_id = String.valueOf(floatsBean.float_id);
        PostEventUtils.postEvent(new PostEventUtils.EventItem(header, "float", params), true);
        AppConfigManager config = AppConfigManager.getInstance();
        // The count is read and then written back one higher, so a stored 3 becomes 4.
        config.setFloatShowCount(floatsBean.float_id, config.getFloatShowCount(floatsBean.float_id) + 1);
        IndexAppFragment.hideFloatOf(fragment);
        AppRouter.openUrl(fragment.getActivity(), floatsBean.jump_url, fragment.getPageName());
    }
}
