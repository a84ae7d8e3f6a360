/*
 * Displays withdrawal history, one taoui_item_withdraw_history row per
 * WithdrawHistoryBean.WithdrawBean. convert picks the row icon from the item's type and copies
 * text, create_time, amount and status_text into four text views. WithdrawHolder finds the five
 * child views once per inflated row, and convert reaches them through its getters.
 */
package com.galnonor.uisdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.withdraw.WithdrawHistoryBean;

import unnamed.ResourceIds;

public class WithdrawHistoryAdapter extends BaseQuickAdapter<WithdrawHistoryBean.WithdrawBean, WithdrawHistoryAdapter.WithdrawHolder> {
    public WithdrawHistoryAdapter() {
        super(ResourceIds.layout.taoui_item_withdraw_history);
    }

    @Override
    public void convert(WithdrawHolder helper, WithdrawHistoryBean.WithdrawBean item) {
        // Type "1" sets taoui_icon_zfb and "2" sets taoui_wd_history_ye. A null or any other type
        // sets no image, so this bind leaves the icon view as it was. With the literal first, a
        // null type does not throw.
        if ("1".equals(item.type)) {
            helper.getIconView().setImageResource(ResourceIds.ThemeIds.taoui_icon_zfb);
        } else if ("2".equals(item.type)) {
            helper.getIconView().setImageResource(ResourceIds.ThemeIds.taoui_wd_history_ye);
        }
        // The four text views are set unconditionally, whatever the type.
        helper.getTypeView().setText(item.text);
        helper.getTimeView().setText(item.create_time);
        helper.getAmountView().setText(item.amount);
        helper.getStatusView().setText(item.status_text);
    }

    /**
     * Holds the row's icon and four text views, looked up by id once when the row view is created
     * and reused on every later bind of that row.
     */
    public class WithdrawHolder extends BaseViewHolder {

        public ImageView icon;
        public TextView type;
        public TextView time;
        public TextView amount;
        public TextView status;

        public WithdrawHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(ResourceIds.id.iv);
            type = (TextView) view.findViewById(ResourceIds.id.tv_type);
            time = (TextView) view.findViewById(ResourceIds.id.tv_time);
            amount = (TextView) view.findViewById(ResourceIds.id.tv_amount);
            status = (TextView) view.findViewById(ResourceIds.id.tv_status);
        }

        public ImageView getIconView() {
            return icon;
        }

        public TextView getTypeView() {
            return type;
        }

        public TextView getTimeView() {
            return time;
        }

        public TextView getAmountView() {
            return amount;
        }

        public TextView getStatusView() {
            return status;
        }
    }

}
