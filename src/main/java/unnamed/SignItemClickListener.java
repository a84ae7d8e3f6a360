/*
 * Opens the tapped goods row of the sign-in tab's exchange list. The GoodsBean at that position
 * supplies jump_url, which AppRouter opens from the fragment's activity under the tab's page key.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.fragment.SignIndexFragment;

/**
 * A goods row of the exchange list (tab) opens its page.
 */
public class SignItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SignIndexFragment fragment;

    public SignItemClickListener(SignIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter passed in, and the cast requires every item of that
        // adapter to be a GoodsBean.
        GoodsBean bean = (GoodsBean) adapter.getData().get(position);
        AppRouter.openUrl(fragment.getActivity(), bean.jump_url, SignIndexFragment.pageKey);
    }
}
