/*
 * Supplies the taoui_item_red_package layout to BaseQuickAdapter for RedPackageBean rows, with
 * RedHolder as the holder type. convert has an empty body, so each row shows the layout as
 * inflated.
 */
package com.galnonor.uisdk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.red.RedPackageBean;

import unnamed.ResourceIds;

public class RedPackageAdapter extends BaseQuickAdapter<RedPackageBean, RedPackageAdapter.RedHolder> {

    public RedPackageAdapter() {
        super(ResourceIds.layout.taoui_item_red_package);
    }

    @Override
    public void convert(RedHolder holder, RedPackageBean redPackageBean) {

    }

    public class RedHolder extends BaseViewHolder {
        public TextView titleText;
        public TextView timeText;
        public TextView amountText;
        public TextView statusText;
        public TextView actionText;
        public TextView tipText;

        public RedHolder(View view) {
            super(view);
        }
    }
}
