/*
 * Checks the subsidy order list from start to end of a session, using the server that AppHost
 * provides. The test logs in, taps the user center's order entry, and waits for a first page of 10
 * rows; it then scrolls to load the last 2. Next it switches the status tabs, whose row counts add
 * back to the 12, and opens the help page and the Taobao web tab. Last, it ends the session in the
 * server's store, so that the next list request makes the page open login and finish.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.adapter.SubsidyOrderAdapter;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.R;
import yixserver.Store;

/** My orders, reached from the user center's subsidy order entry. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    @BeforeClass
    public static void server() {
        // Runs once before any test, so the server is ready before the app sends its first
        // request.
        AppHost.server();
    }

    /** The main screen asks for it half a second after it opens: granted, it asks nothing. */
    private static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Counts the adapter's loaded data rather than the rows on screen, so it grows as each page
     * arrives; the waitFor calls poll it.
     */
    private static int rows(OrderActivity orders) {
        return orders.listViews.getAdapter().getData().size();
    }

    @Test
    public void subsidyOrdersFilterPageHelpTaobaoTabAndLoginOn403() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000021");
        View entry = AppHost.userCenterEntry(main, R.id.v_subsidy_order);
        entry.performClick();
        OrderActivity orders = AppHost.next(main);
        assertTrue(AppHost.waitFor(() -> rows(orders) == 10));
        // newest first: the last order of the user is an invalid one
        SubsidyOrderAdapter.OrderHolder first = (SubsidyOrderAdapter.OrderHolder)
                orders.listViews.getRecycler().findViewHolderForAdapterPosition(1);
        assertEquals("订单失效", first.orderStatus.getText().toString());
        // A scroll of 40000 px goes far past the first page and triggers the next load: 10 + 2
        // gives the 12 orders of this user, and the no-more footer then shows.
        orders.listViews.getRecycler().scrollBy(0, 40000);
        assertTrue(AppHost.waitFor(() -> rows(orders) == 12));
        assertEquals(View.VISIBLE, orders.listViews.getNoMoreLayout().getVisibility());

        // Each status tab reloads the list: 6 in progress + 4 done + 2 invalid make up the 12 of
        // the all tab.
        orders.findViewById(R.id.tv_doing_order).performClick();
        assertTrue(AppHost.waitFor(() -> rows(orders) == 6));
        orders.findViewById(R.id.tv_done_order).performClick();
        assertTrue(AppHost.waitFor(() -> rows(orders) == 4));
        orders.findViewById(R.id.tv_invalid_order).performClick();
        assertTrue(AppHost.waitFor(() -> rows(orders) == 2));
        orders.findViewById(R.id.iv_explain).performClick();
        // AppHost.next(orders) yields the activity that the help icon started, and its intent
        // carries the help page URL.
        assertTrue(AppHost.next(orders).getIntent().getStringExtra("webview_url").contains("/h5/order/help"));

        orders.findViewById(R.id.tv_tb_order).performClick();
        View web = orders.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("https://main.m.taobao.com/olist/index.html",
                shadowOf((android.webkit.WebView) web).getLastLoadedUrl());

        // the session ends on the server: the list answers 403 and the login opens
        orders.findViewById(R.id.tv_subsidy_order).performClick();
        Store store = AppHost.server().getStore();
        store.logout(store.userByPhone("13800000021"));
        orders.findViewById(R.id.tv_all_order).performClick();
        assertEquals(LoginActivity.class, AppHost.next(orders).getClass());
        assertTrue(orders.isFinishing());
    }
}
