/*
 * Hands a URL to the trade SDK's AlibcTrade.openByUrl, which, with the show parameters set here,
 * opens automatically and falls back to the H5 URL in this activity's TinyWebView if launching the
 * native app fails. The activity also exposes itself to page script as "thtapp", so a page can
 * call tht_auth_redirect. That call posts an AuthRedirectAction to the main thread, and
 * showBindFailDialogFor opens a DialogActivity carrying BindFailDialog data. Each creation posts
 * an "enter" event recording the pid and the URL. Back presses walk WebView history before
 * finishing, and onDestroy calls the SDK teardown.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.evlaza.library_comres.utils.Util;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.AlicJumpUtil;
import com.galnonor.uisdk.utils.DialogManager;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.BindFailDialog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityFinishClickListener;
import unnamed.AppConfigManager;
import unnamed.AuthRedirectAction;
import unnamed.OpenUrlCallback;
import unnamed.ProxyBackIconClickListener;
import unnamed.ProxyChromeClient;
import unnamed.ResourceIds;
import unnamed.StatusBarUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AliSdkWebViewProxyActivity extends BaseActivity {
    public AlibcBasePage page;
    public TinyWebView webView;
    /**
     * Kept in a field so the same ProxyChromeClient set on the WebView in initView is also passed
     * to openByUrl.
     */
    public WebChromeClient chromeClient;
    public ImageView backIcon3;
    public View statusBarView;
    public TextView titleText, backText;
    public Map<String, String> extraParams = new HashMap<>();
    /**
     * Taken from the "type" extra; it is -1 when the two-argument start was used.
     */
    public int type;

    public static TinyWebView getWebView(AliSdkWebViewProxyActivity activity) {
        return activity.webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The WebView history is walked first; the activity finishes only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.taoui_web);
        StatusBarUtil.setTranslucentStatus(this, true);
        // -1 is the default when the extra is absent.
        type = getIntent().getIntExtra("type", -1);
        String url = getIntent().getStringExtra("url");

        // initView must run before openByUrl below, because that call receives webView and
        // chromeClient, and both are null until initView sets them.
        initView();
        initParams();

        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);// 设置页面打开方式,这里为自动模式
        showParams.setBackUrl("alisdk://");//设置返回按钮的跳转地址
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);//设置唤端失败后的策略，这里设置为唤端失败后跳转H5页面
        showParams.setDegradeUrl(url);// 设置唤端失败后跳转的H5地址
        //淘客信息
        String pid = getPid(AlicJumpUtil.AlicJumpType.Url);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams(pid, "YOUR_TAOKE_PID", "YOUR_TAOKE_ID");
        taokeParams.setPid(pid);//设置pid
        
        Map<String, String> trackParam = new HashMap<>();

        // The page argument is null, so the SDK works from the URL. OpenUrlCallback is given this
        // activity and the same URL.
        AlibcTrade.openByUrl(this, null, url, webView, new WebViewClient(), chromeClient, showParams,
                taokeParams, trackParam, new OpenUrlCallback(this, url));
        String from = getIntent().getStringExtra("parameter_source_page");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        // The event records the pid and reuses tbpagetype to carry the opened URL.
        params.pid = pid;
        params.tbpagetype = url;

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
        webView = findViewById(ResourceIds.id.progress_webview);
        backIcon3 = findViewById(ResourceIds.id.img_backs);
        backText = findViewById(ResourceIds.id.tv_back);
        titleText = findViewById(ResourceIds.id.tv_title);
        statusBarView = findViewById(ResourceIds.id.status_bar_view);
        backText.setOnClickListener(new ActivityFinishClickListener(this));
        backIcon3.setOnClickListener(new ProxyBackIconClickListener(this));
        chromeClient = new ProxyChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        /**
         * 获取屏幕宽高,动态设置状态栏,延长状态栏
         */
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The cast requires the spacer's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        // Only methods annotated with @JavascriptInterface, here tht_auth_redirect, can be called
        // from page script under the name "thtapp".
        webView.addJavascriptInterface(this, "thtapp");
    }

    @JavascriptInterface
    public void tht_auth_redirect(String openSid, String loginID, String openID, String name, String Code, String Message) {
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthRedirectAction(this, Code, loginID, openID, openSid, name, Message));
        KLog.e("tht_auth_redirect", "Code_" + Code + "----Message_" + name);
    }

    /**
     * Static bridge that lets outside classes reach the private showBindFailDialog.
     */
    public static void showBindFailDialogFor(AliSdkWebViewProxyActivity activity, String msg, String url) {
        activity.showBindFailDialog(msg, url);
    }

    /**
     * Adds the "type" extra; the other overload leaves it out, so type reads -1.
     */
    public static void start(Context context, String url, int type, String from) {
        context.startActivity(new Intent(context, AliSdkWebViewProxyActivity.class)
                .putExtra("url", url)
                .putExtra("type", type)
                .putExtra("parameter_source_page", from));
    }

    public static void start(Context context, String url, String from) {
        Intent intent = new Intent(context, AliSdkWebViewProxyActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("parameter_source_page", from);
        context.startActivity(intent);
    }

    /**
     * Only the MyCarts type switches to the cart pid from AppConfigManager; every other type,
     * including Url, gets the general pid.
     */
    public static String getPid(AlicJumpUtil.AlicJumpType type) {
        String CYY_PID = AppConfigManager.getInstance().getPid();
        String midPID = CYY_PID;
        if ( type == AlicJumpUtil.AlicJumpType.MyCarts) {
            midPID = AppConfigManager.getInstance().getMyCartsPid();
        }
        return midPID;
    }

    private void initParams() {
        //渠道信息
        extraParams.put("isv_code", "appisvcode");
        extraParams.put("alibaba", "阿里巴巴");
    }

    private void showBindFailDialog(String msg, String url) {
        DialogManager.DialogBean dialogBean = new DialogManager.DialogBean(new BindFailDialog.BindFailData(msg, url), BindFailDialog.class);
        // sourcePage is inherited from BaseActivity and passed on as the dialog's source page.
        DialogActivity.start(AliSdkWebViewProxyActivity.this, dialogBean, sourcePage);
    }
}
