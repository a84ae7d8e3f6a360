/*
 * Lays out banner images as equal-width cells that share the screen width, sizing every cell from
 * the pixel size of the first banner picture whose size can be read. That size is kept in
 * imageWidth and imageHeight and reused for later rows, and each row then loads its own picture
 * into its cell.
 */
package com.galnonor.uisdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.sign.SignIndexBean;

import unnamed.ImageLoader;
import unnamed.ImageSizeUtils;
import unnamed.ResourceIds;

public class SignBtnAdapter extends BaseQuickAdapter<SignIndexBean.BannerBean, SignBtnAdapter.BtnHolder> {

    public RecyclerView recyclerView;
    /**
     * Stay zero until a readable image size is found; once set they are not recomputed, even when
     * the data changes.
     */
    public int imageWidth, imageHeight;

    public SignBtnAdapter(RecyclerView recyclerView) {
        super(ResourceIds.layout.taoui_sign_btn);
        this.recyclerView = recyclerView;
    }

    @Override
    public void convert(BtnHolder holder, SignIndexBean.BannerBean bannerBean) {
        String url = bannerBean.pic;
        if (imageWidth == 0 || imageHeight == 0) {
            int[] whFromImage = ImageSizeUtils.getImageSize(url);
            // A size with a zero or negative side is ignored, so the next row tries again with its
            // own picture.
            if (whFromImage[0] > 0 && whFromImage[1] > 0) {
                imageWidth = whFromImage[0];
                imageHeight = whFromImage[1];
            }
        }
        if (imageWidth > 0 && imageHeight > 0) {
            int list_count = getData().size();
            // Screen width divided by item count; convert only runs for existing items, so the
            // count is at least one. A 1080 px screen and 4 banners give 270 px cells, and a
            // 200x100 image then gives 270 / 200 * 100 = 135 px height.
            int itemWidth = ImageSizeUtils.getScreenWidth() / list_count;
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = itemWidth;
            lp.height = (int) ((float) itemWidth / imageWidth * imageHeight);
            holder.itemView.setLayoutParams(lp);
        }
        ImageLoader.loadImage(mContext, url, ResourceIds.drawable.taoui_sign_img_phone, ImageView.ScaleType.FIT_CENTER, holder.getImageView());
    }

    public class BtnHolder extends BaseViewHolder {

        public ImageView imageView;

        public BtnHolder(View view) {
            super(view);
            imageView = view.findViewById(ResourceIds.id.iv_btn);
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
