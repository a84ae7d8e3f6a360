/*
 * Item listener for the home page's shop-window pictures. A tap builds an event with the window id
 * as ad_id and the window's 1-based place in the list as position. It posts that event under a
 * "home" header carrying the fragment's session id and source page, then opens the picture's
 * jump_url with source "home".
 */
package unnamed;

import com.evlaza.library_comres.bean.Index.PicsBean;
import com.evlaza.library_comres.bean.Index.WindowsBean;
import com.galnonor.uisdk.adapter.ChuChuangAdapter;
import com.galnonor.uisdk.fragment.IndexSecondFragment;
import com.galnonor.uisdk.utils.PostEventUtils;

import java.util.List;

/**
 * A tapped shop-window picture reports its click and opens its jump_url.
 */
public class WindowItemClickListener implements ChuChuangAdapter.ItemClickListener {
    public final IndexSecondFragment fragment;
    public final List<WindowsBean> windows;

    public WindowItemClickListener(IndexSecondFragment fragment, List<WindowsBean> windows) {
        this.fragment = fragment;
        this.windows = windows;
    }

    @Override
    public void onItemClick(WindowsBean windowsBean, PicsBean picsBean) {
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        params.ad_id = String.valueOf(windowsBean.window_id);
        // indexOf finds the first match by equals, so the third window gives 2 + 1 = "3". A window
        // missing from the list gives -1 + 1 = "0".
        params.position = String.valueOf(windows.indexOf(windowsBean) + 1);
        PostEventUtils.postEvent(new PostEventUtils.EventItem(new PostEventUtils.EventHeader("home",
                IndexSecondFragment.getSessionId(fragment), "0", IndexSecondFragment.getSourcePage(fragment), "2"), "shopwindow", params), true);
        AppRouter.openUrl(fragment.getActivity(), picsBean.jump_url, "home");
    }
}
