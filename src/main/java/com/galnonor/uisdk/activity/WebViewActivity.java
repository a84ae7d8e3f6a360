/*
 * Hosts a TinyWebView that opens the URL from the webview_url extra after appending auth params to
 * it. Pages on the own host, home_web_own_host or one of its subdomains, can call back into the
 * activity. onCreate reads the extras, binds the views, applies the optional theme from
 * startWithTheme and then loads the page. On each navigation the load listener adds or removes the
 * "thtapp" JavaScript interface according to the host. Only own-host loads carry the extra
 * headers: user agent, encoded header info and both user tokens. The JavaScript methods open other
 * pages, or finish with RESULT_OK for callers that used startForResult or startWithTheme.
 */
package com.galnonor.uisdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.utils.MoreBaseUrlInterceptor;
import com.evlaza.library_comres.utils.NSRBase64;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.galnonor.uisdk.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.DeviceUtils;
import unnamed.EntryPoint;
import unnamed.Event;
import unnamed.R;
import unnamed.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends BaseActivity {
    public TinyWebView webView;
    public String url;
    public ImageView backIcon5;
    public TextView titleText;
    public View statusBarView;
    public String title;
    public View toolbarView;

    /**
     * Shared by startForResult and startWithTheme, so the caller's onActivityResult can match the
     * result that tht_back sets.
     */
    public static final int REQUEST_CODE = 10202;
    /**
     * Latest progress reported by the chrome client; reaching 100 also reveals the web view and
     * clears the loading state.
     */
    public int loadProgress = 0;

    private void readIntentExtras() {
        url = getIntent().getStringExtra("webview_url");
        title = getIntent().getStringExtra("title");
    }

    private void initViews() {
        titleText = findViewById(R.id.tv_title);
        webView = findViewById(R.id.progress_webview);
        backIcon5 = findViewById(R.id.img_backs);
        statusBarView =  findViewById(R.id.status_bar_view);
        toolbarView = findViewById(R.id.toolbar);
        backIcon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.setLoadListener(new TinyWebView.LoadListener() {
            @Override
            public void loadName(String title) {
                titleText.setText(title);
            }

            @Override
            public void onUrlLoading(WebView view, String pageUrl) {
                // Only the app's own pages get the bridge, also after a link or redirect. It is
                // set before the page loads, as a change reaches only the pages loaded after it.
                if (isAppHost(pageUrl, getString(R.string.home_web_own_host))) {
                    view.addJavascriptInterface(WebViewActivity.this, "thtapp");
                } else {
                    view.removeJavascriptInterface("thtapp");
                }
            }
        });
        // noNetText may be absent from this layout, so the retry listener is set only when it
        // exists; a retry reruns the whole of loadPage.
        if (noNetText != null){
            noNetText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPage();
                }
            });
        }
        // The layout params are cast to LinearLayout.LayoutParams, so the status bar view's parent
        // must be a LinearLayout.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        params.width = dm.widthPixels;
        params.height= Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

    }


    @EntryPoint
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webview_url", url);
        context.startActivity(intent);
    }
    /**
     * Also passes the source page; the result comes back under REQUEST_CODE.
     */
    public static void startForResult(Activity activity, String url, String sourcePage) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("parameter_source_page", sourcePage);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     *  textColor 标题颜色 bg标题栏颜色
     */
    public static void startWithTheme(Activity activity, String url,int textColor,int bg,boolean isDark) {
        // Only this launcher sets textColor, and applyTheme uses that extra to decide whether bg
        // and isDark are applied at all.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("textColor", textColor);
        intent.putExtra("bg", bg);
        intent.putExtra("isDark", isDark);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Creates a new WebChromeClient on each call, so a retry replaces the previous one. With an
     * empty or null url nothing is loaded.
     */
    private void loadPage() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadProgress = newProgress;
                if (newProgress == 100) {
                    webView.setVisibility(View.VISIBLE);
                    setLoadingState(0);
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);
        if (!TextUtils.isEmpty(url)) {
            // appendAuthParams runs before the host check, so the check and both loadUrl calls see
            // the final url.
            url = DeviceUtils.appendAuthParams(url);
            webView.setProgressbaIsVisible(View.GONE);
            if (isAppHost(url, getString(R.string.home_web_own_host))) {
                Map<String,String> params = new HashMap<>();
                // The User-Agent header is added only on API 17 and above.
                if (Build.VERSION.SDK_INT >= 17) {
                    params.put("User-Agent", MoreBaseUrlInterceptor.getDefaultUserAgent());
                }
                // The header bean is serialized to JSON, Base64 encoded by NSRBase64 and passed
                // through getValueEncoded. If encoding throws, the THTINFO header is left out and
                // the load still goes ahead.
                try {
                    String json = new Gson().toJson(MoreBaseUrlInterceptor.getHeadersBean());
                    String info = NSRBase64.encodeToString(json);
                    params.put("THTINFO", MoreBaseUrlInterceptor.getValueEncoded(info));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                THT_User user = AppConfigManager.getInstance().getUser();
                // Without a stored user both tokens are sent as empty strings rather than left
                // out.
                String token = user != null ? user.token : "";
                String token2 = user != null ? user.token2 : "";
                params.put("TOKEN",token);
                params.put("TOKEN2",token2);
                // Attaches the bridge for this first own-host load; later navigations are handled
                // by onUrlLoading in the load listener.
                webView.addJavascriptInterface(this,"thtapp");
                webView.loadUrl(url,params);
            }else {
                // Other hosts load with no extra headers and without the bridge.
                webView.loadUrl(url);
            }
        }
    }

    /**
     * The exact own host or a subdomain of it; the own host is the setting home_web_own_host.
     */
    private static boolean isAppHost(String pageUrl, String ownHost) {
        // Example with own host shop.test: a.shop.test and SHOP.test match, xshop.test doesn't
        // because a suffix must follow a dot, and about:blank has no host and returns false. Only
        // the page host is lowercased, so the own host setting must be lowercase to match.
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(ownHost) || host.endsWith("." + ownHost);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first and closes the activity only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_web_activity);
        EventBus.getDefault().register(this);
        initLoadingViews();
        readIntentExtras();
        initViews();
        applyTheme();
        // Order matters: extras must be read before loadPage uses url, and initViews must bind the
        // views before applyTheme changes them.
        loadPage();
    }

    private void applyTheme() {
        // -111111111 marks a missing textColor extra. Only startWithTheme supplies one, so other
        // launches take the else branch, and bg and isDark are ignored there.
        int textColor = getIntent().getIntExtra("textColor",-111111111);
        int bg = getIntent().getIntExtra("bg",-1);
        boolean isDark = getIntent().getBooleanExtra("isDark",true);
        if (textColor != -111111111){
            if (isDark){
                StatusBarUtil.setStatusBarMode(this,true);
                backIcon5.setImageResource(R.drawable.taoui_iv_back_black);
            }else {
                StatusBarUtil.setStatusBarMode(this,false);
                backIcon5.setImageResource(R.drawable.taoui_iv_back_white);
            }
            toolbarView.setBackgroundColor(bg);
            StatusBarUtil.setTranslucentStatus(this, true);
            titleText.setTextColor(textColor);
        }else {
            StatusBarUtil.setStatusBarMode(this,true);
        }
    }

    @Override
    public void onDestroy() {
        // The view is cleared and destroyed before EventBus is unregistered, and the field is set
        // to null afterwards.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(Event event) {
        if ("finish".equals(event.getMessage())) {
            finish();
        }
    }


    // Called from the own pages' scripts through the "thtapp" interface.
    @JavascriptInterface
    public void tht_jump(String url) {
        // Urls containing callhome are opened with this class's simple name as the source page,
        // and all others with mall_h5.
        AppRouter.openUrl(WebViewActivity.this, url, url.contains("callhome")?WebViewActivity.class.getSimpleName():"mall_h5");
    }

    @JavascriptInterface
    public void tht_jump(String url, boolean isBackPageForResult) {
        // When isBackPageForResult is true this page finishes first; the target then opens with
        // the same source page rule as the one-argument version.
        if(isBackPageForResult){
            finish();
        }
        AppRouter.openUrl(WebViewActivity.this, url, url.contains("callhome")?WebViewActivity.class.getSimpleName():"mall_h5");
    }

    @JavascriptInterface
    public void tht_back(){
        // RESULT_OK reaches the caller only when it started this page with startForResult or
        // startWithTheme.
        setResult(RESULT_OK);
        finish();
    }
}
