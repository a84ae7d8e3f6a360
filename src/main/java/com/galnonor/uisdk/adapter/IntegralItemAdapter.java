/*
 * Shows image addresses as full-width pictures whose height follows a width and height parsed from
 * each file name. When both parsed numbers are positive, the image view is resized before loading.
 * The load-error drawable serves as both placeholder and error image, with no corner rounding and
 * FIT_CENTER scaling.
 */
package com.galnonor.uisdk.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.ImageLoader;
import unnamed.ResourceIds;

public class IntegralItemAdapter extends BaseQuickAdapter<String, IntegralItemAdapter.ItemHolder> {

	public IntegralItemAdapter() {
		super(ResourceIds.layout.taoui_item_chuchuang_pic);
	}

	@Override
	public void convert(ItemHolder helper, String item) {
		// image size is encoded in the file name as ..._width_height.ext
		try {
			// For "a_750_1334.jpg", the text before the last "_" is "a_750", and the part after
			// its own last "_" gives width 750. A name with no "_" throws
			// StringIndexOutOfBoundsException, which is caught, and the view size is left
			// untouched.
			int width = Integer.valueOf((item
					.substring(0, item.lastIndexOf("_")))
					.substring(
							(item.substring(0, item.lastIndexOf("_")))
									.lastIndexOf("_") + 1));
			// The same name gives "1334.jpg" after the last "_", and cutting at the last "." gives
			// height 1334.
			int height = Integer.valueOf(item
					.substring(item.lastIndexOf("_") + 1).substring(
							0,
							item.substring(item.lastIndexOf("_") + 1)
									.lastIndexOf(".")));
			if (width > 0 && height > 0) {
				DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.imageView.getLayoutParams();
				layoutParams.width = dm.widthPixels;
				// Height keeps the parsed aspect ratio: 1080 * 1334 / 750 gives 1920 after integer
				// division. The positive check above keeps width from being zero.
				layoutParams.height = dm.widthPixels * height / width;
				helper.imageView.setLayoutParams(layoutParams);
			}
		} catch (NumberFormatException | StringIndexOutOfBoundsException e) {
		}
		int load_failed = ResourceIds.ThemeIds.taoui_load_error_img;
		ImageLoader.loadWithOptions(mContext, item, load_failed, load_failed,
				0, RoundedCornersTransformation.CornerType.ALL, null, null, ImageView.ScaleType.FIT_CENTER, null, null, helper.imageView);
	}

	static class ItemHolder extends BaseViewHolder {
		public ImageView imageView;

		public ItemHolder(View view) {
			super(view);
			this.imageView = view.findViewById(ResourceIds.id.item_chuchuang_pic_id);
		}
	}
}
