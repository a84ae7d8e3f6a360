package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;

import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.R;

/** An own-host http link opens the in-app web page with its bridge; other hosts get none. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** The main screen asks for it half a second after it opens: granted, it asks nothing. */
    private static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void ownPageGetsAuthTitleAndBridge() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000021");
        String url = AppHost.server().getBaseUrl() + "h5/order/help";
        AppRouter.openUrl(main, url, "");
        WebViewActivity page = AppHost.next(main);
        WebView web = page.findViewById(R.id.progress_webview);
        String token = AppConfigManager.getInstance().getUser().token;
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(url + "?"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("token=" + token));
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("TOKEN"));

        // the page loads: its title shows
        String title = web.getTitle();
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(title, page.titleText.getText().toString());

        // the page's script: thtapp.tht_jump opens a route, thtapp.tht_back returns RESULT_OK
        WebViewActivity bridge = (WebViewActivity) shadowOf(web).getJavascriptInterface("thtapp");
        bridge.tht_jump("yixiang://special/s1");
        assertEquals(SpecialActivity.class, AppHost.next(page).getClass());
        // a link to another host takes the bridge away, a link back to the own page gives it back
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/p");
        assertNull(shadowOf(web).getJavascriptInterface("thtapp"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        assertEquals(page, shadowOf(web).getJavascriptInterface("thtapp"));
        bridge.tht_back();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        // a page on another host opens without the bridge
        WebViewActivity.start(main, "http://other.example/p");
        WebViewActivity foreign = AppHost.next(main);
        assertNull(shadowOf((WebView) foreign.findViewById(R.id.progress_webview)).getJavascriptInterface("thtapp"));
    }
}
