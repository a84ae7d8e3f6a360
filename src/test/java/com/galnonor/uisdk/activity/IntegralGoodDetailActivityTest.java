package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppRouter;
import unnamed.R;

/** The coin goods detail and its exchange. */
@RunWith(RobolectricTestRunner.class)
public class IntegralGoodDetailActivityTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** The main screen asks for it half a second after it opens: granted, it asks nothing. */
    private static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Reads the store, not the screen, so the check reflects what the exchange actually charged.
     */
    private static int coins(String phone) {
        return AppHost.server().getStore().userByPhone(phone).get("coins").getAsInt();
    }

    private static IntegralGoodDetailActivity open(ThtMainActivity main, String id) {
        AppRouter.openUrl(main, "yixiang://integral/" + id, "");
        IntegralGoodDetailActivity detail = AppHost.next(main);
        // Every caller needs the loaded detail before reading the header or tapping exchange, so
        // the wait is done here once.
        assertTrue(AppHost.waitFor(() -> detail.goodsDetail != null));
        return detail;
    }

    private static String text(IntegralGoodDetailActivity detail, int id) {
        return ((TextView) detail.headerView.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsAndExchangeTakesCoinsThenOpensExchangeList() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000021");
        IntegralGoodDetailActivity detail = open(main, "3001");
        assertEquals("100", text(detail, R.id.tv_score));
        assertEquals("10元无门槛券", text(detail, R.id.tv_text));
        assertEquals("有效期:2026-01-01 - 2027-12-31", text(detail, R.id.tv_time));
        assertEquals("易享优选小铺", text(detail, R.id.tv_store_name));
        // The current image's position over the image count, here the first of two.
        assertEquals("1/2", text(detail, R.id.shopdetail_tv_position));

        int before = coins("13800000021");
        detail.exchangeTextView.performClick();
        Activity list = AppHost.next(detail);
        assertEquals(WebViewActivity.class, list.getClass());
        assertTrue(list.getIntent().getStringExtra("webview_url").contains("/h5/integral/exchanges"));
        assertEquals(before - 100, coins("13800000021"));

        // a second exchange of the same item: 20013, the exchange list again
        long tapped = System.currentTimeMillis();
        AppHost.waitFor(() -> System.currentTimeMillis() - tapped > 900);
        detail.exchangeTextView.performClick();
        // A repeated exchange still opens the exchange list, and the coin count stays where the
        // first exchange left it.
        assertEquals(WebViewActivity.class, AppHost.next(detail).getClass());
        assertEquals(before - 100, coins("13800000021"));
    }

    @Test
    public void tooFewCoinsOffersToEarnCoins() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000022");
        IntegralGoodDetailActivity detail = open(main, "3002");
        detail.exchangeTextView.performClick();
        assertTrue(AppHost.waitFor(() -> detail.commonDialog != null && detail.commonDialog.isShowing()));
        // The user holds 10 coins and is 290 short, so the price of item 3002 works out to 10 +
        // 290 = 300.
        assertEquals("金币不足,还差290金币", ((TextView) detail.commonDialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(10, coins("13800000022"));
        detail.commonDialog.findViewById(R.id.tv_right).performClick();
        assertEquals(SignIndexActivity.class, AppHost.next(detail).getClass());
    }

    @Test
    public void loggedOutExchangeAsksToLogIn() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        IntegralGoodDetailActivity detail = open(main, "3001");
        detail.exchangeTextView.performClick();
        assertTrue(AppHost.waitFor(() -> detail.webDialog != null && detail.webDialog.isShowing()));
        detail.webDialog.findViewById(R.id.tv_tip_confirm).performClick();
        assertEquals(LoginActivity.class, AppHost.next(detail).getClass());
    }
}
