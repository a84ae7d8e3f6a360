/*
 * Checks the user center fragment through the main activity: what it shows logged out and logged
 * in, which screen each entry starts, how the invite code is copied, and what happens once the
 * server ends the session. Entries are tapped, and the next started intent is read from the
 * Robolectric shadow through opened and classOf without building that activity. Only the route
 * check builds a page, through AppHost.next. Logins go through AppHost.loginAs, and
 * AppHost.userCenterEntry waits for a logged-in center before any entry is tapped.
 */
package com.galnonor.uisdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnonor.uisdk.activity.AboutActivity;
import com.galnonor.uisdk.activity.FindOrderActivity;
import com.galnonor.uisdk.activity.InviteShareActivity;
import com.galnonor.uisdk.activity.OrderActivity;
import com.galnonor.uisdk.activity.ThtMainActivity;
import com.galnonor.uisdk.activity.UserCenterActivity;
import com.galnonor.uisdk.activity.UserSettingActivity;
import com.galnonor.uisdk.activity.WebViewActivity;
import com.galnonor.uisdk.activity.WithdrawIndexActivity;
import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.activity.team.TeamActivity;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Reads a TextView under the fragment's root view; a missing id gives a NullPointerException,
     * and a view that is not a TextView gives a ClassCastException.
     */
    private static String text(UserCenterFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * Each call takes one intent off the shadow's queue and never builds that activity, so the
     * main screen stays in front for the next tap. A tap that starts nothing gives null, which
     * fails the caller's assertEquals against a class.
     */
    private static Class<?> opened(ThtMainActivity main, int id) {
        main.userCenterFragment.getView().findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    /**
     * Resolves the intent's explicit component to a class; an intent without a component throws a
     * NullPointerException, and an unknown class name fails the test as an AssertionError.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void mineTabShowsLoggedOutThenLoggedInUserAndRoute() {
        ThtMainActivity main = AppHost.startApp();
        main.findViewById(R.id.lin_mine).performClick();
        UserCenterFragment f = main.userCenterFragment;
        // All three must be present before the text reads below can succeed.
        assertTrue(AppHost.waitFor(() -> f.userCenterBean != null && f.goodsAdapter.getData().size() > 0
                && f.getView().findViewById(R.id.tv_nick) != null));
        // is_login is a string flag, "0" when logged out and "1" when logged in, as the later
        // checks compare it.
        assertEquals("0", f.userCenterBean.is_login);
        assertEquals("立即登录", text(f, R.id.tv_nick));
        assertEquals("暂无现金入账", text(f, R.id.tv_ing_t));
        assertEquals(View.GONE, f.vipView.getVisibility());
        // logged out, every entry but about and help asks for login first
        assertEquals(LoginActivity.class, opened(main, R.id.v_find_order));
        assertEquals(LoginActivity.class, opened(main, R.id.con_my_xj));

        // a login elsewhere refreshes the tab: nick, wallet, invite code, VIP entry
        AppHost.loginAs("13800000041");
        // The same fragment object f is read again, so the login must reach it without the tab
        // being reopened.
        assertTrue(AppHost.waitFor(() -> "1".equals(f.userCenterBean.is_login) && f.userInfo != null
                && f.inviteCodeText.getVisibility() == View.VISIBLE));
        assertEquals("我的页", text(f, R.id.tv_nick));
        // The wallet is compared as the exact string "12.5", so any change to how the fragment
        // formats the amount breaks this check.
        assertEquals("12.5", text(f, R.id.tv_xj));
        assertTrue(f.inviteCodeText.getText().toString().contains("900041"));
        assertEquals(View.VISIBLE, f.vipView.getVisibility());

        // the route opens the page that hosts the same fragment
        unnamed.AppRouter.openUrl(main, "yixiang://userhome", "");
        UserCenterActivity page = AppHost.next(main);
        assertTrue(AppHost.waitFor(() -> {
            UserCenterFragment hosted = (UserCenterFragment) page.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            return hosted != null && hosted.userCenterBean != null && "1".equals(hosted.userCenterBean.is_login);
        }));

        // the session ends on the server (a login on another phone): back on the tab, the entries
        // ask for login again and the VIP entry goes
        AppHost.server().getStore().userByPhone("13800000041").addProperty("token", "ended");
        // Leaving the tab and coming back makes the fragment load again, now with a token the
        // server no longer knows.
        main.findViewById(R.id.lin_rank).performClick();
        main.findViewById(R.id.lin_mine).performClick();
        // After that failed load the bean is null, and the header falls back to the logged-out
        // texts.
        assertTrue(AppHost.waitFor(() -> f.userCenterBean == null));
        assertEquals("立即登录", text(f, R.id.tv_nick));
        assertEquals(View.GONE, f.vipView.getVisibility());
        assertEquals(LoginActivity.class, opened(main, R.id.con_my_xj));
    }

    @Test
    public void inviteCodeIsCopiedByTapAndLongPress() {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000041");
        // Only the wait matters here; the returned view is not used.
        AppHost.userCenterEntry(main, R.id.tv_invite);
        UserCenterFragment f = main.userCenterFragment;
        assertTrue(AppHost.waitFor(() -> f.userInfo != null));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        f.inviteCodeText.performClick();
        assertEquals("900041", clipboard.getText().toString());
        assertEquals("已复制邀请码", ShadowToast.getTextOfLatestToast());
        // The clipboard is cleared between the tap and the long press, so the second check proves
        // that the long press copies on its own.
        clipboard.setText("");
        f.inviteCodeText.performLongClick();
        assertEquals("900041", clipboard.getText().toString());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000041");
        // v_about is only the entry to wait for before the taps below.
        AppHost.userCenterEntry(main, R.id.v_about);
        // Each opened call consumes exactly one started intent, so an entry that started two
        // activities would shift every later check by one.
        assertEquals(UserSettingActivity.class, opened(main, R.id.con_avatar));
        assertEquals(WithdrawIndexActivity.class, opened(main, R.id.con_my_xj));
        assertEquals(OrderActivity.class, opened(main, R.id.v_subsidy_order));
        assertEquals(FindOrderActivity.class, opened(main, R.id.v_find_order));
        assertEquals(InviteShareActivity.class, opened(main, R.id.v_my_share));
        assertEquals(InviteShareActivity.class, opened(main, R.id.v_my_invite));
        assertEquals(TeamActivity.class, opened(main, R.id.v_my_team));
        assertEquals(UserSettingActivity.class, opened(main, R.id.v_setting));
        assertEquals(AboutActivity.class, opened(main, R.id.v_about));
        // The extras are searched as text for the path because no extra key is fixed in this test.
        main.userCenterFragment.getView().findViewById(R.id.v_help).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class, classOf(help));
        assertTrue(help.getExtras().toString().contains("/h5/user/help"));
        main.userCenterFragment.getView().findViewById(R.id.con_vip).performClick();
        // The VIP entry is checked only for the path in its extras, not for its class.
        assertTrue(shadowOf(main).getNextStartedActivity().getExtras().toString().contains("/h5/user/vip"));
        // Taobao's own order list, through the trade SDK
        int asked = AlibcTrade.opened.size();
        main.userCenterFragment.getView().findViewById(R.id.v_tb_order).performClick();
        assertTrue(AlibcTrade.opened.get(asked).startsWith("biz:orders:"));
    }
}
