/*
 * Shows a full-screen notice built from a CallBean passed in the intent. It fills in a title, a
 * subtitle, a list of tip lines with alternating side margins and an optional long toast. Without
 * a CallBean the layout is shown with nothing filled in. The screen finishes itself as soon as it
 * is paused, and the close button is wired to a separate listener.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlaza.library_comres.bean.call.CallBean;
import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.base.BaseActivity;

import java.util.List;

import unnamed.CallingCloseClickListener;
import unnamed.ImageLoader;
import unnamed.ResourceIds;
import unnamed.StatusBarUtil;

public class CallingActivity extends BaseActivity {

    public static final String EXTRA_CALL_BEAN = "extra_call_bean";

    public static void start(Context context, CallBean callBean) {
        Intent intent = new Intent(context, CallingActivity.class);
        intent.putExtra(CallingActivity.EXTRA_CALL_BEAN, callBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.taoui_activity_calling);

        CallBean callBean = (CallBean) getIntent().getSerializableExtra(EXTRA_CALL_BEAN);
        // All content comes from the bean, so a missing extra only skips filling the views; the
        // status bar and close button are still set up.
        if (callBean != null) {
            ((TextView) findViewById(ResourceIds.id.tv_title)).setText(callBean.title);
            ((TextView) findViewById(ResourceIds.id.tv_sub_title)).setText(callBean.sub_title);

            RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new MyAdapter(ResourceIds.layout.taoui_calling_item, callBean.tips));

            // The first-charge tip is shown only when it is non-empty.
            if (!TextUtils.isEmpty(callBean.first_charge_tip)) {
                showLongToast(callBean.first_charge_tip);
            }
        }

        initStatusBar();
        findViewById(ResourceIds.id.iv_close).setOnClickListener(new CallingCloseClickListener(this));
    }

    public class MyAdapter extends BaseQuickAdapter<String, TipViewHolder> {

        /**
         * 73 dp is converted to pixels once per adapter instance and reused for every row.
         */
        public int sideMargin = ImageLoader.dp2px(CallingActivity.this, 73.0f);

        public MyAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected TipViewHolder createBaseViewHolder(View view) {
            // Returns the custom holder, so convert can use its cached icon and title views.
            return new TipViewHolder(view);
        }

        @Override
        public void convert(TipViewHolder helper, String item) {

            // Example: positions 0 and 2 get a 73 dp left margin and position 1 gets a 73 dp right
            // margin, so the icons zigzag down the list.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) helper.iconView.getLayoutParams();

            // 左右交错排列
            if (helper.getAdapterPosition() % 2 == 0) {
                layoutParams.leftMargin = sideMargin;
                layoutParams.rightMargin = 0;
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = sideMargin;
            }

            helper.iconView.setLayoutParams(layoutParams);

            helper.titleView.setText(item);
        }
    }

    /**
     * Looks up the icon and title views once per row view instead of in each convert call.
     */
    private class TipViewHolder extends BaseViewHolder {

        public ImageView iconView;
        public TextView titleView;

        public TipViewHolder(View view) {
            super(view);

            iconView = (ImageView) view.findViewById(ResourceIds.id.iv1);
            titleView = (TextView) view.findViewById(ResourceIds.id.tv1);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because it finishes on pause, the screen does not survive being left, for example when
        // Home is pressed or another activity opens on top.
        this.finish();
    }

    @Override
    public void initStatusBar() {
        View statusBar = findViewById(ResourceIds.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.width = dm.widthPixels;
        params.height = Util.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);
        // Unlike the other screens, this one passes false to setStatusBarMode and also makes the
        // status bar translucent.
        StatusBarUtil.setStatusBarMode(this, false);
        StatusBarUtil.setTranslucentStatus(this, true);
    }
}
