/*
 * Renders selectable withdrawal amounts as taoui_item_withdraw_check cells. convert sets the
 * amount text, then uses is_enough and isSelected to set the cell's enabled state, its selected
 * state, and the colour of both the amount and tv_y views. It then attaches a
 * WithdrawClickListener built from the adapter, the holder and the item. A caller registers an
 * ItemOnClickListener through setItemOnClickListener, and the static getItemOnClickListener
 * returns the one currently registered.
 */
package com.galnonor.uisdk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;

import unnamed.ResourceIds;
import unnamed.WithdrawClickListener;

public class WithdrawCheckAdapter extends BaseQuickAdapter<WithdrawIndexBean.WithdrawMoney, WithdrawCheckAdapter.ViewHolder> {
    /**
     * Null until setItemOnClickListener is called, so anything reading it through
     * getItemOnClickListener must handle null.
     */
    public ItemOnClickListener itemOnClickListener = null;

    public WithdrawCheckAdapter() {
        super(ResourceIds.layout.taoui_item_withdraw_check);
    }

    public static ItemOnClickListener getItemOnClickListener(WithdrawCheckAdapter adapter) {
        return adapter.itemOnClickListener;
    }

    @Override
    public void convert(ViewHolder helper, WithdrawIndexBean.WithdrawMoney item) {
        helper.getMoneyView().setText(item.money);
        // Putting the literal first means a null is_enough is treated like any value other than
        // "1": the cell is disabled, not thrown on.
        if ("1".equals(item.is_enough)) {//满足提现金额
            helper.getLayout().setEnabled(true);
            // Selection shows only on enabled cells. For example, is_enough "1" with isSelected
            // true gives red text and a selected layout, while is_enough "0" forces selected off
            // even when isSelected is true.
            if (item.isSelected) {
                helper.getMoneyView().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_red));
                helper.getYView().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_red));
                helper.getLayout().setSelected(true);
            } else {
                helper.getMoneyView().setTextColor(mContext.getResources().getColor(ResourceIds.color.comres_black));
                helper.getYView().setTextColor(mContext.getResources().getColor(ResourceIds.color.comres_black));
                helper.getLayout().setSelected(false);
            }
        } else {
            helper.getMoneyView().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_light2));
            helper.getYView().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_light2));
            helper.getLayout().setEnabled(false);
            helper.getLayout().setSelected(false);
        }

        // Attached whatever the enabled state, and rebuilt on each bind so it holds the current
        // holder and item.
        helper.getLayout().setOnClickListener(new WithdrawClickListener(this, helper, item));

    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.itemOnClickListener = listener;
    }

    /**
     * Within this class the callback is only stored and returned, never invoked.
     */
    public interface ItemOnClickListener {
        void onItemClick(int position, WithdrawIndexBean.WithdrawMoney item);
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView money;
        public TextView y;
        public LinearLayout layout;

        public ViewHolder(View view) {
            super(view);
            money = (TextView) view.findViewById(ResourceIds.id.tv_money);
            y = (TextView) view.findViewById(ResourceIds.id.tv_y);
            layout = (LinearLayout) view.findViewById(ResourceIds.id.lin);
        }

        public TextView getMoneyView() {
            return money;
        }

        public LinearLayout getLayout() {
            return layout;
        }

        public TextView getYView() {
            return y;
        }
    }
}
