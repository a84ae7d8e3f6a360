/*
 * Opens a tapped goods card of the user center grid by passing its jump_url to AppRouter.openUrl,
 * with the fragment's page name as the source page.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.fragment.UserCenterFragment;

/**
 * A goods card of the user center grid opens its page.
 */
public class UserCenterGoodsClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final UserCenterFragment fragment;

    public UserCenterGoodsClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to GoodsBean, and its jump_url goes to openUrl unchecked, so what a
        // null or empty url does is up to AppRouter.
        GoodsBean goods = (GoodsBean) adapter.getData().get(position);
        AppRouter.openUrl(fragment.getActivity(), goods.jump_url, fragment.getPageName());
    }
}
