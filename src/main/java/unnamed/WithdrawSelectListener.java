/*
 * Selection handler for the wallet's amount grid. It walks the adapter's data and marks only the
 * tapped item as selected, records that item as the activity's selected amount, and redraws the
 * grid. The position argument is not used.
 */
package unnamed;

import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;
import com.galnonor.uisdk.activity.WithdrawIndexActivity;
import com.galnonor.uisdk.adapter.WithdrawCheckAdapter;

/**
 * Choosing an amount in the wallet's grid: it becomes the only selected one.
 */
public class WithdrawSelectListener implements WithdrawCheckAdapter.ItemOnClickListener {
    public final WithdrawIndexActivity activity;

    public WithdrawSelectListener(WithdrawIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, WithdrawIndexBean.WithdrawMoney item) {
        WithdrawCheckAdapter adapter = WithdrawIndexActivity.adapterOf(activity);
        for (WithdrawIndexBean.WithdrawMoney money : adapter.getData()) {
            // == compares by reference, so two amounts with equal values stay distinct, and an
            // item missing from the list leaves every cell unselected.
            money.isSelected = money == item;
        }
        WithdrawIndexActivity.setSelectedMoney(activity, item);
        // The whole grid is redrawn because the previous selection may sit in any cell.
        adapter.notifyDataSetChanged();
    }
}
