/*
 * Renders a vertical list of window groups in which each row hosts its own nested RecyclerView of
 * pictures. Binding a row builds a fresh GridLayoutManager whose span count is the group's
 * show_style. It also builds a fresh PicAdapter carrying the group's pics and the adapter-wide
 * border and divider flags. Clicks from that inner adapter go to a ChuChuangItemClickListener
 * built from this adapter and the row holder. The static accessors return the stored listener and
 * list of a given adapter.
 */
package com.galnonor.uisdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaza.library_comres.bean.Index.PicsBean;
import com.evlaza.library_comres.bean.Index.WindowsBean;

import java.util.List;

import unnamed.ChuChuangItemClickListener;
import unnamed.ResourceIds;

public class ChuChuangAdapter extends RecyclerView.Adapter<ChuChuangAdapter.ChuChuangHolder> {
  public Context context;
  public List<WindowsBean> windows;
  public ItemClickListener itemClickListener;
  /**
   * Both flags are read only when a row is bound, so a change shows only after a rebind, which
   * setDisplayFlags triggers through notifyDataSetChanged.
   */
  public boolean showBorder;
  public boolean showDivider;

  public ChuChuangAdapter(Context context, List<WindowsBean> windows) {
    this.context = context;
    this.windows = windows;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so onBindViewHolder never indexes into it.
    return windows == null ? 0 : windows.size();
  }

  public static ItemClickListener getItemClickListener(ChuChuangAdapter adapter) {
    return adapter.itemClickListener;
  }

  public static List getWindows(ChuChuangAdapter adapter) {
    return adapter.windows;
  }

  public void setItemOnClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public void onBindViewHolder(@NonNull ChuChuangHolder holder, int position) {
    WindowsBean windowsBean = windows.get(position);
    int style = windowsBean.show_style;
    // show_style is used directly as the column count, so 3 lays out the pics three per row. A
    // value below 1 makes GridLayoutManager throw IllegalArgumentException.
    GridLayoutManager layoutManager = new GridLayoutManager(context, style);
    holder.recyclerView.setLayoutManager(layoutManager);
    PicAdapter adapter = new PicAdapter(context, windowsBean.pics, windowsBean.show_style,
        showBorder, showDivider);
    adapter.setItemOnClickListener(new ChuChuangItemClickListener(this, holder));
    holder.recyclerView.setAdapter(adapter);
  }

  @NonNull
  @Override
  public ChuChuangHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    return new ChuChuangHolder(LayoutInflater.from(context)
        .inflate(ResourceIds.layout.taoui_item_chuchuang_rv, viewGroup, false));
  }

  public void setWindows(List<WindowsBean> windows) {
    this.windows = windows;
    // Every row is rebound, so each visible group gets a new inner layout manager and PicAdapter
    // built from the new list.
    notifyDataSetChanged();
  }

  public void setDisplayFlags(boolean showBorder, boolean showDivider) {
    this.showBorder = showBorder;
    this.showDivider = showDivider;
    notifyDataSetChanged();
  }

  public static class ChuChuangHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public ChuChuangHolder(View itemView) {
      super(itemView);
      recyclerView = itemView.findViewById(ResourceIds.id.rc_index_header_item_chuchuang);
    }
  }

  public interface ItemClickListener {
    void onItemClick(WindowsBean windowsBean, PicsBean picsBean);
  }
}
