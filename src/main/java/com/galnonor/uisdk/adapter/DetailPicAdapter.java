/*
 * Shows a list of picture addresses, one image per item, using the chuchuang picture layout. Each
 * bind loads the address at that position into the holder's image view through ImageLoader, with
 * the default background image as placeholder. setOnItemClickListener only stores its listener in
 * the public field.
 */
package com.galnonor.uisdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ResourceIds;

public class DetailPicAdapter extends RecyclerView.Adapter<DetailPicAdapter.PicHolder> {
	public Context context;
	public List<String> pictures;
	public int itemPadding;
	public int itemSpacing;

	public DetailPicAdapter(Context context, List<String> pictures) {
		this.context = context;
		this.pictures = pictures;
	}

	@Override
	public void onBindViewHolder(@NonNull PicHolder picHolder, int position) {
		// The image view is looked up once in PicHolder's constructor and reused on every bind.
		ImageLoader.loadImage(context, pictures.get(position),
				ResourceIds.ThemeIds.taoui_bg_default_iv, picHolder.imageView);
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero items, so no bind reads from it.
		return pictures == null ? 0 : pictures.size();
	}

	static class PicHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;

		public PicHolder(@NonNull View view) {
			super(view);
			this.imageView = view.findViewById(ResourceIds.id.item_chuchuang_pic_id);
		}
	}

	@NonNull
	@Override
	public PicHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		return new PicHolder(LayoutInflater.from(context)
				.inflate(ResourceIds.layout.taoui_item_chuchuang_pic, viewGroup, false));
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
