/*
 * Lists TeamIndexBean.TodayInviteD entries in taoui_item_l_hy rows, putting each entry's text in
 * the name view and its num in the count view. The holder finds both views once per inflated row.
 */
package com.galnonor.uisdk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.team.TeamIndexBean;

import unnamed.ResourceIds;

public class TodayInviteAdapter extends BaseQuickAdapter<TeamIndexBean.TodayInviteD, TodayInviteAdapter.Holder> {
    public TodayInviteAdapter() {
        super(ResourceIds.layout.taoui_item_l_hy);
    }

    @Override
    public void convert(Holder helper, TeamIndexBean.TodayInviteD item) {
        // Both views are overwritten on each bind, so a reused row keeps nothing from its previous
        // entry.
        helper.name.setText(item.text);
        helper.count.setText(item.num);
    }

    public class Holder extends BaseViewHolder {
        public TextView name;
        public TextView count;

        public Holder(View view) {
            super(view);
            count = (TextView) view.findViewById(ResourceIds.id.tv_count);
            name = (TextView) view.findViewById(ResourceIds.id.tv_name);
        }
    }
}
