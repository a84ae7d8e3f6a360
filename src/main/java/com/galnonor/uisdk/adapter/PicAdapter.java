/*
 * Lays out images in a grid with spanCount columns. Each cell is the screen width divided by
 * spanCount wide, and its height comes from the aspect ratio in the first item's pic_url. The
 * constructor parses that ratio once and every bind reuses it, so all cells share one ratio.
 * Sign-window items choose among signed and unsigned URLs using signMode, signedMode and a stored
 * date. Clicks go through a PicClickListener built from the adapter and holder.
 */
package com.galnonor.uisdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlaza.library_comres.bean.Index.PicsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.AppConfigManager;
import unnamed.ImageLoader;
import unnamed.PicClickListener;
import unnamed.ResourceIds;

/**
 * 图片adapter
 **/
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicViewHolder> {

    public Context context;
    public List<PicsBean> pics;
    public int spanCount;
    public int picWidth;
    public int picHeight;
    public boolean signMode;//当前页面是否是签到页
    public boolean signedMode;//是否已签到

    public interface ItemClickListener {
        void onItemClick(PicsBean pic);
    }

    public interface PositionListener {
        void onPosition(int position);
    }


    public PicAdapter(Context context, List<PicsBean> pics, int spanCount,boolean signMode,boolean signedMode) {
        this.context = context;
        this.pics = pics;
        this.spanCount = spanCount;
        // Only the first item is read, so pics must be non-null and non-empty; this line sits
        // outside the try and its exceptions are not caught.
        String pic_url = pics.get(0).pic_url;
        try {
            // pic_url must end in _W_H.ext. For x_750_300.png, cutting at the last underscore
            // gives x_750, and the text after its last underscore is 750, the width. The part
            // after the last underscore, 300.png, cut at the last dot gives 300, the height. On
            // failure the trace is printed and any field not yet assigned keeps 0.
            picWidth = Integer.valueOf(pic_url.substring(0, pic_url.lastIndexOf("_"))
                    .substring(pic_url.substring(0, pic_url.lastIndexOf("_")).lastIndexOf("_") + 1));
            picHeight = Integer.valueOf(pic_url.substring(pic_url.lastIndexOf("_") + 1)
                    .substring(0, pic_url.substring(pic_url.lastIndexOf("_") + 1).lastIndexOf(".")));
        }catch (Exception e){
            e.printStackTrace();
        }
        this.signMode = signMode;
        this.signedMode = signedMode;
    }

    public ItemClickListener itemClickListener;

    public static ItemClickListener getItemClickListener(PicAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static List getPics(PicAdapter adapter) {
        return adapter.pics;
    }


    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }


    public void setItemOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PicViewHolder(LayoutInflater.from(context)
                .inflate(ResourceIds.layout.taoui_item_chuchuang_pic, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder picViewHolder, int i) {
        final PicsBean pic = pics.get(i);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picViewHolder.picView.getLayoutParams();
            // Multiplying before dividing limits integer rounding: a 1080-pixel screen, spanCount
            // 2 and a 750x300 ratio give width 540 and height 1080*300/750/2 = 216. If picWidth is
            // 0 the division throws, and the catch skips setLayoutParams; the same catch covers a
            // parent that is not a LinearLayout.
            params.width = metrics.widthPixels / spanCount;
            params.height = metrics.widthPixels * picHeight / picWidth / spanCount;
            picViewHolder.picView.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }
        // On the sign page, the signed image shows when already signed, or when the stored entry
        // date is today; otherwise the unsigned image shows. Off the sign page, the unsigned image
        // always shows.
        if(pic.isSignWindow()){//签到用
            if(signMode){//签到页
                if(signedMode){//已经签到
                    // This branch alone uses plain loadImage, without the scale type, corner and
                    // static_pic_url arguments that the other branches pass.
                    ImageLoader.loadImage(context, pic.signed_pic_url, ResourceIds.ThemeIds.taoui_bg_default_iv, picViewHolder.picView);
                }else{
                    // Today is formatted as yyyy-MM-dd and compared as text with the value stored
                    // under enter_sign_index_date.
                    String enterDay = AppConfigManager.getInstance().getString("enter_sign_index_date");
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                    if(currentDate.equals(enterDay)){//当天已记录进入签到页
                        ImageLoader.loadScaledRoundedImage(context, pic.signed_pic_url, ResourceIds.ThemeIds.taoui_bg_default_iv, 0, RoundedCornersTransformation.CornerType.ALL, pic.static_pic_url, null, ImageView.ScaleType.FIT_CENTER, picViewHolder.picView);
                    }else{
                        ImageLoader.loadScaledRoundedImage(context, pic.unsigned_pic_url, ResourceIds.ThemeIds.taoui_bg_default_iv, 0, RoundedCornersTransformation.CornerType.ALL, pic.static_pic_url, null, ImageView.ScaleType.FIT_CENTER, picViewHolder.picView);
                    }
                }
            }else{//非签到页
                ImageLoader.loadScaledRoundedImage(context, pic.unsigned_pic_url, ResourceIds.ThemeIds.taoui_bg_default_iv, 0, RoundedCornersTransformation.CornerType.ALL, pic.static_pic_url, null, ImageView.ScaleType.FIT_CENTER, picViewHolder.picView);
            }
        }else{
            ImageLoader.loadScaledRoundedImage(context, pic.pic_url, ResourceIds.ThemeIds.taoui_bg_default_iv, 0, RoundedCornersTransformation.CornerType.ALL, pic.static_pic_url, null, ImageView.ScaleType.FIT_CENTER, picViewHolder.picView);
        }
        // A new listener is set on every bind, replacing the one left from the holder's earlier
        // use.
        picViewHolder.picView.setOnClickListener(new PicClickListener(this,picViewHolder));
    }

    public static class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public LinearLayout root;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(ResourceIds.id.item_chuchuang_pic_id);
        }
    }
}
