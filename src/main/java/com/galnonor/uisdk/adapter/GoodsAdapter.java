/*
 * Binds product beans into one item layout that holds both a grid card and a list card, showing
 * one and hiding the other by the bean's type. Type 0 fills the grid card, whose image is sized
 * from half the screen width and which can get mirrored side margins for two columns. Any other
 * type fills the list card, where the first data row can get a highlighted frame. Both branches
 * fill the title, an image address made absolute with https, a coupon block shown only for a
 * positive parsed amount, subsidy text toggled by AppConstants.enabled, sales text and prices.
 */
package com.galnonor.uisdk.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.Index.IndexBean;
import com.evlaza.library_comres.utils.DensityUtil;
import com.evlaza.library_comres.utils.Util;

import unnamed.AppConfigManager;
import unnamed.AppConstants;
import unnamed.ImageLoader;
import unnamed.ResourceIds;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

	public Context context;
	/**
	 * Computed once in the constructor as half the screen width minus dip2px(12). For example, a
	 * 1080px-wide screen where dip2px(12) returns 36 gives 540 - 36 = 504px.
	 */
	public int itemHeight;
	public boolean alternateMargins;
	public DisplayMetrics displayMetrics;
	public DensityUtil densityUtil;
	/**
	 * Fetched from AppConfigManager on the first bind and replaced by an empty instance when that
	 * returns null, so later binds skip the lookup.
	 */
	public IndexBean.PromotionRes promotionRes;

	public boolean showSpecialHeader = false;
	public boolean showBackground = false;

	public GoodsAdapter(Context context, boolean alternateMargins, boolean is_ad) {
		this(context, alternateMargins, is_ad, false, false);
	}

	public GoodsAdapter(Context context, boolean alternateMargins, boolean is_ad,
											boolean showSpecialHeader, boolean showBackground) {
		super(ResourceIds.layout.taoui_item_shop_goods_grid, null);
		this.context = context;
		this.alternateMargins = alternateMargins;
		this.displayMetrics = context.getResources().getDisplayMetrics();
		this.densityUtil = new DensityUtil(context);
		this.itemHeight = displayMetrics.widthPixels * 1 / 2 - new DensityUtil(context).dip2px(12);
		this.showSpecialHeader = showSpecialHeader;
		this.showBackground = showBackground;
	}

	@Override
	public void convert(BaseViewHolder helper, GoodsBean item) {
		if (promotionRes == null) {
			promotionRes = AppConfigManager.getInstance().getPromotionRes();
			if (promotionRes == null)
				promotionRes = new IndexBean.PromotionRes();
		}
		// Set in both cases so a recycled holder never keeps the background of an earlier row.
		if (showBackground)
			helper.itemView.setBackgroundColor(mContext.getResources().getColor(ResourceIds.color.taoui_bg));
		else
			helper.itemView.setBackgroundResource(0);
		String shopType = item.getShopType();
		// Stays 0 when coupon_money is null or not a number, because the parse exception is
		// swallowed, and 0 hides the coupon block below.
		float couponMoyeny = 0;
		try {
			couponMoyeny = Float.valueOf(item.coupon_money);
		} catch (Exception e) {
		}

		// Both cards live in the same layout, so each branch sets the visibility of both roots for
		// recycled holders.
		if (item.getType() == 0) {
			helper.getView(ResourceIds.id.grid_root).setVisibility(View.VISIBLE);
			helper.getView(ResourceIds.id.linear_root).setVisibility(View.GONE);
			LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) helper
					.getView(ResourceIds.id.root_goods_iv).getLayoutParams();
			linearLayoutParams.height = itemHeight;
			helper.getView(ResourceIds.id.root_goods_iv).setLayoutParams(linearLayoutParams);
			// Positions are counted after the header views, so the first product is always the
			// left column. Index 0 gets dip2px(8) on the left and dip2px(4) on the right, and
			// index 1 gets the reverse.
			if (alternateMargins) {
				LinearLayout.LayoutParams linearLayoutParams2 = (LinearLayout.LayoutParams) helper
						.getView(ResourceIds.id.grid_root).getLayoutParams();
				// two-column grid: left and right items get mirrored margins
				if ((helper.getAdapterPosition() - getHeaderLayoutCount()) % 2 == 0) {
					linearLayoutParams2.setMargins(densityUtil.dip2px(8), densityUtil.dip2px(4),
							densityUtil.dip2px(4), densityUtil.dip2px(4));
				} else {
					linearLayoutParams2.setMargins(densityUtil.dip2px(4), densityUtil.dip2px(4),
							densityUtil.dip2px(8), densityUtil.dip2px(4));
				}
				helper.getView(ResourceIds.id.grid_root).setLayoutParams(linearLayoutParams2);
			}
			helper.setText(ResourceIds.id.item_goods_title, item.front_title);
			// Addresses without "http" are treated as scheme-less and get "https:" prepended, so a
			// value starting with "//" becomes a full https address.
			if (item.pic_url.contains("http")) {
				ImageLoader.loadImage(context, item.pic_url,
						ResourceIds.ThemeIds.taoui_bg_default_iv,
						(ImageView) helper.getView(ResourceIds.id.item_goods_url));
			} else {
				ImageLoader.loadImage(context, "https:" + item.pic_url,
						ResourceIds.ThemeIds.taoui_bg_default_iv,
						(ImageView) helper.getView(ResourceIds.id.item_goods_url));
			}

			// Visibility depends on the parsed coupon_money, while the text shown is
			// total_coupon_money.
			if (couponMoyeny > 0) {
				helper.getView(ResourceIds.id.lin_coupon_2).setVisibility(View.VISIBLE);
				helper.setText(ResourceIds.id.tv_coupon_2, item.total_coupon_money + "元");
			} else {
				helper.getView(ResourceIds.id.lin_coupon_2).setVisibility(View.GONE);
			}
			// Only the global flag decides visibility, and the rebate text below is written either
			// way.
			if (AppConstants.enabled) {
				helper.getView(ResourceIds.id.tv_subsidy_2).setVisibility(View.VISIBLE);
			} else {
				helper.getView(ResourceIds.id.tv_subsidy_2).setVisibility(View.GONE);
			}
			helper.setText(ResourceIds.id.tv_subsidy_2, item.rebate_money + "元");
			helper.setText(ResourceIds.id.tv_sell_2, item.volume_txt);
			((TextView) helper.getView(ResourceIds.id.tv_price_2))
					.setText(Util.changTVsize(item.after_rebate_price));
			((TextView) helper.getView(ResourceIds.id.tv_zk_price_2)).setText("¥" + item.zk_final_price);
		} else {
			View linearRoot = helper.getView(ResourceIds.id.linear_root);
			if (showSpecialHeader) {
				// Only the first data row after any headers gets the 2dp padding and the
				// red-stroke frame. The else branch resets padding and background so a recycled
				// holder loses the frame. When showSpecialHeader is false, neither is touched.
				if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {
					int margin = ImageLoader.dp2px(mContext, 2);
					linearRoot.setPadding(margin, margin, margin, margin);
					linearRoot.setBackgroundResource(ResourceIds.ThemeIds.taoui_white_r6_red_stroke);
				} else {
					linearRoot.setPadding(0, 0, 0, 0);
					linearRoot.setBackgroundResource(ResourceIds.ThemeIds.taoui_shop_special_header_bg);
				}
			}
			helper.getView(ResourceIds.id.grid_root).setVisibility(View.GONE);
			linearRoot.setVisibility(View.VISIBLE);

			helper.setText(ResourceIds.id.item_tv_linear_title, item.front_title);
			if (item.pic_url.contains("http")) {
				ImageLoader.loadImage(context, item.pic_url,
						ResourceIds.ThemeIds.taoui_bg_default_iv,
						(ImageView) helper.getView(ResourceIds.id.item_linear_iv));
			} else {
				ImageLoader.loadImage(context, "https:" + item.pic_url,
						ResourceIds.ThemeIds.taoui_bg_default_iv,
						(ImageView) helper.getView(ResourceIds.id.item_linear_iv));
			}

			if (couponMoyeny > 0) {
				helper.getView(ResourceIds.id.lin_coupon).setVisibility(View.VISIBLE);
				helper.setText(ResourceIds.id.tv_coupon, item.total_coupon_money + "元");
			} else {
				helper.getView(ResourceIds.id.lin_coupon).setVisibility(View.GONE);
			}
			if (AppConstants.enabled) {
				helper.getView(ResourceIds.id.tv_subsidy).setVisibility(View.VISIBLE);
			} else {
				helper.getView(ResourceIds.id.tv_subsidy).setVisibility(View.GONE);
			}
			helper.setText(ResourceIds.id.tv_subsidy, item.rebate_money + "元");
			// Unlike the grid card, the list card's original price below is prefixed with the shop
			// type.
			helper.setText(ResourceIds.id.tv_sell, item.volume_txt);
			((TextView) helper.getView(ResourceIds.id.tv_zk_price)).setText(shopType + "¥"
					+ item.zk_final_price);
			((TextView) helper.getView(ResourceIds.id.tv_price))
					.setText(Util.changTVsize(item.after_rebate_price));
		}
	}
}
