package unnamed;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.galnonor.uisdk.activity.AliSdkWebViewProxyActivity;
import com.shy.andbase.utils.log.KLog;

/**
 * Outcome of opening a url through the trade SDK in the proxy page. When the SDK cannot open it,
 * the url is loaded in the page's own web view.
 */
public class OpenUrlCallback implements AlibcTradeCallback {
    public final AliSdkWebViewProxyActivity activity;
    public final String url;

    public OpenUrlCallback(AliSdkWebViewProxyActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        KLog.e("AliSdkWebViewProxyActivity", "opened " + url);
    }

    @Override
    public void onFailure(int code, String msg) {
        KLog.e("AliSdkWebViewProxyActivity", "open failed " + code + " " + msg);
        if (!activity.isFinishing() && url != null) {
            AliSdkWebViewProxyActivity.getWebView(activity).loadUrl(url);
        }
    }
}
