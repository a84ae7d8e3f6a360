/*
 * Shows team members, one taoui_item_team_member row per MemberBean. convert loads the avatar URL
 * with taoui_bg_default_iv as the fallback and copies six bean fields into text views.
 * MemberHolder finds the seven child views once per inflated row and exposes them as public
 * fields. convert writes those fields directly, with no getters in between.
 */
package com.galnonor.uisdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.team.MemberBean;

import unnamed.ImageLoader;
import unnamed.ResourceIds;

public class TeamMembersAdapter extends BaseQuickAdapter<MemberBean, TeamMembersAdapter.MemberHolder> {
    public TeamMembersAdapter() {
        super(ResourceIds.layout.taoui_item_team_member);
    }

    @Override
    public void convert(MemberHolder helper, MemberBean item) {
        // Every view is written on every bind, so a reused row shows only the current member's
        // values.
        ImageLoader.loadImage(mContext, item.avatar, ResourceIds.ThemeIds.taoui_bg_default_iv, helper.avatar);
        helper.nick.setText(item.nick);
        helper.userTitle.setText(item.user_title);
        helper.phone.setText(item.cellphone);
        helper.time.setText(item.created_at);
        // count takes invite_num and estimate takes total_amount, both passed to setText as they
        // stand.
        helper.count.setText(item.invite_num);
        helper.estimate.setText(item.total_amount);
    }

    public class MemberHolder extends BaseViewHolder {
        public ImageView avatar;
        public TextView nick;
        public TextView userTitle;
        public TextView phone;
        public TextView time;
        public TextView count;
        public TextView estimate;

        public MemberHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(ResourceIds.id.iv_avatar);
            nick = (TextView) view.findViewById(ResourceIds.id.tv_nick);
            // The user title is read from the view with id tv_sf.
            userTitle = (TextView) view.findViewById(ResourceIds.id.tv_sf);
            time = (TextView) view.findViewById(ResourceIds.id.tv_time);
            phone = (TextView) view.findViewById(ResourceIds.id.tv_phone);
            count = (TextView) view.findViewById(ResourceIds.id.tv_count);
            estimate = (TextView) view.findViewById(ResourceIds.id.tv_estimate);
        }
    }
}
