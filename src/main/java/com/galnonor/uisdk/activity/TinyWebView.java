/*
 * A WebView that, when inflated from XML, adds a thin horizontal progress bar as a child, enables
 * JavaScript and DOM storage, and installs its own page and chrome clients. The chrome client
 * drives the bar from load progress. The page client forwards page events to an optional
 * LoadListener, cancels on SSL errors and rescales images after each page finishes. Only the
 * (Context, AttributeSet) constructor does this setup. destroy clears stored data and blanks the
 * page before the native view is released.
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
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class TinyWebView extends WebView {

    /**
     * Created only by the two-argument constructor; it stays null for views built with the other
     * constructors.
     */
    public ProgressBar progressBar;
    /**
     * Optional; every forwarding call checks it for null first.
     */
    public LoadListener loadListener;

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Unlike the attrs constructor, this one sets up no progress bar, settings or clients.
     */
    public TinyWebView(Context context) {
        super(context);
    }

    public TinyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Reports the package as installed unless getPackageInfo throws NameNotFoundException.
     */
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
     * The bar is added before the clients are installed, so it already exists when
     * ProgressChromeClient first updates it.
     */
    public TinyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar(context);
        initSettings();
        setWebViewClient(new PageClient());
        setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel. Example: 3 dp at density 2.75 gives
     * 8.25 + 0.5 = 8.75, which becomes 8.
     */
    public static int dpToPx(Context context, float dfValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dfValue * scale + 0.5f);
    }


    private void initProgressBar(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // AbsoluteLayout parameters at x 0 and y 0 pin the bar to the top edge, at full width and
        // 3 dp high.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 3), 0, 0));
        // ClipDrawable shows the color only up to the bar's progress level, from the left, so the
        // bar fills left to right.
        progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#f18d21")), Gravity.LEFT, ClipDrawable.HORIZONTAL));
        addView(progressBar);
    }

    private void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, compatibility mode lets an HTTPS page load some HTTP content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Its result becomes the result of shouldOverrideUrlLoading: false lets this WebView load the
     * URL itself, and an override returning true keeps it from loading.
     */
    public boolean handleUrl(WebView view, String url) {
        return false;
    }

    /**
     * Only GONE has an effect, removing the bar from the view; other values do nothing, and
     * nothing here adds the bar back.
     */
    public void setProgressbaIsVisible(int visibility) {
        if (visibility == GONE) {
            removeView(progressBar);
        }
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if it was hidden and sets
            // the value, so each new load makes the bar reappear.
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
            super.onReceivedTitle(view, title);
            if (loadListener != null) {
                loadListener.loadName(title);
            }
        }


    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            if (loadListener != null) {
                loadListener.onPageFinished(view, url);
                // A page that replaced the chrome client still gets the title here.
                loadListener.loadName(view.getTitle());
            }
            super.onPageFinished(view, url);

            // Caps every img at the container's width with proportional height. Loading a
            // javascript: URL runs the script in the current page rather than navigating away.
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
            if (loadListener != null) {
                loadListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (loadListener != null) {
                loadListener.onReceivedError2(view, request, error);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (loadListener != null) {
                loadListener.onReceivedHttpError2(view, request, errorResponse);
            }
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on any SSL error, so a page with certificate problems does not
            // show; no listener method is called.
            handler.cancel();
        }

        /**
         * Both intercept overrides only delegate to the default, so requests are not altered.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @SuppressWarnings("deprecation")
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The listener hears about the URL before handleUrl decides whether the WebView loads
            // it. Only the String form of this callback is overridden.
            if (loadListener != null) {
                loadListener.onUrlLoading(view, url);
            }
            return handleUrl(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (loadListener != null) {
                loadListener.onReceivedError(view, errorCode, description, failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Mirrors the client callbacks. The "2" methods carry the request-based forms added in API 23,
     * while onReceivedError carries the older form. loadName gets the page title. Every method
     * is optional.
     */
    public static interface LoadListener {
        public default void onPageFinished(WebView view, String url) {
        }

        public default void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        /** A link or redirect is about to load url; its page has not started yet. */
        public default void onUrlLoading(WebView view, String url) {
        }

        public default void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        public default void onReceivedError2(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        public default void onReceivedHttpError2(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }

        public default void loadName(String title) {
        }
    }
}
