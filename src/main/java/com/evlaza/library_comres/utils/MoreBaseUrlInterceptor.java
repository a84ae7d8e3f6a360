package com.evlaza.library_comres.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.evlaza.library_comres.bean.HeaderBean;
import com.evlaza.library_comres.bean.THT_User;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.AppConfigManager;
import unnamed.AppRouter;

/**
 * Adds the app's session headers to every request to the app's server: THTINFO (the stored
 * request header bean as JSON, NSRBase64, URL-encoded), TOKEN and TOKEN2 (the stored user's
 * tokens, "" when logged out) and User-Agent (the system web view's). The web pages of the app's
 * host get the same values through the static helpers.
 */
public class MoreBaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("User-Agent", getDefaultUserAgent());
        builder.header("THTINFO", getValueEncoded(NSRBase64.encodeToString(new Gson().toJson(getHeadersBean()))));
        THT_User user = AppConfigManager.getInstance().getUser();
        builder.header("TOKEN", user != null && user.token != null ? user.token : "");
        builder.header("TOKEN2", user != null && user.token2 != null ? user.token2 : "");
        return chain.proceed(builder.build());
    }

    /**
     * The request header bean saved by AppRouter.buildHeader (null before that).
     */
    public static HeaderBean getHeadersBean() {
        return AppConfigManager.getInstance().getHeaderBean();
    }

    public static String getValueEncoded(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * The system web view's user agent (API 17+), else the VM's http.agent; only printable ASCII
     * is kept, as HTTP headers need.
     */
    public static String getDefaultUserAgent() {
        String agent = null;
        Context context = AppRouter.getApplication();
        if (context != null && Build.VERSION.SDK_INT >= 17) {
            try {
                agent = WebSettings.getDefaultUserAgent(context);
            } catch (RuntimeException e) {
                agent = null;
            }
        }
        if (agent == null) {
            agent = System.getProperty("http.agent", "");
        }
        StringBuilder sb = new StringBuilder(agent.length());
        for (int i = 0; i < agent.length(); i++) {
            char c = agent.charAt(i);
            if (c >= 0x20 && c < 0x7f) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
