/*
 * Binds one sign-in day per row, choosing background, icon, score text and day label from whether
 * the day is today, whether it is signed and its adapter position. The base adapter calls convert
 * for each visible item with its holder, and every branch sets the visibility of both the icon and
 * the score text, so a recycled row never keeps the state of its previous day. Row spacing is set
 * last: no left margin for the first row and 3 dp for the rest.
 */
package com.galnonor.uisdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.sign.SignInfoBean;

import unnamed.ImageLoader;
import unnamed.ResourceIds;

public class SignAdapter extends BaseQuickAdapter<SignInfoBean.SignItem, SignAdapter.SignItemHolder> {

    public SignAdapter() {
        // The layout id given to the base class is inflated for every row.
        super(ResourceIds.layout.taoui_sign_index_item);
    }

    @Override
    public void convert(SignItemHolder holder, SignInfoBean.SignItem signItem) {
        // Today gets the highlighted background; every other day gets the plain one, signed or
        // not.
        if (signItem.isToday()) {
            holder.getBgImage().setBackgroundResource(ResourceIds.drawable.taoui_sign_item_bg_in);
        } else {
            holder.getBgImage().setBackgroundResource(ResourceIds.drawable.taoui_sign_item_bg_no);
        }
        // Signed days show a tick icon and hide the score; the tick and label color then depend on
        // whether the day is today.
        if (signItem.is_sign == 1) {  //是否签到 1 是
            holder.getIconImage().setVisibility(View.VISIBLE);
            holder.getScoreText().setVisibility(View.GONE);
            if (signItem.isToday()) {
                holder.getIconImage().setBackgroundResource(ResourceIds.drawable.taoui_sign_icon_white_tick);
                holder.getDayText().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_white));
                // The today label replaces the day text in both the signed and the unsigned
                // branch.
                holder.getDayText().setText("今天");
            } else {
                holder.getIconImage().setBackgroundResource(ResourceIds.drawable.taoui_sign_icon_yellow_tick);
                holder.getDayText().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_FFDD34));
                holder.getDayText().setText(signItem.day);
            }
        } else {
            if (signItem.isToday()) {
                holder.getIconImage().setVisibility(View.GONE);
                holder.getScoreText().setVisibility(View.VISIBLE);
                holder.getDayText().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_white));
                holder.getDayText().setText("今天");
                holder.getScoreText().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_white));
                holder.getScoreText().setText("+" + signItem.score);
            } else {
                // An unsigned day that is not today at adapter position 6, the seventh row, shows
                // a gift icon and a reward label instead of its score; a signed day at that
                // position still takes the tick branch above.
                if (holder.getAdapterPosition() == 6) {
                    holder.getIconImage().setVisibility(View.VISIBLE);
                    holder.getScoreText().setVisibility(View.GONE);
                    holder.getDayText().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_FFE4BA));
                    holder.getDayText().setText("奖励");
                    holder.getIconImage().setBackgroundResource(ResourceIds.drawable.taoui_sign_icon_yellow_gift);
                } else {
                    holder.getIconImage().setVisibility(View.GONE);
                    holder.getScoreText().setVisibility(View.VISIBLE);
                    // Remaining unsigned days show day and score in the same grey.
                    holder.getDayText().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_93969b));
                    holder.getDayText().setText(signItem.day);
                    holder.getScoreText().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_93969b));
                    holder.getScoreText().setText("+" + signItem.score);
                }
            }
        }
        // The cast works because RecyclerView child layout params extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (holder.getAdapterPosition() == 0) {
            marginLayoutParams.leftMargin = 0;
        } else {
            // dp2px converts 3 dp to pixels, so the gap scales with screen density.
            marginLayoutParams.leftMargin = ImageLoader.dp2px(mContext, 3.0F);
        }
        holder.itemView.setLayoutParams(marginLayoutParams);
    }

    /**
     * Looks up the background, icon, score and day views once per row.
     */
    public class SignItemHolder extends BaseViewHolder {

        public ImageView bgImage;
        public ImageView iconImage;
        public TextView scoreText;
        public TextView dayText;

        public SignItemHolder(View view) {
            super(view);
            bgImage = view.findViewById(ResourceIds.id.iv_bg);
            iconImage = view.findViewById(ResourceIds.id.iv);
            scoreText = view.findViewById(ResourceIds.id.tv_score);
            dayText = view.findViewById(ResourceIds.id.tv_day);
        }

        public ImageView getBgImage() {
            return bgImage;
        }

        public ImageView getIconImage() {
            return iconImage;
        }

        public TextView getScoreText() {
            return scoreText;
        }

        public TextView getDayText() {
            return dayText;
        }
    }
}
