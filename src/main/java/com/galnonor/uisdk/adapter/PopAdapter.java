/*
 * Shows popup images, each sized to 85% of the screen width, with its height scaled from the
 * _W_H.ext dimensions at the end of its pic_url. setPops replaces the list and refreshes. Each
 * bind then loads the image with a PopLoadCallback and wires click handlers chosen by close_pos.
 * Close handling goes through closeListener. It starts as a DefaultCloseListener on this adapter
 * and can be swapped by setCloseListener or updateCloseListener. Static getters expose the context
 * and the listeners from an adapter reference.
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
import android.widget.RelativeLayout;

import com.evlaza.library_comres.bean.Index.PopupsBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.DefaultCloseListener;
import unnamed.ImageLoader;
import unnamed.PopItemClickListener;
import unnamed.PopLoadCallback;
import unnamed.PopupClickListener;
import unnamed.ResourceIds;
import unnamed.TopCloseClickListener;

public class PopAdapter extends RecyclerView.Adapter<PopAdapter.PopViewHolder> {
    public List<PopupsBean> pops;
    public Context context;
    public OnItemClickListener itemClickListener;
    public CloseListener closeListener = new DefaultCloseListener(this);

    public interface OnItemClickListener{
        void onItemClick(PopupsBean popupsBean);

        void onItemClick(PopupsBean popupsBean, boolean isAutoHref);
    }
    public interface CloseListener{
        void onClose();
    }

    public PopAdapter(Context context) {
        this.context = context;
    }

    public static CloseListener getCloseListener(PopAdapter adapter) {
        return adapter.closeListener;
    }

    public static Context getContext(PopAdapter adapter) {
        return adapter.context;
    }

    public static OnItemClickListener getItemClickListener(PopAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public int getItemCount() {
        return pops == null ? 0 : pops.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the listener like setCloseListener does, but also returns it, so a caller can assign
     * and use it in one expression.
     */
    public static CloseListener updateCloseListener(PopAdapter adapter, CloseListener closeListener) {
        adapter.closeListener = closeListener;
        return closeListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @NonNull
    @Override
    public PopViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PopViewHolder(LayoutInflater.from(context).inflate(ResourceIds.layout.taoui_index_pop_item,viewGroup,false));
    }

    public void setPops(List<PopupsBean> pops) {
        this.pops = pops;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final PopViewHolder popViewHolder, int i) {
        // 从图片链接获取到宽高，计算图片适配屏幕的大小
        final PopupsBean popupsBean = pops.get(i);
        String picUrl = popupsBean.pic_url;
        // This is the same _W_H.ext parsing as in PicAdapter, done per item and without a try.
        // pic_url must carry numeric dimensions, with a width other than 0, or the bind throws.
        int width = Integer.valueOf(picUrl.substring(0, picUrl.lastIndexOf("_")).substring(picUrl.substring(0, picUrl.lastIndexOf("_")).lastIndexOf("_") + 1));
        int height = Integer.valueOf(picUrl.substring(picUrl.lastIndexOf("_") + 1).substring(0, picUrl.substring(picUrl.lastIndexOf("_") + 1).lastIndexOf(".")));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 屏幕宽度的85%做为图片的宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popViewHolder.picView.getLayoutParams();
        // On a 1080-pixel screen the width is 1080*85/100 = 918. A 600x800 image then gets a
        // height of 918*800/600 = 1224, evaluated left to right in integers.
        layoutParams.width = metrics.widthPixels * 85 / 100;
        layoutParams.height = metrics.widthPixels * 85 / 100 * height / width;
        popViewHolder.picView.setLayoutParams(layoutParams);
        ImageLoader.loadRoundedImage(context, picUrl, ResourceIds.ThemeIds.taoui_bg_default_iv_translute, 0, RoundedCornersTransformation.CornerType.ALL, null, new PopLoadCallback(this,popViewHolder), popViewHolder.picView);
        // Default picture click; it is replaced below when close_pos is 4.
        popViewHolder.picView.setOnClickListener(new PopItemClickListener(this,popupsBean));
        int position = popupsBean.close_pos;
        // Cleared first because holders are recycled; otherwise a root listener set by an earlier
        // close_pos 4 bind would stay on this popup.
        popViewHolder.root.setOnClickListener(null);
        // close_pos 1 shows the top close button, 2 the bottom one and 3 neither. Position 4 shows
        // the top one, routes root taps to the same TopCloseClickListener type the buttons use,
        // and gives the picture a PopupClickListener. Other values keep the visibility from the
        // holder's last bind.
        if (position == 1) {
            popViewHolder.topCloseView.setVisibility(View.VISIBLE);
            popViewHolder.bottomCloseView.setVisibility(View.GONE);
        } else if (position == 2) {
            popViewHolder.topCloseView.setVisibility(View.GONE);
            popViewHolder.bottomCloseView.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            popViewHolder.topCloseView.setVisibility(View.GONE);
            popViewHolder.bottomCloseView.setVisibility(View.GONE);
        }else if(position==4){//设置根布局和图片的点击事件
            popViewHolder.topCloseView.setVisibility(View.VISIBLE);
            popViewHolder.bottomCloseView.setVisibility(View.GONE);
            popViewHolder.root.setOnClickListener(new TopCloseClickListener(this,popupsBean));
            popViewHolder.picView.setOnClickListener(new PopupClickListener(this,popupsBean));
        }

        // Both close buttons get a listener on every bind, even when the branch above hid them.
        popViewHolder.topCloseView.setOnClickListener(new TopCloseClickListener(this,popupsBean));
        popViewHolder.bottomCloseView.setOnClickListener(new TopCloseClickListener(this,popupsBean));

    }

    public static class PopViewHolder extends RecyclerView.ViewHolder {
        public ImageView topCloseView;//显示在图片上方
        public ImageView bottomCloseView;//显示在图片下方
        public ImageView picView;
        public RelativeLayout root;

        public PopViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(ResourceIds.id.index_pop_root);
            picView = itemView.findViewById(ResourceIds.id.index_pop_iv);
            topCloseView = itemView.findViewById(ResourceIds.id.index_pop_top_iv_close);
            bottomCloseView = itemView.findViewById(ResourceIds.id.index_pop_bottom_iv_close);
        }
    }


}
