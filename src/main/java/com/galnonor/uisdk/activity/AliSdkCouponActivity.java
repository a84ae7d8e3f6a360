/*
 * Opens a web screen on the URL passed in the "url" extra and records an "enter" event through
 * PostEventUtils when it is created. Back presses walk the WebView's history first and finish the
 * activity only when no history is left. Activity results go straight to the login SDK's
 * CallbackContext, and onDestroy calls the trade SDK's teardown before the normal destroy.
 * initView lays out the screen and sizes a status bar spacer, because the status bar is made
 * translucent first.
 */
package com.galnonor.uisdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.utils.PostEventUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfigManager;
import unnamed.BackClickListener;
import unnamed.CouponBackIconClickListener;
import unnamed.ResourceIds;
import unnamed.StatusBarUtil;

public class AliSdkCouponActivity extends Activity {
    public WebView webView;
    public View statusBarView;
    public ImageView backIcon;
    public TextView backText;
    public TextView titleText;
    /**
     * Channel parameters, filled by initParams during onCreate.
     */
    public Map<String, String> extraParams = new HashMap();

    /**
     * Static accessor for code outside the class that needs this activity's WebView.
     */
    public static WebView getWebView(AliSdkCouponActivity activity) {
        return activity.webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to CallbackContext, and super is not called.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a translucent status bar the layout draws underneath it, which is why initView
        // stretches the spacer view to the status bar height.
        StatusBarUtil.setTranslucentStatus(this, true);
        initView();
        initParams();
        // A missing "url" extra leaves the WebView empty, but the enter event below is still
        // posted.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        // This is null when the activity was launched without start, and it goes into the event
        // header as is.
        String from = getIntent().getStringExtra("parameter_source_page");

        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        params.pid = AppConfigManager.getInstance().getPid();

        // The header carries the current wall-clock time in milliseconds as a string.
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader("tbpage",
                String.valueOf(System.currentTimeMillis()), "0", from, "2");
        PostEventUtils.EventItem item = new PostEventUtils.EventItem(header, "enter", params);
        PostEventUtils.postEvent(item, true);
    }

    @Override
    public void onDestroy() {
        AlibcTradeSDK.destory();
        super.onDestroy();
    }

    private void initView() {
        setContentView(ResourceIds.layout.taoui_web);

        webView = findViewById(ResourceIds.id.progress_webview);
        statusBarView = findViewById(ResourceIds.id.status_bar_view);
        backIcon = findViewById(ResourceIds.id.img_backs);
        backText = findViewById(ResourceIds.id.tv_back);
        titleText = findViewById(ResourceIds.id.tv_title);
        backText.setOnClickListener(new BackClickListener(this));
        backIcon.setOnClickListener(new CouponBackIconClickListener(this));
        /**
         * 获取屏幕宽高,动态设置状态栏,延长状态栏
         */
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The cast requires the spacer's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
    }

    /**
     * Packs the URL and the caller's page name as the extras that onCreate reads.
     */
    public static void start(Context context, String url, String from) {
        Intent intent = new Intent(context, AliSdkCouponActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("parameter_source_page", from);
        context.startActivity(intent);
    }

    private void initParams() {
        //渠道信息
        extraParams.put("isv_code", "appisvcode");
        extraParams.put("alibaba", "阿里巴巴");
    }
}
