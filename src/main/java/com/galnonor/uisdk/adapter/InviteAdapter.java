/*
 * Binds invite detail rows, filling name, count and amount as given and building the rebate line
 * from the rebate plus an optional extra part. When extra is empty, the extra icon is hidden and
 * the text is "返 " followed by the rebate. Otherwise, the icon is shown and "+extra" is appended,
 * so rebate 5 and extra 2 give "返 5+2".
 */
package com.galnonor.uisdk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.team.TeamIndexBean;

import unnamed.ResourceIds;

public class InviteAdapter extends BaseQuickAdapter<TeamIndexBean.InviteDetail, InviteAdapter.Holder> {

	public InviteAdapter() {
		super(ResourceIds.layout.taoui_item_g_hy);
	}

	@Override
	public void convert(Holder helper, TeamIndexBean.InviteDetail item) {
		helper.nameView.setText(item.name);
		helper.countView.setText(item.num);
		helper.amountView.setText(item.amount);
		StringBuilder rebate = new StringBuilder("返 ");
		rebate.append(item.rebate);
		if(TextUtils.isEmpty(item.extra)) {
			// Visibility is set in both branches because holders are reused across rows with and
			// without an extra.
			helper.extraIconView.setVisibility(View.GONE);
		} else {
			helper.extraIconView.setVisibility(View.VISIBLE);
			rebate.append("+");
			rebate.append(item.extra);
		}
		helper.rebateView.setText(rebate.toString());

	}

	public class Holder extends BaseViewHolder {
		public TextView nameView;
		public TextView countView;
		public TextView amountView;
		public TextView rebateView;
		public View extraIconView;

		public Holder(View view) {
			super(view);
			nameView = view.findViewById(ResourceIds.id.tv_name);
			countView = view.findViewById(ResourceIds.id.tv_count);
			amountView = view.findViewById(ResourceIds.id.tv_amount);
			rebateView = view.findViewById(ResourceIds.id.tv_rebate);
			// Fields are looked up once here and reused on every bind of this holder.
			extraIconView = view.findViewById(ResourceIds.id.iv_has_extra);
		}
	}
}
