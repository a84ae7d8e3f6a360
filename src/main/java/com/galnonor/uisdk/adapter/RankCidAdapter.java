/*
 * Shows RankCidBean entries with at most one selected, marked by the selected state of its icon
 * and title. setSelectedPosition stores the position and rebinds every row, and convert compares
 * each row's adapter position with it.
 */
package com.galnonor.uisdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.rank.RankCidBean;

import unnamed.ResourceIds;

public class RankCidAdapter extends BaseQuickAdapter<RankCidBean, RankCidAdapter.RankCidViewHolder> {
    /**
     * Starts at -1, so no row is marked until a position is set.
     */
    public int selectedPosition = -1;

    public RankCidAdapter() {
        super(ResourceIds.layout.taoui_item_rank_cid);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(RankCidViewHolder rankCidViewHolder, RankCidBean rankCidBean) {
        rankCidViewHolder.title.setText(rankCidBean.text);
        // icon is used as a drawable resource id.
        rankCidViewHolder.icon.setImageResource(rankCidBean.icon);
        // Both branches set the state, so a recycled view never keeps an earlier row's selection.
        if (selectedPosition == rankCidViewHolder.getAdapterPosition()) {
            rankCidViewHolder.icon.setSelected(true);
            rankCidViewHolder.title.setSelected(true);
        } else {
            rankCidViewHolder.icon.setSelected(false);
            rankCidViewHolder.title.setSelected(false);
        }
    }

    class RankCidViewHolder extends BaseViewHolder {
        public ImageView icon;
        public TextView title;

        public RankCidViewHolder(View view) {
            super(view);
            icon = view.findViewById(ResourceIds.id.iv);
            title = view.findViewById(ResourceIds.id.tv);
        }
    }
}
