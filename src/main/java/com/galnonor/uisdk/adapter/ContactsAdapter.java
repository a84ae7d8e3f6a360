/*
 * Shows one flat list that mixes section title rows and contact rows, both taken from the same
 * list of contact beans. getItemViewType marks title beans with titleViewType, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then branches on the holder
 * class to fill either the section text or the name and rounded avatar. Contact rows get a
 * ContactClickListener built from this adapter and the holder. The list passed to setContacts is
 * held by reference and returned unchanged by getContacts.
 */
package com.galnonor.uisdk.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.THT_ContactBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.ContactClickListener;
import unnamed.ImageLoader;
import unnamed.ResourceIds;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;
  public List<THT_ContactBean> contacts;
  public OnContactClickListener itemClickListener;
  public int avatarRadius;
  /**
   * Must differ from the default type 0 that super.getItemViewType returns for contact rows.
   * Otherwise onCreateViewHolder could not tell the two kinds apart.
   */
  public int titleViewType = 1001;

  public ContactsAdapter(Context context) {
    this.context = context;
    // The 18dp corner radius is converted to pixels once here and reused for every avatar.
    this.avatarRadius = ImageLoader.dp2px(context, 18);
  }

  @Override
  public int getItemCount() {
    return contacts == null ? 0 : contacts.size();
  }

  @Override
  public int getItemViewType(int position) {
    // RecyclerView calls this only for positions below getItemCount, so a null list never reaches
    // this line.
    if (contacts.get(position).isTitle())
      return titleViewType;
    else
      return super.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int postion) {
    if (viewHolder instanceof ContactHolder) {
      ContactHolder holder = (ContactHolder) viewHolder;
      holder.nameView.setText(contacts.get(postion).getName());
      Uri avatar = contacts.get(postion).getAvatar();
      // A null or failed avatar falls back to the default contact avatar, drawn with all four
      // corners rounded by avatarRadius.
      ImageLoader.loadScaledRoundedImage(context, avatar, ResourceIds.ThemeIds.taoui_default_contact_avatar,
          avatarRadius, RoundedCornersTransformation.CornerType.ALL, null, null, null,
          holder.avatarView);
      // Only contact holders get a click listener. Titles use a separate view type, so their
      // holders are never recycled into contact rows and no stale listener carries over.
      holder.itemView.setOnClickListener(new ContactClickListener(this, viewHolder));
    } else if (viewHolder instanceof TitleHolder) {
      TitleHolder holder = (TitleHolder) viewHolder;
      // Title rows show the bean's getFp() value as the section text.
      holder.titleView.setText(contacts.get(postion).getFp());
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    if (i == titleViewType) {
      return new TitleHolder(LayoutInflater.from(context)
          .inflate(ResourceIds.layout.taoui_item_contact_title, viewGroup, false));
    } else {
      return new ContactHolder(LayoutInflater.from(context)
          .inflate(ResourceIds.layout.taoui_item_contact, viewGroup, false));
    }
  }

  public void setItemOnClickListener(OnContactClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setContacts(List<THT_ContactBean> contacts) {
    this.contacts = contacts;
    notifyDataSetChanged();
  }

  public List<THT_ContactBean> getContacts() {
    return contacts;
  }

  public static class TitleHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public TitleHolder(@NonNull View itemView) {
      super(itemView);
      titleView = itemView.findViewById(ResourceIds.id.tv_title);
    }
  }

  public static class ContactHolder extends RecyclerView.ViewHolder {
    public ImageView avatarView;
    public TextView nameView;

    public ContactHolder(@NonNull View itemView) {
      super(itemView);
      avatarView = itemView.findViewById(ResourceIds.id.iv_avatar);
      nameView = itemView.findViewById(ResourceIds.id.tv_name);
    }
  }

  public interface OnContactClickListener {
    void onContactClick(THT_ContactBean contact);
  }
}
