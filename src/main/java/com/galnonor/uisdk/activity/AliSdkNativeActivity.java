/*
 * Works like a plain web screen but does not load the URL itself in onCreate: it posts a
 * DelayedLoadRunnable to run 500 ms later. The window is laid out fullscreen with a light status
 * bar, and no spacer is sized here. Back presses walk the WebView history before finishing,
 * activity results go to CallbackContext, and onDestroy calls the trade SDK teardown. Each
 * creation posts an "enter" event with the configured pid and the caller's page name.
 */
package com.galnonor.uisdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.galnonor.uisdk.utils.PostEventUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfigManager;
import unnamed.BackClickListener;
import unnamed.DelayedLoadRunnable;
import unnamed.NativeBackIconClickListener;
import unnamed.ResourceIds;

public class AliSdkNativeActivity extends Activity {
    public WebView webView;
    public ImageView backIcon;
    public TextView backText;
    public TextView titleText;
    /**
     * Channel parameters, filled by initParams.
     */
    public Map<String, String> extraParams = new HashMap();

    /**
     * Static accessor for outside code that needs this activity's WebView.
     */
    public static WebView getWebView(AliSdkNativeActivity activity) {
        return activity.webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
        // The fullscreen layout flag lets content draw behind the status bar, and the light status
        // bar flag asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initView();
        initParams();
        // new Handler() binds to the calling thread's looper, here the main thread, so the
        // runnable runs there about 500 ms after onCreate, after initView has set webView.
        new Handler().postDelayed(new DelayedLoadRunnable(this), 500);

        // This is null when the activity was started without start, and it is passed into the
        // header unchanged.
        String from = getIntent().getStringExtra("parameter_source_page");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        params.pid = AppConfigManager.getInstance().getPid();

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
        backIcon = findViewById(ResourceIds.id.img_backs);
        backText = findViewById(ResourceIds.id.tv_back);
        titleText = findViewById(ResourceIds.id.tv_title);

        backText.setOnClickListener(new BackClickListener(this));
        // The back text and the back icon get separate listener classes, each built with this
        // activity.
        backIcon.setOnClickListener(new NativeBackIconClickListener(this));
    }

    /**
     * The "url" extra stored here is not read in onCreate; the delayed runnable receives the
     * activity instead.
     */
    public static void start(Context context, String url, String from) {
        Intent intent = new Intent(context, AliSdkNativeActivity.class);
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
