/*
 * Walks the find-order screen opened from the user center. An empty order number and a 17-digit
 * one are refused with toasts, and nothing is stored. An 18-digit number is sent, shows the
 * confirmation dialog and lands in the user's found_orders in the store. The link to Taobao orders
 * starts OrderActivity with type 1.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class FindOrderActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void orderNumberOf18IsSentOthersRefused() {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000043");
        AppHost.userCenterEntry(main, R.id.v_find_order).performClick();
        FindOrderActivity find = AppHost.next(main);
        // The strategy rows come from a load, so the test waits for them before tapping.
        assertTrue(AppHost.waitFor(() -> find.strategyContainer.getChildCount() > 0));

        find.findOrderButton.performClick();
        assertEquals("请输入淘宝/天猫订单号", ShadowToast.getTextOfLatestToast());
        // Seventeen digits, one short of the eighteen the accepted number below has.
        find.searchEditText.setText("43000000000000001");
        find.findOrderButton.performClick();
        assertEquals("订单号不规范，请重新输入", ShadowToast.getTextOfLatestToast());
        // The refused number is never sent, so the user still has no found_orders field.
        assertFalse(AppHost.server().getStore().userByPhone("13800000043").has("found_orders"));

        find.searchEditText.setText("430000000000000001");
        find.findOrderButton.performClick();
        assertTrue(AppHost.waitFor(() -> find.dialog != null && find.dialog.isShowing()));
        assertEquals("收到您的申请", find.dialog.titleView.getText().toString());
        assertEquals("430000000000000001", AppHost.server().getStore().userByPhone("13800000043")
                .getAsJsonArray("found_orders").get(0).getAsString());

        find.findViewById(R.id.tv_to_tb_order).performClick();
        Intent orders = shadowOf(find).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // -1 as the default makes a missing type extra fail the check instead of matching.
        assertEquals(1, orders.getIntExtra(OrderActivity.PARAM_TYPE, -1));
    }
}
