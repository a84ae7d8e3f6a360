/*
 * Shows full-screen guide images one after another from a list of drawable ids. setData stores the
 * ids, resets currentIndex and loads the first image with the bottom view hidden, and every tap on
 * the layout goes to NextStepClickListener bound to this dialog. The static accessors and
 * showGuideImage expose the index, the id list and image loading to code that holds the dialog.
 * show also counts how many times the guide has been shown, in AppConfigManager under
 * "tht_search_guide_count".
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.shy.andbase.utils.log.KLog;

import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppConfigManager;
import unnamed.BaseDialog;
import unnamed.GuideImageConsumer;
import unnamed.GuideImageSource;
import unnamed.NextStepClickListener;
import unnamed.ResourceIds;

public class GuideDialog extends BaseDialog {

    @Keep
    public static int maxGuideCount = 3;
    public List< Integer> drawIds;
    public View guideView;
    /**
     * Index into drawIds, reset to 0 by setData.
     */
    public int currentIndex = 0;

    public GuideDialog(@NonNull Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        initView();
    }

    public static int getCurrentIndex(GuideDialog dialog) {
        return dialog.currentIndex;
    }

    /**
     * Returns the current index and then advances it, like i++: starting from 0 it returns 0 and
     * leaves 1.
     */
    public static int getAndIncrementIndex(GuideDialog dialog) {
        return dialog.currentIndex++;
    }

    public static List getDrawIds(GuideDialog dialog) {
        return dialog.drawIds;
    }

    private void initView() {
        guideView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_call_guide, null, false);
        guideView.setOnClickListener(new NextStepClickListener(this));
        setContentView(guideView);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Only the translucent-navigation flag is cleared; window animations stay as the style
            // defines them.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // 记录引导弹框的展示次数
        int count = 0;
        // A stored value that cannot be parsed leaves count at 0, so "1" is written back; a stored
        // "2" becomes "3".
        try {
            count = Integer.valueOf(AppConfigManager.getInstance().getString("tht_search_guide_count"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        AppConfigManager.getInstance().putString("tht_search_guide_count", String.valueOf(count + 1));
    }

    /**
     * Static entry to the private loadImage for code that holds the dialog.
     */
    public static void showGuideImage(GuideDialog dialog, boolean showBottom, int drawid) {
        dialog.loadImage(showBottom, drawid);
    }

    /**
     * iv2 visibility follows showBottom. The image comes from GuideImageSource on
     * an io thread and reaches GuideImageConsumer with iv1 on the main thread.
     */
    private void loadImage(boolean showBottom, int drawid) {
        final ImageView iv1 = guideView.findViewById(ResourceIds.id.iv1);
        final ImageView iv2 = guideView.findViewById(ResourceIds.id.iv2);
        if (showBottom) {
            iv2.setVisibility(View.VISIBLE);
        } else {
            iv2.setVisibility(View.GONE);
        }
        Observable.create(new GuideImageSource(this, showBottom, drawid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GuideImageConsumer(this, iv1));
    }

    @Keep
    @Override
    public void setData(Serializable data) {
        if (data instanceof GuideDialog.GuideData) {
            GuideDialog.GuideData guideData = (GuideDialog.GuideData) data;
            drawIds = guideData.draws;
            // A null or empty list leaves the earlier image and index unchanged. The first image
            // always loads with showBottom false, whatever guideData.showBottom holds.
            if (drawIds != null && drawIds.size() > 0) {
                currentIndex = 0;
                loadImage(false, drawIds.get(0));
            }
        } else {
            KLog.e("GuideDialog -> setData", "data is not GuideData");
        }
    }

    /**
     * Payload for setData; setData reads only draws, not showBottom.
     */
    public static class GuideData implements Serializable {
        public boolean showBottom;
        public List< Integer> draws;

        public GuideData(boolean showBottom, List< Integer> draws) {
            this.showBottom = showBottom;
            this.draws = draws;
        }
    }
}
