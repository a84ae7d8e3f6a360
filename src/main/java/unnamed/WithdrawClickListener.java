package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;
import com.galnonor.uisdk.adapter.WithdrawCheckAdapter;

/**
 * A tap on an amount cell: passes the amount and its position to the adapter's item listener,
 * when one is set.
 */
public class WithdrawClickListener implements View.OnClickListener {
    public final WithdrawCheckAdapter adapter;
    public final WithdrawCheckAdapter.ViewHolder holder;
    public final WithdrawIndexBean.WithdrawMoney item;

    public WithdrawClickListener(WithdrawCheckAdapter adapter, WithdrawCheckAdapter.ViewHolder holder,
                                 WithdrawIndexBean.WithdrawMoney item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        WithdrawCheckAdapter.ItemOnClickListener listener = WithdrawCheckAdapter.getItemOnClickListener(adapter);
        if (listener != null) {
            listener.onItemClick(holder.getAdapterPosition(), item);
        }
    }
}
