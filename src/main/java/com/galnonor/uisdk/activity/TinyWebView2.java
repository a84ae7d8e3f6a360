/*
 * A WebView variant with the same top progress bar, SSL cancel and image rescaling as TinyWebView,
 * but with no listener. Link navigations caught by its page client are printed and not loaded,
 * because handleUrl returns true. Its settings add zoom support and fit wide pages to the screen,
 * and it does not enable DOM storage. As in TinyWebView, only the (Context, AttributeSet)
 * constructor installs the bar, settings and clients.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class TinyWebView2 extends WebView {

    /**
     * Null unless the view was built with the two-argument constructor.
     */
    public ProgressBar progressBar;

    /**
     * This constructor sets up no progress bar, settings or clients, so the view falls back to the
     * WebView defaults.
     */
    public TinyWebView2(Context context) {
        super(context);
    }

    public TinyWebView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = true;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }


    @Override
    public void destroy() {
        clearCache(true);
        clearFormData();
        clearMatches();
        clearSslPreferences();
        clearDisappearingChildren();
        clearHistory();
        clearAnimation();
        loadUrl("about:blank");
        removeAllViews();
        freeMemory();
        super.destroy();
    }

    /**
     * Only GONE removes the bar; any other value is ignored.
     */
    public void setProgressbaIsVisible(int visibility) {
        if (visibility == GONE) {
            removeView(progressBar);
        }
    }

    public TinyWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar(context);
        initSettings();
        setWebViewClient(new SimplePageClient());
        setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * Same rounding as in TinyWebView, but an instance method: 3 dp at density 2 gives 6.5, which
     * becomes 6.
     */
    public int dpToPx(Context context, float dfValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dfValue * scale + 0.5f);
    }

    /**
     * Returning true tells the WebView not to load the URL that shouldOverrideUrlLoading passes
     * in; the URL is only printed to standard output.
     */
    public boolean handleUrl(WebView view, String url) {
        System.out.println(url);
        return true;

    }


    private void initProgressBar(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 3), 0, 0));
        progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#f18d21")), Gravity.LEFT, ClipDrawable.HORIZONTAL));
        addView(progressBar);
    }

    private void initSettings() {
        WebSettings webSettings = getSettings();
        // Unlike TinyWebView, DOM storage is left at its default.
        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With the wide viewport on, the page is laid out at its own viewport width, and overview
        // mode then zooms out so that width fits the screen.
        webSettings.setLoadWithOverviewMode(true);
    }

    private class SimplePageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // After each page, every img is capped at the container's width with proportional
            // height, run as a javascript: URL in the current page.
            String imgReset = "javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];   " +
                    " img.style.maxWidth = '100%';img.style.height='auto';" +
                    "}" +
                    "})()";
            loadUrl(imgReset);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hidden at 100 and shown again for any lower value, so each new load shows the bar.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title is not passed anywhere.
            super.onReceivedTitle(view, title);
        }


    }
}
