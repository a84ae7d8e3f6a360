/*
 * Checks that the app's router sends Taobao routes through a login gate and then into the Baichuan
 * trade layer. The tests read the AlibcTrade.opened list as the record of what was opened, with
 * entries such as biz:cart:… or url:…. Each test grants the phone-state permission, starts the
 * app, and clears that shared list under its lock. It then routes a link and polls the list
 * through opened. A logged-in user reaches the cart, the order list, the h5 and native pages and a
 * plain search link. A logged-out user gets LoginActivity and nothing is recorded.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import unnamed.AppRouter;

/** The Taobao routes pass the login and bind gate, then open through Baichuan. */
@RunWith(RobolectricTestRunner.class)
public class AliSdkRoutesTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** The main screen asks for it half a second after it opens: granted, it asks nothing. */
    private static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Prefix match over the shared list, read under the list's own monitor just as the tests lock
     * it when clearing it. An empty list returns false.
     */
    private static boolean opened(String what) {
        synchronized (AlibcTrade.opened) {
            for (String s : AlibcTrade.opened) {
                if (s.startsWith(what)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void boundUserOpensCartOrdersAndPages() throws Exception {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000021");
        // Clearing first keeps entries from an earlier test in this class from satisfying the
        // later prefix checks or the get(0) check below.
        synchronized (AlibcTrade.opened) {
            AlibcTrade.opened.clear();
        }
        AppRouter.openUrl(main, "yixiang://cart", "");
        assertTrue(AppHost.waitFor(() -> opened("biz:cart:")));
        // Because the list was just cleared, the cart entry is the first recorded, and its tail
        // carries the pid the test expects for the cart route.
        assertTrue(AlibcTrade.opened.get(0).endsWith("pid=mm_1000_2000_3001"));
        AppRouter.openUrl(main, "yixiang://orderlist", "");
        assertTrue(AppHost.waitFor(() -> opened("biz:orders:")));

        String h5 = "https://h5.m.taobao.com/awp/core/detail.htm?id=1";
        // The target link is URL-encoded into the route's path. The proxy screen gets it back
        // decoded in its url extra, and the recorded open carries a pid different from the cart's.
        AppRouter.openUrl(main, "yixiang://baichunh5/" + URLEncoder.encode(h5, "UTF-8"), "");
        AliSdkWebViewProxyActivity proxy = AppHost.next(main);
        assertEquals(h5, proxy.getIntent().getStringExtra("url"));
        assertTrue(AppHost.waitFor(() -> opened("url:" + h5 + " pid=mm_1000_2000_3000")));

        String nat = "https://detail.tmall.com/item.htm?id=2";
        AppRouter.openUrl(main, "yixiang://baichunnative/" + URLEncoder.encode(nat, "UTF-8"), "");
        // The native route opens AliSdkNativeActivity, not the web proxy used by the h5 route and
        // the plain link.
        assertEquals(AliSdkNativeActivity.class, AppHost.next(main).getClass());
        assertTrue(AppHost.waitFor(() -> opened("url:" + nat)));

        String link = "https://s.taobao.com/search?q=tea";
        AppRouter.openUrl(main, link, "");
        assertEquals(AliSdkWebViewProxyActivity.class, AppHost.next(main).getClass());
        assertTrue(AppHost.waitFor(() -> opened("url:" + link)));
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        synchronized (AlibcTrade.opened) {
            AlibcTrade.opened.clear();
        }
        AppRouter.openUrl(main, "yixiang://cart", "");
        assertEquals(LoginActivity.class, AppHost.next(main).getClass());
        // Checked right after the login screen appears, with no polling. The test expects the gate
        // to stop the route before anything reaches AlibcTrade.
        assertTrue(AlibcTrade.opened.isEmpty());
    }
}
