/*
 * Shows a bottom-sheet dialog whose body is either a web view or a plain HTML text view. initViews
 * inflates the layout, binds the views and hooks the close, "know", backdrop and second-background
 * clicks to listener objects that each receive this dialog. show fades the backdrop in and slides
 * the content panel up, and hideAnimated reverses both and hands the end of the slide to
 * BottomAnimationListener. Content arrives through setData or loadUrlOrData, which either loads a
 * URL, adding account headers for one host family, or renders an HTML string, while showHtmlText
 * switches the dialog to the text view instead.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.utils.MoreBaseUrlInterceptor;
import com.evlaza.library_comres.utils.NSRBase64;
import com.evlaza.library_comres.utils.Util;
import com.google.gson.Gson;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.activity.TinyWebView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppConfigManager;
import unnamed.BaseDialog;
import unnamed.BottomAnimationListener;
import unnamed.BottomBackgroundListener;
import unnamed.BottomChromeClient;
import unnamed.BottomCloseListener;
import unnamed.BottomDialogCloseListener;
import unnamed.BottomKnowListener;
import android.support.annotation.Keep;
import unnamed.ResourceIds;

/**
 * BaseDialog subclass whose public view fields are all bound in initViews from the constructor, so
 * they are set for any method called after construction.
 */
public class BottomWebDialog extends BaseDialog {
    public TinyWebView webView;
    public View contentLayout;
    public View rootView;
    public TextView contentView;
    public TextView titleView;

    public BottomWebDialog(@NonNull Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_bottom_web, null, false);
        webView = root.findViewById(ResourceIds.id.webView);
        titleView = root.findViewById(ResourceIds.id.tv_title);
        contentView = root.findViewById(ResourceIds.id.tv_context);
        contentLayout = root.findViewById(ResourceIds.id.con_content);
        rootView = root.findViewById(ResourceIds.id.iv_root);

        // The chrome client and every click listener below are built with this dialog instance, so
        // they act on this dialog.
        BottomChromeClient bottomChromeClient = new BottomChromeClient(this);
        webView.setWebChromeClient(bottomChromeClient);

        rootView.setOnClickListener(new BottomDialogCloseListener(this));
        root.findViewById(ResourceIds.id.iv_close).setOnClickListener(new BottomCloseListener(this));
        root.findViewById(ResourceIds.id.tv_know).setOnClickListener(new BottomKnowListener(this));
        root.findViewById(ResourceIds.id.iv_bg2).setOnClickListener(new BottomBackgroundListener(this));

        setContentView(root);
    }

    /**
     * Exit animation: backdrop alpha goes from 1 to 0 while the panel slides down by its own
     * height, both over 300 ms. Only the panel's animator carries BottomAnimationListener, so that
     * listener sees the end of the slide, not the fade.
     */
    public void hideAnimated() {
        rootView.setAlpha(1.0f);
        rootView.animate()
                .alpha(0.0f)
                .setDuration(300)
                .start();
        contentLayout.setTranslationY(0.0f);
        contentLayout.animate()
                .translationY(contentLayout.getHeight())
                .setDuration(300)
                .setListener(new BottomAnimationListener(this))
                .start();
    }

    @Override
    public void show() {
        // super.show() runs first so the window exists before its animations and flags are
        // changed.
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Window animations are zeroed so only the view animations below play.
            window.setWindowAnimations(0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        rootView.setAlpha(0.0f);
        rootView.animate()
                .alpha(1)
                .setDuration(300)
                .start();

        // The panel starts one content height below its resting place and slides back to 0. The
        // listener is cleared so a BottomAnimationListener left on the same animator by
        // hideAnimated does not fire on entry.
        contentLayout.setTranslationY(contentLayout.getHeight());
        contentLayout.animate()
                .translationY(0.0f)
                .setDuration(300)
                .setListener(null)
                .start();

        // Back presses and touches outside the window both cancel this dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Keep
    @Override
    public void setData(Serializable data) {
        // Only a BottomWebBean is accepted; its url goes in as content together with its isUrl
        // flag, and its title is not used here. Any other type, null included, is only logged.
        if (data instanceof BottomWebBean) {
            BottomWebBean webBean = (BottomWebBean) data;
            String content = webBean.url;
            boolean isUrl = webBean.isUrl;
            loadUrlOrData(content, isUrl);
        } else {
            KLog.e("BottomWebDialog -> setData", "data is not BottomWebBean");
        }
    }

    public void loadUrlOrData(String content, boolean isUrl) {
        // Always switches to the web view first, even for empty content, in which case nothing is
        // loaded and the web view keeps what it already showed.
        contentView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(content)) {
            System.out.println(content);
            webView.setProgressbaIsVisible(View.GONE);
            if (isUrl) {
                // Only hosts accepted by isShopGuideHost get the extra headers; any other URL
                // loads with the web view's own defaults.
                if (isShopGuideHost(content)) {
                    Map< String, String> headerMap = new HashMap<>();
                    String ua_system = "";
                    // The User-Agent header is added only on API 17 and up; on older versions the
                    // map carries no such entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        ua_system = MoreBaseUrlInterceptor.getDefaultUserAgent();
                        headerMap.put("User-Agent", ua_system);
                    }
                    try {
                        // THTINFO is built as headers bean, then JSON via Gson, then NSRBase64,
                        // then getValueEncoded. If that step throws UnsupportedEncodingException,
                        // the header is left out and the load still goes ahead.
                        String thtInfo = NSRBase64.encodeToString(new Gson().toJson(MoreBaseUrlInterceptor.getHeadersBean()));
                        headerMap.put("THTINFO", MoreBaseUrlInterceptor.getValueEncoded(thtInfo));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    THT_User userAccountInfo = AppConfigManager.getInstance().getUser();
                    // With no user stored, TOKEN and TOKEN2 are sent as empty strings rather than
                    // being left out.
                    String token = userAccountInfo != null ? userAccountInfo.token : "";
                    String token2 = userAccountInfo != null ? userAccountInfo.token2 : "";
                    headerMap.put("TOKEN", token);
                    headerMap.put("TOKEN2", token2);
                    webView.loadUrl(content, headerMap);
                } else {
                    webView.loadUrl(content);
                }
            } else {
                // Non-URL content is HTML markup; it goes through Util.getNewContent and is loaded
                // as UTF-8 text/html.
                webView.loadDataWithBaseURL("", Util.getNewContent(content), "text/html", "utf-8", null);
            }
        }
    }

    private static boolean isShopGuideHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("shopguide.example") || host.endsWith(".shopguide.example");
    }

    public void showHtmlText(String content) {
        // The reverse of loadUrlOrData: the text view is shown and the web view hidden, and
        // content is rendered only through Html.fromHtml, so just the tags that Html supports take
        // effect.
        contentView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        Spanned spanned = Html.fromHtml(content);
        contentView.setText(spanned);
    }

    /**
     * Serializable payload for setData; url holds either a URL or HTML markup, and isUrl says
     * which.
     */
    public static class BottomWebBean implements Serializable {

        public String title;
        public String url;
        public boolean isUrl;

        public BottomWebBean() {
        }

        public BottomWebBean(String title, String url, boolean isUrl) {
            this.title = title;
            this.url = url;
            this.isUrl = isUrl;
        }
    }
}
