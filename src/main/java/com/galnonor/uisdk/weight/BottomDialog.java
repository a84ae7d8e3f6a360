/*
 * A bottom sheet dialog that lists text rows above a dimmed mask, with a cancel button. setItems
 * or setData stores the strings and rebuilds one row per string, and each row's listener holds the
 * dialog and its own text. Those listeners reach the callback set by setItemOnClcikListener
 * through getItemClickListener. show fades the mask in and slides the content up from below;
 * dismissWithAnimation plays the reverse and leaves the end of the slide to
 * BottomDismissAnimListener.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shy.andbase.utils.log.KLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;
import unnamed.BottomCancelClickListener;
import unnamed.BottomContentClickListener;
import unnamed.BottomDismissAnimListener;
import unnamed.BottomItemClickListener;
import unnamed.MaskDismissClickListener;
import unnamed.ResourceIds;

/**
 * 描述:底部弹窗
 */

public class BottomDialog extends BaseDialog {

    public LinearLayout contentLayout;
    public LinearLayout itemContainer;
    public View maskView;
    public OnItemClickListener itemClickListener;
    public List<String> items;

    public BottomDialog(@NonNull Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        initView();
    }

    // 供点击监听获取条目点击回调
    public static OnItemClickListener getItemClickListener(BottomDialog dialog) {
        return dialog.itemClickListener;
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_bottom, null, false);

        itemContainer = contentView.findViewById(ResourceIds.id.lin);
        maskView = contentView.findViewById(ResourceIds.id.iv_root);
        contentLayout = contentView.findViewById(ResourceIds.id.lin_content);

        maskView.setOnClickListener(new MaskDismissClickListener(this));
        contentView.findViewById(ResourceIds.id.tv_cancel).setOnClickListener(new BottomCancelClickListener(this));
        contentLayout.setOnClickListener(new BottomContentClickListener(this));

        setContentView(contentView);
    }

    @Override
    public void show() {
        super.show();

        // Clears the window animation style so that only the view animations below play.
        getWindow().setWindowAnimations(0);

        maskView.setAlpha(0);
        maskView.animate().alpha(1).setDuration(200).start();
        // Starts the content one full height below its place. If the view has not been laid out
        // yet, getHeight is 0 and the content starts already in place.
        contentLayout.setTranslationY(contentLayout.getHeight());
        // A view reuses its property animator, so setListener(null) removes any dismiss listener
        // left by an earlier dismissWithAnimation; otherwise that listener would fire at the end
        // of this slide.
        contentLayout.animate().translationY(0).setDuration(300).setListener(null).start();

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void dismissWithAnimation() {
        // Resets alpha and position first, so the exit animation starts from fully shown even if
        // the show animation is still running.
        maskView.setAlpha(1);
        maskView.animate().alpha(0).setDuration(300).start();
        contentLayout.setTranslationY(0);
        contentLayout.animate().translationY(contentLayout.getHeight()).setDuration(300).setListener(new BottomDismissAnimListener(this)).start();
    }

    public void setItems(List<String> items) {
        this.items = items;
        populateItems();
    }

    @Override
    @Keep
    public void setData(Serializable serializable) {
        if (serializable instanceof BottomBean) {
            setItems(((BottomBean) serializable).strings);
        } else {
            KLog.e("BottomDialog -> setData", "data is not BottomBean");
        }
    }

    public void setItemOnClcikListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void populateItems() {
        // Clears old rows first, so calling setItems again replaces the list instead of adding to
        // it. A null or empty list leaves no rows.
        itemContainer.removeAllViews();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                View view_item = getLayoutInflater().inflate(ResourceIds.layout.taoui_dialog_item_text, null, false);
                TextView tv = view_item.findViewById(ResourceIds.id.tv);

                tv.setText(items.get(i));
                String s = items.get(i);
                // Each listener holds its own row's text, which is passed on when that row is
                // tapped.
                tv.setOnClickListener(new BottomItemClickListener(this, s));
                // Adding at index i keeps the rows in list order.
                itemContainer.addView(view_item, i);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String selectText);
    }

    public static class BottomBean implements Serializable {
        public ArrayList<String> strings;

        /**
         * The list may be null, and setData then shows no rows.
         */
        public BottomBean(ArrayList<String> strings) {
            this.strings = strings;
        }
    }
}
