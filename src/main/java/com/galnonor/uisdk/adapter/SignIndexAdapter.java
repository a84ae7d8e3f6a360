/*
 * Binds one goods row for the daily sign-in page: picture, title with a highlighted tag prefix,
 * score, an optional money price, an empty-stock marker and a shop-type price line. convert reads
 * one GoodsBean and writes into the views cached by SignGoodHolder, and each branch sets the same
 * views, so a recycled row does not keep the previous item's state.
 */
package com.galnonor.uisdk.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.GoodsBean;

import unnamed.ImageLoader;
import unnamed.ResourceIds;
import unnamed.RoundBackgroundSpan;

/**
 * 每日签到
 */
public class SignIndexAdapter extends BaseQuickAdapter<GoodsBean, SignIndexAdapter.SignGoodHolder> {

    public SignIndexAdapter() {
        super(ResourceIds.layout.taoui_sign_good_item);
    }

    @Override
    public void convert(SignGoodHolder holder, GoodsBean goodsBean) {
        // The extra argument is 8 dp converted to pixels for the current display.
        ImageLoader.loadImage(mContext, goodsBean.pic_url, ResourceIds.drawable.taoui_bg_default_iv,
                ImageLoader.dp2px(mContext, 8.0F), holder.getPicImage());
        String preText = goodsBean.title_tag;
        // The tag comes first so the span can cover exactly its characters: a two-character tag
        // spans 0 to 2 and the title starts at index 2.
        SpannableString spannableString = new SpannableString(preText + goodsBean.front_title);
        // Built from the red text color, 11 dp converted to pixels and a pale background color;
        // the drawing itself is done by RoundBackgroundSpan.
        RoundBackgroundSpan span = new RoundBackgroundSpan(mContext.getResources().getColor(ResourceIds.color.taoui_text_red),
                ImageLoader.dp2px(mContext, 11.0F), Color.parseColor("#FFEDEB"));
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the tag out of the span.
        spannableString.setSpan(span, 0, preText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.getTitleText().setText(spannableString);
        holder.getScoreText().setText(goodsBean.score);
        // The price shows only when money is non-empty and not exactly "0", so "0.0" or "00" still
        // count as a price; the unit label gets the same text in both branches.
        if (!TextUtils.isEmpty(goodsBean.money) && !"0".equals(goodsBean.money)) {
            holder.getPriceText().setVisibility(View.VISIBLE);
            holder.getYuanText().setVisibility(View.VISIBLE);
            holder.getTimeJiaText().setVisibility(View.VISIBLE);
            holder.getTime2Text().setText("金币");
            holder.getPriceText().setText(goodsBean.money);
        } else {
            holder.getPriceText().setVisibility(View.GONE);
            holder.getYuanText().setVisibility(View.GONE);
            holder.getTimeJiaText().setVisibility(View.GONE);
            holder.getTime2Text().setText("金币");
        }
        // The empty-stock image shows when num is null, empty or exactly "0", and hides for any
        // other text.
        if (!TextUtils.isEmpty(goodsBean.num) && !"0".equals(goodsBean.num)) {
            holder.getNullImage().setVisibility(View.GONE);
        } else {
            holder.getNullImage().setVisibility(View.VISIBLE);
        }
        // Joins shop type, the yuan sign and zk_final_price with no space between them.
        holder.getOtherPriceText().setText(goodsBean.getShopType() + "¥" + goodsBean.zk_final_price);
    }

    /**
     * Caches the nine views of one goods row, found by id once when the holder is created.
     */
    public class SignGoodHolder extends BaseViewHolder {

        public TextView otherPriceText;
        public TextView yuanText;
        public TextView timeJiaText;
        public ImageView nullImage;
        public TextView time2Text;
        public TextView priceText;
        public TextView scoreText;
        public TextView titleText;
        public ImageView picImage;

        public SignGoodHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(ResourceIds.id.iv_pic);
            titleText = itemView.findViewById(ResourceIds.id.tv_title);
            otherPriceText = itemView.findViewById(ResourceIds.id.tv_other_price);
            priceText = itemView.findViewById(ResourceIds.id.tv_price);
            time2Text = itemView.findViewById(ResourceIds.id.tv_time2);
            scoreText = itemView.findViewById(ResourceIds.id.tv_score);
            timeJiaText = itemView.findViewById(ResourceIds.id.tv_time_jia);
            yuanText = itemView.findViewById(ResourceIds.id.tv_yuan);
            nullImage = itemView.findViewById(ResourceIds.id.iv_null);
        }

        public ImageView getPicImage() {
            return picImage;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public TextView getScoreText() {
            return scoreText;
        }

        public TextView getPriceText() {
            return priceText;
        }

        public TextView getYuanText() {
            return yuanText;
        }

        public TextView getTimeJiaText() {
            return timeJiaText;
        }

        public TextView getTime2Text() {
            return time2Text;
        }

        public ImageView getNullImage() {
            return nullImage;
        }

        public TextView getOtherPriceText() {
            return otherPriceText;
        }
    }

}
