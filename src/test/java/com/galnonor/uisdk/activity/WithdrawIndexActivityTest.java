/*
 * Exercises the wallet and Alipay withdrawal screens against balances, accounts and history kept
 * in the local server store. openWallet starts the app, logs in and waits for the wallet's index
 * data. cell polls for a laid-out amount cell, and openAlipay moves on to the withdrawal screen
 * once its account has loaded. field reads the server's copy of a user value, or an empty string
 * when the key is absent. The cases cover enabling and selecting amounts across reloads, the
 * history list and detail, an empty history, an expired login, account binding checks, and the
 * once-a-day withdrawal limit.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;
import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.adapter.WithdrawCheckAdapter;
import com.galnonor.uisdk.adapter.WithdrawHistoryAdapter;
import com.galnonor.yix.AppHost;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Event;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class WithdrawIndexActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** The main screen's phone-state request would be a started intent with no screen. */
    @Before
    public void grantPhoneState() {
        // Runs before each test, because every case starts the main screen, which checks this
        // permission shortly after it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
    }

    /** The wallet of the user with this phone, from the user center's wallet entry. */
    static WithdrawIndexActivity openWallet(String phone) {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs(phone);
        AppHost.userCenterEntry(main, R.id.con_my_xj).performClick();
        WithdrawIndexActivity wallet = AppHost.next(main);
        // The wallet's data arrives asynchronously; returning only after indexBean is set lets
        // callers read amounts without waiting again.
        assertTrue(AppHost.waitFor(() -> wallet.indexBean != null));
        return wallet;
    }

    static WithdrawCheckAdapter.ViewHolder cell(WithdrawIndexActivity wallet, int position) {
        // A one-slot array lets the lambda store the holder it found, because a lambda cannot
        // assign to a local variable.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // Polling covers cells that are not yet bound; the loop stops at the first non-null
        // holder.
        assertTrue(AppHost.waitFor(() -> (holder[0] = wallet.recyclerView.findViewHolderForAdapterPosition(position)) != null));
        return (WithdrawCheckAdapter.ViewHolder) holder[0];
    }

    static AlipayWithdrawActivity openAlipay(WithdrawIndexActivity wallet) {
        wallet.findViewById(R.id.tv3).performClick();
        AlipayWithdrawActivity alipay = AppHost.next(wallet);
        // Waiting for account means the bound account, or the lack of one, has loaded before
        // callers read the labels.
        assertTrue(AppHost.waitFor(() -> alipay.account != null));
        return alipay;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static JsonObject serverUser(String phone) {
        return AppHost.server().getStore().userByPhone(phone);
    }

    static String field(String phone, String key) {
        JsonObject user = serverUser(phone);
        // A missing key reads as an empty string, so an unbound account compares equal to ""
        // instead of throwing.
        return user.has(key) ? user.get(key).getAsString() : "";
    }

    @Test
    public void walletShowsAmountsEnablesEnoughOnesAndKeepsTheChoice() {
        WithdrawIndexActivity wallet = openWallet("13800000031");
        assertEquals("18", text(wallet, R.id.tv_total_money));
        assertEquals("12", text(wallet, R.id.tv_money));
        assertTrue(wallet.tv_explain.getText().toString().contains("每个账户每日仅可提现一次"));
        assertEquals(6, wallet.adapter.getItemCount());
        // balance 12: 1, 5 and 10 can be withdrawn (20 cannot), the first is chosen
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 3, cell(wallet, i).layout.isEnabled());
        }
        // At load, the first enabled amount is chosen.
        assertEquals("1", wallet.selectedMoney.money);
        assertTrue(cell(wallet, 0).layout.isSelected());

        cell(wallet, 1).layout.performClick();
        assertEquals("5", wallet.selectedMoney.money);
        assertTrue(cell(wallet, 1).layout.isSelected());
        assertFalse(cell(wallet, 0).layout.isSelected());

        // an account change reloads the wallet; the choice stays
        WithdrawIndexBean before = wallet.indexBean;
        // Posting the account-change event on EventBus makes the wallet reload; a new indexBean
        // instance marks that the reload has finished.
        EventBus.getDefault().post(Event.create("message_account_change"));
        assertTrue(AppHost.waitFor(() -> wallet.indexBean != before));
        // The choice carries over to the new data: index 1, the amount 5, stays selected in both
        // the bean and the cell.
        assertTrue(wallet.indexBean.withdraw_money.get(1).isSelected);
        assertTrue(cell(wallet, 1).layout.isSelected());
    }

    @Test
    public void historyListsWithdrawalsAndOpensOne() {
        WithdrawIndexActivity wallet = openWallet("13800000031");
        wallet.findViewById(R.id.tv_withdraw_history).performClick();
        WithdrawHistoryActivity history = AppHost.next(wallet);
        // This user has two withdrawals in the store, and the total label shows 6 for them.
        assertTrue(AppHost.waitFor(() -> history.adapter.getData().size() == 2));
        assertEquals("提现\u00a56", history.totalAmountText.getText().toString());
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        assertTrue(AppHost.waitFor(() -> (row[0] = history.recyclerView.findViewHolderForAdapterPosition(1)) != null));
        WithdrawHistoryAdapter.WithdrawHolder newest = (WithdrawHistoryAdapter.WithdrawHolder) row[0];
        assertEquals("余额兑换", newest.type.getText().toString());
        // The shadow drawable remembers its resource id, which shows that the icon is the
        // balance-exchange one.
        assertEquals(R.drawable.taoui_wd_history_ye, shadowOf(newest.icon.getDrawable()).getCreatedFromResId());

        newest.itemView.performClick();
        WithdrawDetailActivity detail = AppHost.next(history);
        assertTrue(AppHost.waitFor(() -> "W100031002".equals(detail.applyIdView.getText().toString())));
        assertEquals("已完成", detail.statusView.getText().toString());
        assertEquals("1.00", detail.amountView.getText().toString());
    }

    @Test
    public void historyOfAUserWhoNeverWithdrewIsEmpty() {
        WithdrawIndexActivity wallet = openWallet("13800000034");
        wallet.findViewById(R.id.tv_withdraw_history).performClick();
        WithdrawHistoryActivity history = AppHost.next(wallet);
        assertTrue(AppHost.waitFor(() -> history.emptyView.getVisibility() == View.VISIBLE));
        assertEquals(0, history.adapter.getData().size());
        // With no withdrawals, the total reads 0 and the empty view shows.
        assertEquals("提现\u00a50", history.totalAmountText.getText().toString());
    }

    @Test
    public void expiredLoginOpensLoginFromTheWallet() {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000031");
        View entry = AppHost.userCenterEntry(main, R.id.con_my_xj);
        // Logging the user out on the server after the entry view is found leaves the app holding
        // an old login, so the wallet meets an expired login when it opens.
        AppHost.server().getStore().logout(serverUser("13800000031"));
        entry.performClick();
        WithdrawIndexActivity wallet = AppHost.next(main);
        // The wallet finishes itself and starts a screen whose intent names LoginActivity.
        assertTrue(AppHost.waitFor(wallet::isFinishing));
        assertEquals(LoginActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindAccountRefusesEmptyFieldsThenBindsAndEnablesWithdraw() {
        AlipayWithdrawActivity alipay = openAlipay(openWallet("13800000032"));
        assertEquals("支付宝提现", text(alipay, R.id.tv_title));
        assertEquals("1", alipay.moneyText.getText().toString());
        assertEquals("未绑定支付宝账号", alipay.alipayText.getText().toString());
        // This user has no bound account, so the withdraw button stays disabled.
        assertFalse(alipay.withdrawButton.isEnabled());

        alipay.alipayText.performClick();
        assertTrue(alipay.bindAccountDialog.isShowing());
        // An empty confirm fails on the account first, and the name is checked only once an
        // account is entered. The server field stays empty until both fields are filled.
        alipay.bindAccountDialog.confirmView.performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        alipay.bindAccountDialog.accountEdit.setText("pay32@example.com");
        alipay.bindAccountDialog.confirmView.performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        assertEquals("", field("13800000032", "ali_pay_account"));

        alipay.bindAccountDialog.nameEdit.setText("李四");
        // With both fields set, the bind reaches the server. The label then shows the account, the
        // dialog closes and the withdraw button is enabled.
        alipay.bindAccountDialog.confirmView.performClick();
        assertTrue(AppHost.waitFor(() -> "pay32@example.com".equals(alipay.alipayText.getText().toString())));
        assertFalse(alipay.bindAccountDialog.isShowing());
        assertTrue(alipay.withdrawButton.isEnabled());
        assertEquals("修改", alipay.changeText.getText().toString());
        assertEquals("李四", field("13800000032", "ali_pay_name"));
    }

    @Test
    public void withdrawTwiceInADayGets30003() throws Exception {
        WithdrawIndexActivity wallet = openWallet("13800000033");
        // Choosing cell 2 sets the amount that the withdrawal below sends.
        cell(wallet, 2).layout.performClick();
        AlipayWithdrawActivity alipay = openAlipay(wallet);
        assertEquals("pay33@example.com", alipay.alipayText.getText().toString());

        // the first withdrawal lowers the balance; the wallet behind reloads
        alipay.withdrawButton.performClick();
        // The wallet behind the Alipay screen reloads after the withdrawal; its label and the
        // server balance both read 20.
        assertTrue(AppHost.waitFor(() -> "20".equals(text(wallet, R.id.tv_money))));
        assertEquals("20", field("13800000033", "balance"));

        // the second one that day: the once-a-day dialog
        Thread.sleep(900);
        alipay.withdrawButton.performClick();
        // The second request that day is refused, and this first refusal shows a dialog with the
        // daily-limit message.
        assertTrue(AppHost.waitFor(() -> alipay.dialog != null && alipay.dialog.isShowing()));
        assertEquals("由于支付通道限制，每个账户每日仅可以提现一次哦~", alipay.dialog.subTitleView.getText().toString());
        alipay.dialog.rightButton.performClick();
        assertFalse(alipay.dialog.isShowing());

        // later that day only a toast
        Thread.sleep(900);
        // A third attempt the same day shows only a toast and leaves the dialog closed. The
        // balance stays at 20, so neither refused request took money.
        alipay.withdrawButton.performClick();
        assertTrue(AppHost.waitFor(() -> "由于支付通道限制，每个账户每日仅可以提现一次".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(alipay.dialog.isShowing());
        assertEquals("20", field("13800000033", "balance"));
    }
}
