/*
 * Lets the user withdraw a given amount to a bound Alipay account. onCreate reads the amount from
 * the launching intent and finishes at once when it is missing. Otherwise it registers for
 * EventBus events, builds the views and asks the presenter for the bound account. The presenter
 * answers in two places: onAccountResult sets the account text and enables or disables the
 * withdraw button, and onWithdrawResult handles a submitted withdrawal. Click listeners live in
 * separate classes and reach this activity's state through the static accessors at the end; login
 * and account-binding events reload the account.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.library_comres.bean.withdraw.WithdrawAccounBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;
import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.weight.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AlipayAccountClickListener;
import unnamed.AlipayWithdrawPresenter;
import unnamed.AlipayWithdrawRetryListener;
import unnamed.AlipayWithdrawSubmitListener;
import unnamed.AlipayWithdrawView;
import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.BindAccountDialog;
import unnamed.Event;
import unnamed.WithdrawBackClickListener;
import unnamed.ResourceIds;
import unnamed.StatusBarUtil;
import unnamed.WithdrawDialogConfirmListener;

public class AlipayWithdrawActivity extends BaseActivity<AlipayWithdrawView, AlipayWithdrawPresenter> implements AlipayWithdrawView {

    public static final String EXTRA_WITHDRAW_INFO = "parameter_withdraw_info";

    /**
     * Account from the last successful account request; onAccountResult treats null or an empty
     * account string as "nothing bound".
     */
    public WithdrawAccounBean account;
    /**
     * Amount passed in by start; onCreate returns before setting up views and listeners when it is
     * null, so that code reads it without a null check.
     */
    public WithdrawIndexBean.WithdrawMoney withdrawMoney;
    public TextView alipayText;
    public TextView moneyText;
    public TextView changeText;
    public TextView withdrawButton;
    public static String pageName = "alipay_withdraw";
    public View alipayGroup;
    public CommonDialog dialog;
    public BindAccountDialog bindAccountDialog;

    @Override
    public String getPageTag() {
        return pageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.layout.taoui_activity_alipay_withdraw);

        // Must run first: with no amount the activity is finished, and onCreate returns before
        // EventBus registration and the account request.
        loadWithdrawMoney();
        if (withdrawMoney == null) {
            return;
        }
        EventBus.getDefault().register(this);
        initStatusBar();
        initLoadingViews();
        // The retry text on the no-network view gets its listener only after initLoadingViews has
        // run.
        noNetText.setOnClickListener(new AlipayWithdrawRetryListener(this));
        initViews();

        // Passing true shows the loading state while the first account request is in flight.
        loadAccount(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initStatusBar() {
        View statusBar = findViewById(ResourceIds.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.width = dm.widthPixels;
        params.height = Util.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);
        StatusBarUtil.setStatusBarMode(this, true);
    }

    private void loadWithdrawMoney() {
        withdrawMoney = (WithdrawIndexBean.WithdrawMoney) getIntent().getSerializableExtra(EXTRA_WITHDRAW_INFO);
        if (withdrawMoney == null) {
            finish();
        }
    }

    private void initViews() {
        this.findViewById(ResourceIds.id.iv_back).setOnClickListener(new WithdrawBackClickListener(this));

        TextView title = (TextView) findViewById(ResourceIds.id.tv_title);
        title.setText("支付宝提现");

        alipayText = (TextView) findViewById(ResourceIds.id.tv_alipay);
        changeText = (TextView) findViewById(ResourceIds.id.tv_change);
        alipayGroup = findViewById(ResourceIds.id.g_zfb);

        moneyText = (TextView) findViewById(ResourceIds.id.tv_money);
        withdrawButton = (TextView) findViewById(ResourceIds.id.tv_withdraw);

        AlipayAccountClickListener listener = new AlipayAccountClickListener(this);
        alipayText.setOnClickListener(listener);
        changeText.setOnClickListener(listener);

        withdrawButton.setOnClickListener(new AlipayWithdrawSubmitListener(this));

        // The amount string is shown as received; no formatting happens here.
        moneyText.setText(withdrawMoney.money);
    }

    @Override
    public AlipayWithdrawPresenter createPresenter() {
        return new AlipayWithdrawPresenter();
    }

    private void loadAccount(boolean loading) {
        if (loading) {
            setLoadingState(STATE_LOADING);
        }
        // Only the presenter call is made here; the answer arrives later in onAccountResult.
        presenter.requestWithdrawAccount();
    }

    /**
     * Launch helper: the amount travels as a Serializable extra under EXTRA_WITHDRAW_INFO, and a
     * null amount makes the new screen finish in onCreate.
     */
    public static void start(Context context, WithdrawIndexBean.WithdrawMoney withdrawMoney, String sourcePage) {
        Intent intent = new Intent(context, AlipayWithdrawActivity.class);
        intent.putExtra(EXTRA_WITHDRAW_INFO, withdrawMoney);
        intent.putExtra("parameter_source_page", sourcePage);
        context.startActivity(intent);
    }

    @Override
    public void onAccountResult(WithdrawAccounBean data, boolean success, int code, String message) {
        // A successful reply clears the loading state even when no account is bound.
        if (success) {
            setLoadingState(0);
            account = data;
            // An account counts as bound only when data is non-null and its account string is
            // non-empty. Only then is the withdraw button enabled at full opacity; otherwise it is
            // disabled and dimmed to half opacity.
            if (data != null && !TextUtils.isEmpty(account.account)) {

                alipayText.setText(account.account);
                alipayText.setTextColor(getResources().getColor(ResourceIds.color.taoui_text_dark));
                changeText.setText("修改");
                withdrawButton.setEnabled(true);
                withdrawButton.setAlpha(1.0F);
            } else {
                alipayText.setText("未绑定支付宝账号");
                alipayText.setTextColor(getResources().getColor(ResourceIds.color.taoui_text_red));
                changeText.setText("");
                withdrawButton.setEnabled(false);
                withdrawButton.setAlpha(0.5F);
            }
        } else if (code == 403) {
            // A 403 on the account request opens the login screen and finishes this one.
            setLoadingState(0);
            AppRouter.openLogin(this, getPageTag());
            finish();
        } else {
            // Any other failure shows the no-network state, whose retry text was wired in
            // onCreate.
            setLoadingState(STATE_NO_NET);
        }
    }

    @Override
    public void onWithdrawResult(WithdrawIndexBean data, boolean success, int code, String message) {
        if (success) {
            // The server message wins over the default text. "message_account_change" is posted
            // after every successful withdrawal, so the wallet screen reloads.
            showShortToast(TextUtils.isEmpty(message) ? "申请成功，1~3 个工作日内到账" : message);

            EventBus.getDefault().post(Event.create("message_account_change"));

        } else {
            // 30003 is handled as the daily-limit case. The day of the last such failure is stored
            // under errorDateKey. The first failure on a given day shows a dialog; a second one on
            // the same day finds the stored date equal to today and shows only a toast.
            if (code == 30003) {
                // 同一天内再次失败只弹 toast，否则弹窗提示
                final String errorDateKey = "tht_alipay_withdraw_error_date";
                String lastClickDate = AppConfigManager.getInstance().getString(errorDateKey);
                // The yyyy-MM-dd format makes plain string equality compare calendar days.
                String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                if (currentDate.equals(lastClickDate)) {
                    showShortToast(TextUtils.isEmpty(message) ? "由于支付通道限制，每个账户每日仅可以提现一次" : message);
                } else {
                    showDialog("温馨提示", "由于支付通道限制，每个账户每日仅可以提现一次哦~");
                }
                // Written after either branch, so the stored value always holds the most recent
                // failure day.
                AppConfigManager.getInstance().putString(errorDateKey, currentDate);
            } else if (code == 403) {
                // Unlike the account request, a 403 here opens login without finishing this
                // screen.
                AppRouter.openLogin(this, getPageTag());
            } else {
                // Other failures show the server message when there is one and are otherwise
                // silent.
                if (!TextUtils.isEmpty(message)) {
                    showShortToast(message);
                }
            }
        }
    }

    /**
     * Reuses one CommonDialog per activity, creating it on first use. The left button is hidden,
     * only the right-hand confirm button is shown, and addDialog passes the dialog to the base
     * class.
     */
    private void showDialog(String title, String subTitle) {
        if (dialog == null) {
            dialog = new CommonDialog(this);
        }

        dialog.setLeftVisible(false).setRightTextColor(getResources().getColor(ResourceIds.color.taoui_hot1)).setRightButton("确定", new WithdrawDialogConfirmListener(this)).setTitle(title).setSubTitle(subTitle).show();
        addDialog(dialog);
        dialog.show();
    }

    @Subscribe
    public void onEvent(Event event) {

        // "finish" closes the screen; login and account-binding events refresh the account without
        // the loading overlay.
        switch (event.getMessage()) {
            case "finish":
                finish();
                break;
            case "tht_message_login_in":
                loadAccount(false);
                break;
            case "message_bind_withdraw_account":
                loadAccount(false);
                break;
            default:
                break;
        }
    }

    // 供外部监听类访问
    public static void loadAccount(AlipayWithdrawActivity activity, boolean loading) {
        activity.loadAccount(loading);
    }

    public static WithdrawAccounBean getAccount(AlipayWithdrawActivity activity) {
        return activity.account;
    }

    public static boolean isFastClick(AlipayWithdrawActivity activity) {
        return activity.isDoubleClick();
    }

    public static WithdrawIndexBean.WithdrawMoney getWithdrawMoney(AlipayWithdrawActivity activity) {
        return activity.withdrawMoney;
    }

    public static AlipayWithdrawPresenter getPresenter(AlipayWithdrawActivity activity) {
        return activity.presenter;
    }

    public static CommonDialog getDialog(AlipayWithdrawActivity activity) {
        return activity.dialog;
    }

    public static BindAccountDialog getBindAccountDialog(AlipayWithdrawActivity activity) {
        return activity.bindAccountDialog;
    }

    /**
     * Stores the dialog and returns the same instance, so a caller can use the result directly.
     */
    public static BindAccountDialog setBindAccountDialog(AlipayWithdrawActivity activity, BindAccountDialog bindAccountDialog) {
        activity.bindAccountDialog = bindAccountDialog;
        return bindAccountDialog;
    }
}
