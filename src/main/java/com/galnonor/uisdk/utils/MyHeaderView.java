/*
 * A pull-to-refresh header for the SmartRefresh layout that shows a looping frame animation and a
 * title picked at random from a list the caller supplies. The (Context, boolean) constructor
 * inflates a white or default layout into the view, finds the title text and progress icon, and
 * starts the icon's AnimationDrawable. Each time the state turns to PullDownToRefresh,
 * onStateChanged picks a new title. onFinish writes that same title back and asks the layout to
 * wait 500 ms before it springs back. The title and color setters use titleView, which only the
 * (Context, boolean) constructor fills.
 */
package com.galnonor.uisdk.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import unnamed.ResourceIds;

public class MyHeaderView extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    /**
     * Candidate titles; setmTitleText swaps in the caller's list itself. A null or empty list
     * leaves currentTitle as it was.
     */
    public List<String> titleList = new ArrayList<>();

    public TextView titleView;
    public ImageView progressIcon;

    public static String textPull = "下拉可以刷新";
    public static String textLoading = "正在加载...";
    public static String textRelease = "释放立即刷新";
    public static String textFinish = "刷新成功";
    public static String textFailed = "刷新失败";

    /**
     * Title picked on the last pull. It stays empty until the first pull with a non-empty list,
     * and onFinish shows it again.
     */
    public String currentTitle = "";


    /**
     * Runs the three-argument super constructor before inflating, so the layout is attached to an
     * initialised InternalClassics. The progress icon's drawable must be an AnimationDrawable, or
     * the cast that follows throws ClassCastException.
     */
    public MyHeaderView(Context context, boolean isWhite) {
        this(context, null);
        View header;
        if (isWhite) {
            header = LayoutInflater.from(context).inflate(ResourceIds.layout.taoui_my_header_white, this);
        } else {
            header = LayoutInflater.from(context).inflate(ResourceIds.layout.taoui_my_header, this);
        }
        titleView = header.findViewById(ResourceIds.id.taoui_my_header_txt);
        progressIcon = header.findViewById(ResourceIds.id.layout_progressdialog_icon);
        ((AnimationDrawable) progressIcon.getDrawable()).start();

    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Puts the title picked at pull time back, so the finish state shows the same text the
        // user saw while pulling, before the superclass handles the finish.
        titleView.setText(currentTitle);
        super.onFinish(layout, success);
        return 500;//延迟500毫秒之后再弹回
    }

    public void setmTitleText(List<String> mTitleTextList) {
        titleList = mTitleTextList;
    }

    public void setmTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 状态改变
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                if (null != titleList && titleList.size() > 0) {
                    // With three titles, nextInt(3) returns 0, 1 or 2, so the index is always in
                    // range. A new Random is made on each pull.
                    currentTitle = titleList.get(new Random().nextInt(titleList.size()));
                }
                titleView.setText(currentTitle);
                break;
            case ReleaseToRefresh:
                break;
            case Refreshing:
                break;
            case RefreshFinish://结束刷新
                break;
        }
    }
}
