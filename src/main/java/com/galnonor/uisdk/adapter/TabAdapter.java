/*
 * Binds each StartBean.TabBar into a taoui_item_main_tab cell with a name and an icon, styled by
 * the item's isSelected flag. convert sets the item's isLoaded flag on its first bind and checks
 * it on later binds, so the bean itself carries state from one bind to the next.
 */
package com.galnonor.uisdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.StartBean;

import unnamed.ImageLoader;
import unnamed.ResourceIds;

public class TabAdapter extends BaseQuickAdapter<StartBean.TabBar, TabAdapter.TabViewHolder> {

    public TabAdapter() {
        super(ResourceIds.layout.taoui_item_main_tab);
    }

    @Override
    public void convert(TabViewHolder helper, StartBean.TabBar item) {

        helper.getNameView().setText(item.name);
        // Selected tabs get red text and the icon_selected URL and resource pair; others get dark
        // text and the icon pair.
        if (item.isSelected) {
            helper.getNameView().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_red));
            // Only on the first bind, and only when the local resource id is nonzero, is that
            // resource set directly before the remote load. Later binds go straight to loadImage,
            // which receives the same id as its fallback.
            if (!item.isLoaded && item.icon_selected_res != 0) {
                helper.getIconView().setImageResource(item.icon_selected_res);
            }
            ImageLoader.loadImage(mContext, item.icon_selected, item.icon_selected_res, ImageView.ScaleType.FIT_CENTER, helper.getIconView());
        } else {
            helper.getNameView().setTextColor(mContext.getResources().getColor(ResourceIds.color.taoui_text_dark));
            if (!item.isLoaded && item.icon_res != 0) {
                helper.getIconView().setImageResource(item.icon_res);
            }
            ImageLoader.loadImage(mContext, item.icon, item.icon_res, ImageView.ScaleType.FIT_CENTER, helper.getIconView());
        }

        // Set after either branch, so a later change of selection also skips the direct resource
        // set.
        item.isLoaded = true;

    }

    class TabViewHolder extends BaseViewHolder {
        public ImageView icon;
        public TextView name;

        public TabViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(ResourceIds.id.iv_icon);
            name = (TextView) view.findViewById(ResourceIds.id.tv_name);

        }

        public TextView getNameView() {
            return name;
        }

        public ImageView getIconView() {
            return icon;
        }
    }
}
