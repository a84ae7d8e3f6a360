/*
 * Click handler that opens the held goods item's jump_url through AppRouter.openUrl, using the
 * SpecialActivity as context and its page tag as the source.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.activity.SpecialActivity;

/**
 * A tap on the promoted first item opens it.
 */
public class HeaderItemClickListener implements View.OnClickListener {
    public final SpecialActivity activity;
    public final GoodsBean goods;

    public HeaderItemClickListener(SpecialActivity activity, GoodsBean goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        AppRouter.openUrl(activity, goods.jump_url, activity.getPageTag());
    }
}
