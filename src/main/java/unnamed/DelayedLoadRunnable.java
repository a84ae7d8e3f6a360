/*
 * Serves as both a Runnable and the trade SDK's callback. run opens the intent's "url" through
 * AlibcTrade.openByUrl in native mode and passes itself as the callback. onFailure then falls back
 * to loading that url in the activity's web view. Both paths check isFinishing first, so a page
 * that has closed is not touched.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.galnonor.uisdk.activity.AliSdkNativeActivity;
import com.shy.andbase.utils.log.KLog;

/**
 * Opens the page's url in the Taobao app through the trade SDK (run a moment after the page is
 * shown); without the app, the url opens in the page's web view.
 */
public class DelayedLoadRunnable implements Runnable, AlibcTradeCallback {
    public final AliSdkNativeActivity activity;

    public DelayedLoadRunnable(AliSdkNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The run is posted for later, so the page may already be closing by the time it runs; it
        // is then left alone.
        if (activity.isFinishing()) {
            return;
        }
        String url = activity.getIntent().getStringExtra("url");
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setBackUrl("alisdk://");
        // If opening the native app fails, the SDK is asked to jump to H5 using the degrade url,
        // which is the same url.
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        showParams.setDegradeUrl(url);
        String pid = AppConfigManager.getInstance().getPid();
        // The pid comes from the app config; the other two ids are left empty.
        AlibcTaokeParams taokeParams = new AlibcTaokeParams(pid, "", "");
        taokeParams.setPid(pid);
        AlibcTrade.openByUrl(activity, null, url, AliSdkNativeActivity.getWebView(activity), new WebViewClient(),
                new WebChromeClient(), showParams, taokeParams, activity.extraParams, this);
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        KLog.e("AliSdkNativeActivity", "opened");
    }

    @Override
    public void onFailure(int code, String msg) {
        KLog.e("AliSdkNativeActivity", "open failed " + code + " " + msg);
        String url = activity.getIntent().getStringExtra("url");
        // url is null when the intent has no "url" extra, and then nothing is loaded.
        if (!activity.isFinishing() && url != null) {
            AliSdkNativeActivity.getWebView(activity).loadUrl(url);
        }
    }
}
