/*
 * Copies the goods detail's front_title to the system clipboard on a long press and shows a short
 * toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.galnonor.uisdk.activity.NewGoodDetailActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * A long press on the title copies it.
 */
public class TitleLongClickListener implements View.OnLongClickListener {
    public final NewGoodDetailActivity activity;
    public final GoodsDetailBean bean;

    public TitleLongClickListener(NewGoodDetailActivity activity, GoodsDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View v) {
        // If getSystemService returns no clipboard, nothing is copied and no toast appears, but
        // the press is still consumed.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("title", bean.front_title));
            BaseActivity.showShortToast("标题已复制");
        }
        // Returning true consumes the long press, so Android does not also fire a click for the
        // same touch.
        return true;
    }
}
