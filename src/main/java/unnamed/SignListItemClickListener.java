/*
 * Opens the tapped goods row of the sign-in activity's exchange list. The GoodsBean at that
 * position in the adapter argument supplies jump_url, which AppRouter opens from the activity
 * under the activity's page name.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.activity.SignIndexActivity;

/**
 * A goods row of the exchange list opens its page.
 */
public class SignListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SignIndexActivity activity;

    public SignListItemClickListener(SignIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast requires every item of this adapter to be a GoodsBean.
        GoodsBean bean = (GoodsBean) adapter.getData().get(position);
        AppRouter.openUrl(activity, bean.jump_url, SignIndexActivity.pageName);
    }
}
