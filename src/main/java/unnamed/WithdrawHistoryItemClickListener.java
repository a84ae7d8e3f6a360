package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.withdraw.WithdrawHistoryBean;

/**
 * A tap on a withdraw history row, handed on as its record; a second tap within 500 ms is
 * ignored.
 */
public abstract class WithdrawHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public long lastClickTime = 0;

    public abstract void redirectSingleClick(WithdrawHistoryBean.WithdrawBean bean);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return;
        }
        lastClickTime = now;
        Object item = adapter.getData().get(position);
        if (item instanceof WithdrawHistoryBean.WithdrawBean) {
            redirectSingleClick((WithdrawHistoryBean.WithdrawBean) item);
        }
    }
}
