/*
 * Binds GoodsBean items to ranking rows through BaseQuickAdapter, filling title, image, coupon,
 * rebate, sales and price views in convert. A row's rank is its adapter position minus one.
 * setRankIcons maps ranks 0 to 8 onto the holder's two mask views as a background and a number
 * icon, and rank 9 and above hides both masks. RankHolder caches those two views once per holder.
 */
package com.galnonor.uisdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.utils.Util;

import unnamed.AppConstants;
import unnamed.ImageLoader;
import unnamed.ResourceIds;

public class RankAdapter extends BaseQuickAdapter<GoodsBean, RankAdapter.RankHolder> {

    public RankAdapter() {
        super(ResourceIds.layout.taoui_item_rank);
    }

    @Override
    public void convert(RankHolder holder, GoodsBean goodsBean) {
        String shopType = goodsBean.getShopType();
        // Stays 0 when coupon_money is null or not a number, because the exception is swallowed,
        // and 0 hides the coupon block below.
        float couponMoney = 0;
        try {
            couponMoney = Float.valueOf(goodsBean.coupon_money);
        } catch (Exception e) {
        }
        holder.getView(ResourceIds.id.linear_root).setVisibility(View.VISIBLE);
        holder.setText(ResourceIds.id.item_tv_linear_title, goodsBean.front_title);
        // A value lacking http gets an https: prefix, which turns a value starting with // into a
        // full URL.
        if (goodsBean.pic_url.contains("http")) {
            ImageLoader.loadImage(mContext, goodsBean.pic_url, ResourceIds.ThemeIds.taoui_bg_default_iv, (ImageView) holder.getView(ResourceIds.id.item_linear_iv));
        } else {
            ImageLoader.loadImage(mContext, "https:" + goodsBean.pic_url, ResourceIds.ThemeIds.taoui_bg_default_iv, (ImageView) holder.getView(ResourceIds.id.item_linear_iv));
        }
        // Visibility is decided by coupon_money, but the label shows total_coupon_money with a 元
        // suffix.
        if (couponMoney > 0) {
            holder.getView(ResourceIds.id.lin_coupon).setVisibility(View.VISIBLE);
            holder.setText(ResourceIds.id.tv_coupon,  goodsBean.total_coupon_money+"元");
        }else {
            holder.getView(ResourceIds.id.lin_coupon).setVisibility(View.GONE);
        }
        //返利开关打开时显示返利金额
        if (AppConstants.enabled) {
            holder.getView(ResourceIds.id.tv_subsidy).setVisibility(View.VISIBLE);
        } else {
            holder.getView(ResourceIds.id.tv_subsidy).setVisibility(View.GONE);
        }
        // The rebate text is written on every bind, whatever the switch above decided about
        // visibility.
        holder.setText(ResourceIds.id.tv_subsidy, goodsBean.rebate_money+"元");
        holder.setText(ResourceIds.id.tv_sell,goodsBean.volume_txt);

        ((TextView) holder.getView(ResourceIds.id.tv_zk_price)).setText(shopType + "¥" + goodsBean.zk_final_price);
        ((TextView) holder.getView(ResourceIds.id.tv_price)).setText( Util.changTVsize (goodsBean.after_rebate_price));
        // Position 1 becomes rank 0. Ranks 9 and up hide both masks. Every value below 9,
        // including -1 for position 0, shows them and goes through setRankIcons.
        int rankId = holder.getAdapterPosition() - 1;
        if(rankId >= 9) {
            holder.mask1.setVisibility(View.GONE);
            holder.mask2.setVisibility(View.GONE);
        } else{
            holder.mask1.setVisibility(View.VISIBLE);
            holder.mask2.setVisibility(View.VISIBLE);
            setRankIcons(holder.mask1,holder.mask2,rankId);
        }
    }

    /**
     * Ranks 0 to 2 get their own background and icon. Ranks 3 to 8 keep the default
     * taoui_ic_rank_bg background with their own number icon. Any other rank, such as -1, keeps
     * the default background and the rank-1 icon.
     */
    private void setRankIcons(ImageView mask1, ImageView mask2, int rankId) {
        int maskBg = ResourceIds.ThemeIds.taoui_ic_rank_bg;
        int maskRank = ResourceIds.ThemeIds.taoui_ic_rank_1;
        switch (rankId) {
            case 0:
                maskBg = ResourceIds.ThemeIds.taoui_ic_rank_bg_1;
                maskRank = ResourceIds.ThemeIds.taoui_ic_rank_1;
                break;
            case 1:
                maskBg = ResourceIds.ThemeIds.taoui_ic_rank_bg_2;
                maskRank = ResourceIds.ThemeIds.taoui_ic_rank_2;
                break;
            case 2:
                maskBg = ResourceIds.ThemeIds.taoui_ic_rank_bg_3;
                maskRank = ResourceIds.ThemeIds.taoui_ic_rank_3;
                break;
            case 3:
                maskRank = ResourceIds.ThemeIds.taoui_ic_rank_4;
                break;
            case 4:
                maskRank = ResourceIds.ThemeIds.taoui_ic_rank_5;
                break;
            case 5:
                maskRank = ResourceIds.ThemeIds.taoui_ic_rank_6;
                break;
            case 6:
                maskRank = ResourceIds.ThemeIds.taoui_ic_rank_7;
                break;
            case 7:
                maskRank = ResourceIds.ThemeIds.taoui_ic_rank_8;
                break;
            case 8:
                maskRank = ResourceIds.ThemeIds.taoui_ic_rank_9;
                break;
        }
        mask1.setBackgroundResource(maskBg);
        mask2.setImageResource(maskRank);

    }

    public class RankHolder extends BaseViewHolder {
        public ImageView mask1;
        public ImageView mask2;

        public RankHolder(View view) {
            super(view);
            mask1 = view.findViewById(ResourceIds.id.iv_mask1);
            mask2 = view.findViewById(ResourceIds.id.iv_mask2);
        }
    }
}
