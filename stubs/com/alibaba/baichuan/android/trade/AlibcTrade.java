// Stand-in for Alibaba Baichuan's AlibcTrade (com.alibaba.baichuan.android.trade): records which Taobao page was asked for and reports success; opens nothing.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AlibcTrade {

    /**
     * Every page asked for, oldest first: "url:<url>" or "biz:<code>:<page>", with the pid.
     */
    public static final List<String> opened = new ArrayList<>();

    private AlibcTrade() {
    }

    /**
     * The callback is posted to the main looper, so it runs only after openByUrl or openByBizCode
     * has returned and the looper is idled; onFailure is never called here, unlike the SDK, which
     * reports failed opens there.
     */
    private static int open(final String what, final AlibcTradeCallback callback) {
        synchronized (opened) {
            opened.add(what);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onTradeSuccess(new AlibcTradeResult(what));
                }
            });
        }
        return 0;
    }

    public static int openByUrl(Activity activity, AlibcBasePage page, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        return open("url:" + url + " pid=" + (taokeParams == null ? null : taokeParams.pid), callback);
    }

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
                                    WebViewClient webViewClient, WebChromeClient webChromeClient, String bizCode,
                                    AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                    Map<String, String> trackParams, AlibcTradeCallback callback) {
        return open("biz:" + bizCode + ":" + (page == null ? null : page.describe())
                + " pid=" + (taokeParams == null ? null : taokeParams.pid), callback);
    }
}
