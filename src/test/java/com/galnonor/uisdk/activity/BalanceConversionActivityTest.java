/*
 * Exercises the balance goods screen, reached by tapping the available amount in the user center.
 * The first test waits for the first page of goods and checks the balance label. It switches the
 * list from rows to a grid, then scrolls to the end so the next page loads by offset and the
 * no-more footer shows. Finally it ends the session in the store, so a refresh leads to the login
 * screen and the balance screen finishes. The second test swaps the stored balance data for a copy
 * with no items, and restores the original in finally.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.yix.AppHost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.R;
import yixserver.Store;

/** The balance goods, reached from the user center's available amount. */
@RunWith(RobolectricTestRunner.class)
public class BalanceConversionActivityTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** The main screen asks for it half a second after it opens: granted, it asks nothing. */
    private static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void balanceGoodsPageSwitchAndLoginOn403() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000021");
        View available = AppHost.userCenterEntry(main, R.id.tv_xj);
        available.performClick();
        BalanceConversionActivity balance = AppHost.next(main);
        // The test expects ten goods on the first page and fourteen after the next load, with the
        // footer hidden until the list is exhausted.
        assertTrue(AppHost.waitFor(() -> balance.goodsAdapter.getData().size() == 10));
        assertEquals("余额20.00元", balance.balanceText.getText().toString());
        assertEquals(View.GONE, balance.noMoreLayout.getVisibility());

        // the list starts as rows; the switch makes it a grid
        assertEquals(1, balance.layoutType);
        // layoutType goes from 1 to 2 on this tap, and the value 2 comes with a GridLayoutManager
        // on the list.
        balance.rowChangeView.performClick();
        assertEquals(2, balance.layoutType);
        assertTrue(balance.recyclerView.getLayoutManager() instanceof GridLayoutManager);

        // the next page by offset at the end of the list
        balance.recyclerView.scrollBy(0, 40000);
        assertTrue(AppHost.waitFor(() -> balance.goodsAdapter.getData().size() == 14));
        assertEquals(View.VISIBLE, balance.noMoreLayout.getVisibility());

        // the session ends on the server: a refresh answers 403 and the login opens
        Store store = AppHost.server().getStore();
        // Logging the user out in the store invalidates the session. The refresh that follows gets
        // 403, and the screen answers by opening login and finishing itself.
        store.logout(store.userByPhone("13800000021"));
        balance.refreshLayout.autoRefresh(0);
        assertEquals(LoginActivity.class, AppHost.next(balance).getClass());
        assertTrue(balance.isFinishing());
    }

    @Test
    public void noBalanceGoodsShowsTheEmptyView() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000021");
        JsonObject balanceData = AppHost.server().getStore().data("balance").getAsJsonObject();
        // A deep copy leaves the original object untouched, so the finally block can put it back
        // for the other tests that share the store.
        JsonObject noItems = balanceData.deepCopy();
        noItems.add("items", new JsonArray());
        AppHost.server().getStore().putData("balance", noItems);
        try {
            AppHost.userCenterEntry(main, R.id.tv_xj).performClick();
            BalanceConversionActivity balance = AppHost.next(main);
            // With an empty items array the screen shows its empty view and stays open, unlike the
            // 403 case above.
            assertTrue(AppHost.waitFor(() -> balance.emptyView.getVisibility() == View.VISIBLE));
            assertEquals(0, balance.goodsAdapter.getData().size());
            assertFalse(balance.isFinishing());
        } finally {
            AppHost.server().getStore().putData("balance", balanceData);
        }
    }
}
