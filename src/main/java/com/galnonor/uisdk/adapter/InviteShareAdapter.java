/*
 * Binds share images as cards sized from the screen width, each showing its image plus one QR
 * bitmap and one invite code shared by all cards. The screen width is read once in the
 * constructor. Each bind sets the card to 70% of that width and the image to 1.5 times the card
 * width, then loads the image address stretched with FIT_XY. setQrBitmap and setInviteCode only
 * store their values without refreshing, so they reach only rows bound afterwards.
 */
package com.galnonor.uisdk.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.InviteShareBean;

import unnamed.ImageLoader;
import unnamed.ResourceIds;
import unnamed.ImageSizeUtils;

public class InviteShareAdapter extends BaseQuickAdapter<InviteShareBean.ImageBean, InviteShareAdapter.Holder> {
	public Bitmap qrBitmap;
	public int screenWidth= 0;
	public String inviteCode;

	public InviteShareAdapter() {
		super(ResourceIds.layout.taoui_item_invite_share);
		screenWidth = ImageSizeUtils.getScreenWidth();
	}

	@Override
	public void convert(Holder helper, InviteShareBean.ImageBean item) {
		ViewGroup.LayoutParams params = helper.inviteImage.getLayoutParams();
		// A 1080px screen gives a card 756px wide and an image 756 x 1134px.
		params.width = (int) (screenWidth * 0.7f);
		params.height = (int) (params.width * 1.5f);
		helper.inviteImage.setLayoutParams(params);
		params = helper.itemView.getLayoutParams();
		params.width = (int) (screenWidth * 0.7f);
		helper.itemView.setLayoutParams(params);

		ImageLoader.loadImage(mContext, item.url, ResourceIds.ThemeIds.taoui_bg_default_iv_translute,
				ImageView.ScaleType.FIT_XY, helper.inviteImage);
		// With no bitmap set, the QR view is left as it is, so a reused holder keeps what it
		// showed before.
		if(qrBitmap != null)
			helper.qrImage.setImageBitmap(qrBitmap);
		// The same code goes on every card, and a null code clears the text.
		helper.codeView.setText(inviteCode);

	}

	public void setQrBitmap(Bitmap qrBitmap) {
		this.qrBitmap = qrBitmap;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public class Holder extends BaseViewHolder {
		public ImageView inviteImage;
		public ImageView qrImage;
		public TextView codeView;

		public Holder(View itemView) {
			super(itemView);
			inviteImage = itemView.findViewById(ResourceIds.id.iv_invite);
			qrImage = itemView.findViewById(ResourceIds.id.iv_qr);
			codeView = itemView.findViewById(ResourceIds.id.tv_invite_code);
		}
	}
}
