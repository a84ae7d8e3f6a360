/*
 * Hosts a TinyWebView that loads the URL passed in through the fragment arguments. Pages on the
 * configured own host are loaded from a rewritten URL with auth params plus extra headers: user
 * agent, an encoded info header and the stored user's tokens. Any other URL is loaded as is. The
 * WebView is destroyed when the view is recreated and on onDestroy. No presenter is used.
 */
package com.galnonor.uisdk.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.utils.MoreBaseUrlInterceptor;
import com.evlaza.library_comres.utils.NSRBase64;
import com.google.gson.Gson;
import com.galnonor.uisdk.activity.TinyWebView;
import com.galnonor.uisdk.base.ThtBaseFragment;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfigManager;
import unnamed.DeviceUtils;
import unnamed.PresenterHolder;
import unnamed.ResourceIds;
import unnamed.StatusBarUtil;
import unnamed.WebFragmentChromeClient;

public class WebFragment extends ThtBaseFragment {

    public static final String ARG_URL_KEY = "parameter_web_fragment_url";

    public String url;
    public TinyWebView webView;

    /**
     * The URL goes into the arguments Bundle so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null or empty URL leaves the WebView blank; only the chrome client is set.
     */
    private void initWebView() {
        WebFragmentChromeClient chromeClient = new WebFragmentChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        if (!TextUtils.isEmpty(url)) {
            webView.setProgressbaIsVisible(View.GONE);
            // own pages get the session headers
            if(isOwnHost(url, getString(ResourceIds.string.home_web_own_host))) {
                // The rewritten URL is kept local so the field keeps the original.
                String authUrl = DeviceUtils.appendAuthParams(url);
                Map<String, String> extraHeaders = new HashMap<>();
                // User-Agent is added only on API 17 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    extraHeaders.put("User-Agent", MoreBaseUrlInterceptor.getDefaultUserAgent());
                }

                try {
                    // The value is the headers bean as JSON, Base64-encoded with NSRBase64, then
                    // passed through getValueEncoded. On UnsupportedEncodingException the header
                    // is left out and the page still loads.
                    extraHeaders.put("THTINFO", MoreBaseUrlInterceptor.getValueEncoded(NSRBase64.encodeToString(new Gson().toJson(MoreBaseUrlInterceptor.getHeadersBean()))));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                THT_User user = AppConfigManager.getInstance().getUser();

                // Empty strings when no user is stored, so both token headers are always sent.
                String token = user != null ? user.token : "";
                String token2 = user != null ? user.token2 : "";

                extraHeaders.put("TOKEN", token);

                extraHeaders.put("TOKEN2", token2);

                webView.loadUrl(authUrl, extraHeaders);
            }else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * The match is case-insensitive, on the exact host or a subdomain, e.g. with the own host
     * "shop-portal.example", "m.shop-portal.example" matches but "xshop-portal.example" does not.
     * A URL with no host gives false. The own host is the setting home_web_own_host.
     */
    private static boolean isOwnHost(String pageUrl, String ownHost) {
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        // Locale.ROOT keeps lowercasing independent of the device locale, so hosts compare the
        // same everywhere.
        host = host.toLowerCase(java.util.Locale.ROOT);
        return host.equals(ownHost) || host.endsWith("." + ownHost);
    }

    @Override
    public void onRetry() {
        // Only the base behaviour; the page is not reloaded.
        super.onRetry();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.layout.taoui_fragment_web, container, false);
        // Destroys a WebView left from an earlier view, if the view is recreated while the
        // fragment is kept.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        webView = view.findViewById(ResourceIds.id.progress_webview);
        initWebView();
        return view;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            // Nulled so later calls such as setUserVisibleHint skip the destroyed view.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Passes false, where the user-center screen passes true.
            StatusBarUtil.setStatusBarMode(getActivity(), false);

            if(webView != null){
                // The two scrolls leave the page at the top each time it becomes visible.
                webView.scrollTo(0, 1);
                webView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public PresenterHolder createPresenter() {
        // This fragment has no presenter.
        return null;
    }
}
