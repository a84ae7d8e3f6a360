/*
 * Dialog that hosts a TinyWebView and loads a URL into it, given through loadUrl or as a String to
 * setData. The layout and its click listeners are set in the constructor, so webView exists before
 * any load. URLs on the shop host or its subdomains load with extra headers carrying the user
 * agent, an encoded header bundle and the current user's tokens; other URLs load with none.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.utils.MoreBaseUrlInterceptor;
import com.evlaza.library_comres.utils.NSRBase64;
import com.google.gson.Gson;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.activity.TinyWebView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebDialog extends BaseDialog {
    public TinyWebView webView;

    public WebDialog(@NonNull Context context) {
        super(context, R.style.taoui_alpaDialog);
        initView();
    }

    /**
     * The layout is inflated without a parent; the web chrome client and each of the root, close
     * and background listeners receive this dialog.
     */
    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.taoui_dialog_web, null, false);
        webView = (TinyWebView) contentView.findViewById(R.id.webView);

        WebDialogChromeClient mChromeClient = new WebDialogChromeClient(this);
        webView.setWebChromeClient(mChromeClient);

        contentView.findViewById(R.id.iv_root).setOnClickListener(new WebDialogRootClickListener(this));

        contentView.findViewById(R.id.iv_close).setOnClickListener(new WebDialogCloseClickListener(this));
        contentView.findViewById(R.id.iv_bg2).setOnClickListener(new WebDialogBackgroundClickListener(this));
        setContentView(contentView);
    }

    @Override
    @Keep
    public void setData(Serializable data) {
        // Any value that is not a String, null included, is logged and ignored, leaving the
        // current page as it was.
        if (data instanceof String) {
            loadUrl((String) data);
        } else {
            KLog.e("WebDialog -> setData", "data is not String");
        }
    }

    @Override
    public void show() {
        super.show();
        // Window animations are cleared after super.show, once the dialog window exists.
        getWindow().setWindowAnimations(0);
        // Both the back key and a tap outside the dialog dismiss it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void loadUrl(String url) {
        // Null or empty URLs are ignored with no load.
        if (!TextUtils.isEmpty(url)) {
            System.out.println(url);
            // The progress bar is hidden before every load.
            webView.setProgressbaIsVisible(View.GONE);
            if (isShopHost(url)) {
                Map<String, String> extraHeaders = new HashMap<>();
                // The User-Agent header is added only from API 17 up; below that the map omits it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    extraHeaders.put("User-Agent", MoreBaseUrlInterceptor.getDefaultUserAgent());
                }

                // The bundle is the headers bean as JSON, Base64-encoded and then passed through
                // getValueEncoded; on UnsupportedEncodingException the header is left out and the
                // load still goes ahead.
                try {
                    extraHeaders.put("THTINFO", MoreBaseUrlInterceptor.getValueEncoded(NSRBase64.encodeToString(new Gson().toJson(MoreBaseUrlInterceptor.getHeadersBean()))));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                /*TOKEN  TOKEN2保存到header里面*/
                THT_User user = AppConfigManager.getInstance().getUser();
                // Without a logged-in user both token headers are sent as empty strings rather
                // than left out.
                String token = user != null ? user.token : "";
                String token2 = user != null ? user.token2 : "";
                extraHeaders.put("TOKEN", token);
                extraHeaders.put("TOKEN2", token2);
                webView.loadUrl(url, extraHeaders);
            } else {
                webView.loadUrl(url);
            }

        }
    }

    /**
     * Compares the lowercased host to the exact shop host or any name ending in a dot plus that
     * host, so "a.shop-host.example" matches and "myshop-host.example" does not; a URL without a
     * host gives false.
     */
    private static boolean isShopHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals("shop-host.example") || host.endsWith(".shop-host.example");
    }
}
