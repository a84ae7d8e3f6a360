/*
 * Dialog that shows a vertical list of popup images from a PopAdapter inside a RecyclerView. Data
 * arrives through setData as PicData and goes to the adapter. show fades the list in over 300 ms,
 * and fadeOut fades it out with a PicFadeOutListener attached to the end of the animation. Item
 * clicks from the adapter are wrapped in PicItemClickListener, which gets this dialog, and the
 * dialog exposes its OnPopupClickListener through a static accessor.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evlaza.library_comres.bean.Index.PopupsBean;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.adapter.PopAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;
import unnamed.PicFadeOutListener;
import unnamed.PicItemClickListener;
import unnamed.ResourceIds;

public class PicDialog extends BaseDialog {
    public PicDialog(@NonNull Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        initView();
    }

    /**
     * Static accessor that gives the listener to code holding only the dialog reference; it
     * returns null until setOnPopupClickListener is called.
     */
    public static OnPopupClickListener getOnPopupClickListener(PicDialog dialog) {
        return dialog.onPopupClickListener;
    }

    public RecyclerView recyclerView;
    public PopAdapter adapter;
    public OnPopupClickListener onPopupClickListener;

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_pic, null, false);
        recyclerView = view.findViewById(ResourceIds.id.rc_index_pop);
        adapter = new PopAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter's item clicks go to a PicItemClickListener bound to this dialog instead of
        // directly to onPopupClickListener.
        adapter.setOnItemClickListener(new PicItemClickListener(this));
        recyclerView.setAdapter(adapter);
        setContentView(view);
    }

    public void fadeOut() {
        // Alpha is forced to 1 first so that the fade always spans the full range, even if the
        // fade-in has not finished.
        recyclerView.setAlpha(1f);
        recyclerView.animate().alpha(0f)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .setListener(
                        new PicFadeOutListener(this))
                .start();
    }

    @Override
    public void show() {
        super.show();
        getWindow().setWindowAnimations(0);

        // The list starts transparent and fades in linearly over 300 ms. setListener(null) removes
        // the PicFadeOutListener that fadeOut left on this view's ViewPropertyAnimator, since that
        // animator is reused; without it, the end of the fade-in would trigger the fade-out
        // listener.
        recyclerView.setAlpha(0f);
        recyclerView.animate()
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .setListener(null)
                .start();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setPopups(List<PopupsBean> popups) {
        adapter.setPops(popups);
    }

    @Override
    @Keep
    public void setData(Serializable data) {//设置数据
        // Any non-PicData value is only logged and the adapter keeps its current items.
        if (data instanceof PicData) {
            PicData popupsData = (PicData) data;
            setPopups(popupsData.popupsBeans);
        } else {
            KLog.e("PicDialog -> setData", "data is not PicData");
        }
    }

    /**
     * Serializable wrapper for the popup list handed to setData.
     */
    public static class PicData implements Serializable {
        public PicData(ArrayList<PopupsBean> popupsBeans) {
            this.popupsBeans = popupsBeans;
        }

        public ArrayList<PopupsBean> popupsBeans;
    }

    public interface OnPopupClickListener {

        void onPopupClick(PopupsBean popupsBean);

        /**
         * Carries the selected popup plus a flag telling whether the previous selection was the
         * same popup.
         */
        void onPopupChange(PopupsBean selectedPopup, boolean prevSameWithCurrent);
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        this.onPopupClickListener = onPopupClickListener;
    }
}
