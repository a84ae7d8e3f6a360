package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.galnonor.uisdk.weight.BindFailDialog;
import com.galnonor.yix.AppHost;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.R;
import yixserver.Store;

/**
 * A user without a bound Taobao account passes the bind (Taobao login, then the
 * server's bind call) and reaches the Taobao page; the page's thtapp.tht_auth_redirect hands the
 * authorization result on.
 */
@RunWith(RobolectricTestRunner.class)
public class AliSdkWebViewProxyActivityTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** The main screen asks for it half a second after it opens: granted, it asks nothing. */
    private static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void bindThenAuthRedirect() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        // the stand-in's Taobao account is free to bind
        Store store = AppHost.server().getStore();
        String openId = main.getString(R.string.libs_taobao_open_id);
        for (JsonObject u : store.users()) {
            if (u.has("tb_open_id") && openId.equals(u.get("tb_open_id").getAsString())) {
                u.remove("tb_open_id");
            }
        }
        AppHost.loginAs("13800000023");
        String link = "https://s.taobao.com/search?q=cup";
        AppRouter.openUrl(main, link, "");
        AliSdkWebViewProxyActivity page = AppHost.next(main);
        assertEquals(link, page.getIntent().getStringExtra("url"));
        assertEquals(openId, store.userByPhone("13800000023").get("tb_open_id").getAsString());

        AliSdkWebViewProxyActivity bridge = (AliSdkWebViewProxyActivity)
                shadowOf(page.webView).getJavascriptInterface("thtapp");
        // refused: the bind failure dialog
        bridge.tht_auth_redirect("sid", "login", openId, "Taobao User", "1", "授权失败");
        assertEquals(DialogActivity.class, AppHost.next(page).getClass());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindFailDialog && dialog.isShowing());
        assertTrue(((BindFailDialog) dialog).titleView.getText().toString().contains("授权失败"));
        assertTrue(page.isFinishing());

        // authorized: the bind state is read again from the server
        AppRouter.openUrl(main, link, "");
        AliSdkWebViewProxyActivity again = AppHost.next(main);
        Object cached = AppConfigManager.getInstance().getCachedBindInfo();
        ((AliSdkWebViewProxyActivity) shadowOf(again.webView).getJavascriptInterface("thtapp"))
                .tht_auth_redirect("sid", "login", openId, "Taobao User", "0", "");
        assertTrue(AppHost.waitFor(again::isFinishing));
        // dropped: null, or read again by a page that heard the login event
        assertNotSame(cached, AppConfigManager.getInstance().getCachedBindInfo());
    }
}
