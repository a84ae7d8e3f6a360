/*
 * Runs a phone-number login screen: the user enters an 11-digit phone number, requests a
 * verification code, enters the 4-digit code and submits. Clicks, text changes and focus changes
 * are handled by separate listener objects, each built with this activity. The static accessors
 * let code outside the class reach its private fields and checks. Results arrive through the
 * UserView callbacks. A sent code starts a one-second countdown held in loginSubscription, and a
 * successful login saves the user and sets RESULT_OK. An EventBus Event with the message "finish"
 * also closes the screen.
 */
package com.galnonor.uisdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import unnamed.AppConfigManager;
import unnamed.ClearPhoneClickListener;
import unnamed.ClearVerClickListener;
import unnamed.Event;
import unnamed.PhoneFocusChangeListener;
import unnamed.PhoneLoginBackClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.PhoneLoginSaveTask;
import unnamed.PhoneLoginSubmitClickListener;
import unnamed.PhoneTextWatcher;
import unnamed.PresenterHolder;
import unnamed.R;
import unnamed.StatusBarUtil;
import unnamed.UserPresenter;
import unnamed.UserView;
import unnamed.VerCodeCountdownSubscriber;
import unnamed.VerFocusChangeListener;
import unnamed.VerTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * /页面名称：手机号登录
 */
public class PhoneLoginActivity extends BaseActivity<UserView, UserPresenter> implements UserView {

    /**
     * 来源页
     */
    public static final String SOURCE_PAGE_PARAM = "parameter_source_page";

    /**
     * 标题
     */
    public static final String TITLE_PARAM = "parameter_title";
    /**
     * Request code used by startForResult; a caller's onActivityResult can match it to pick up the
     * RESULT_OK that onLoginResult sets after a successful login.
     */
    public static final int LOGIN_REQUEST_CODE = 10201;
    public EditText phoneEdit;
    public EditText verEdit;
    public TextView getVerView;
    public TextView loginView;
    public ImageView clearPhoneView;
    public ImageView clearVerView;
    /**
     * Read from the TITLE_PARAM extra in onCreate and copied into the title view by initViews.
     */
    public String title;
    //验证码定时器
    public Subscription loginSubscription;
    public ImageView backView;
    public TextView titleView2;

    /**
     * Opens the screen with the fixed title string and the given source page; unlike
     * startForResult, no result reaches the caller.
     */
    public static void start(Context context, String sourcePage) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra(TITLE_PARAM, "金币账户绑定");
        intent.putExtra(SOURCE_PAGE_PARAM, sourcePage);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, String sourcePage) {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        intent.putExtra(TITLE_PARAM, "金币账户绑定");
        intent.putExtra(SOURCE_PAGE_PARAM, sourcePage);
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * Static accessors like this one expose the views, presenter and countdown subscription, and
     * the private checks, to code outside the class; setLoginSubscription also returns the value
     * it stores.
     */
    public static EditText getPhoneEdit(PhoneLoginActivity activity) {
        return activity.phoneEdit;
    }

    public static EditText getVerEdit(PhoneLoginActivity activity) {
        return activity.verEdit;
    }

    public static PresenterHolder getPresenter(PhoneLoginActivity activity) {
        return activity.presenter;
    }

    public static TextView getGetVerView(PhoneLoginActivity activity) {
        return activity.getVerView;
    }

    public static ImageView getClearPhoneView(PhoneLoginActivity activity) {
        return activity.clearPhoneView;
    }

    public static boolean callRefreshLoginState(PhoneLoginActivity activity) {
        return activity.refreshLoginState();
    }

    public static ImageView getClearVerView(PhoneLoginActivity activity) {
        return activity.clearVerView;
    }

    public static Subscription getLoginSubscription(PhoneLoginActivity activity) {
        return activity.loginSubscription;
    }

    public static boolean callIsPhoneValid(PhoneLoginActivity activity) {
        return activity.isPhoneValid();
    }

    public static PresenterHolder obtainPresenter(PhoneLoginActivity activity) {
        return activity.presenter;
    }

    public static boolean callIsVerCodeValid(PhoneLoginActivity activity) {
        return activity.isVerCodeValid();
    }

    public static void callUpdateClearVisibility(PhoneLoginActivity activity, CharSequence text, ImageView clearView) {
        activity.updateClearVisibility(text, clearView);
    }

    public static Subscription setLoginSubscription(PhoneLoginActivity activity, Subscription subscription) {
        activity.loginSubscription = subscription;
        return subscription;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_phone_login);
        // The title must be read before initViews, which shows it. Both steps need the layout set
        // just above.
        readIntentTitle();
        // Registration lets onFinishEvent receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initStatusBar();
        initViews();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its subscriber no longer receives ticks after the screen is
        // destroyed.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
            loginSubscription = null;
        }
        hideKeyboard(phoneEdit);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter();
    }

    @Override
    public void initStatusBar() {
        View mStatusBar = findViewById(R.id.status_bar_view);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
        layoutParams.width = outMetrics.widthPixels;
        int height = Util.getStatusBarHeight(this);
        layoutParams.height = height;
        mStatusBar.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarMode(this, true);
    }


    /**
     * Enables the login button only when the code has exactly 4 characters and the phone exactly
     * 11. Only lengths are checked here; format is left to isPhoneValid and isVerCodeValid. For
     * example, a 10-character phone keeps the button disabled and returns false.
     */
    private boolean refreshLoginState() {
        String ver = String.valueOf(verEdit.getText());
        String phone = String.valueOf(phoneEdit.getText());
        if (ver.length() == 4 && phone.length() == 11) {
            loginView.setEnabled(true);
            return true;
        }
        loginView.setEnabled(false);
        return false;
    }

    /**
     * Null or empty text hides the clear icon with INVISIBLE, which keeps its layout space, so the
     * field does not shift when the icon reappears.
     */
    private void updateClearVisibility(CharSequence text, ImageView clearView) {
        if (TextUtils.isEmpty(text)) {
            clearView.setVisibility(View.INVISIBLE);
        } else {
            clearView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onVerCodeResult(AppUser appUser, boolean success, String code, String msg) {
        if (success) {
            // Any running countdown is cancelled first, so a repeated request never leaves two
            // timers ticking.
            if (loginSubscription != null) {
                loginSubscription.unsubscribe();
                loginSubscription = null;
            }
            // Emits 0, 1, 2, … with no initial delay and then every 1000 ms. Ticks are produced on
            // the io scheduler and delivered to VerCodeCountdownSubscriber on the main thread.
            loginSubscription = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VerCodeCountdownSubscriber(this));

            verEdit.requestFocus();
            // Places the cursor after any text already in the code box; a null Editable counts as
            // length 0.
            int cursorPos = verEdit.getText() != null ? verEdit.getText().length() : 0;
            verEdit.setSelection(cursorPos);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showShortToast(msg);
            }
        }
    }

    @Override
    public void onLoginResult(THT_User lcUser, boolean success, String token, String msg) {
        // A success flag with a null user is handled as a failure, which only shows the message if
        // there is one.
        if (success && lcUser != null) {
            //取出保存的数据
            THT_User oldUser = AppConfigManager.getInstance().getUser();
            //传入token
            if (oldUser != null) {
                // The new user takes the token2 of the stored user, so the save below keeps it;
                // with no stored user, the new user's own token2 is saved.
                lcUser.token2 = oldUser.token2;
            }
            //保存用户登录信息
            AppConfigManager.getInstance().saveUser(lcUser);
            //返回通知登录成功
            setResult(Activity.RESULT_OK);
            // PhoneLoginSaveTask runs with the new user 300 ms later, on a Handler bound to the
            // calling thread's looper.
            new Handler().postDelayed(new PhoneLoginSaveTask(this, lcUser), 300L);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showShortToast(msg);
            }
        }
    }


    /**
     * 通过eventbus的方式关闭页面
     */
    @Subscribe
    public void onFinishEvent(Event event) {
        // Only the message "finish" closes the screen; any other message is ignored.
        switch (event.getMessage()) {
            case "finish":
                finish();
                break;
        }
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        titleView2 = (TextView) findViewById(R.id.tv_title);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        verEdit = (EditText) findViewById(R.id.et_ver);
        clearPhoneView = (ImageView) findViewById(R.id.iv_clear_phone);
        clearVerView = (ImageView) findViewById(R.id.iv_clear_ver);
        getVerView = (TextView) findViewById(R.id.tv_get_ver);
        loginView = (TextView) findViewById(R.id.tv_login);
        // Both fields start empty, and the button label is set in code.
        phoneEdit.setText("");
        verEdit.setText("");
        loginView.setText("确定");

        //回退
        backView.setOnClickListener(new PhoneLoginBackClickListener(this));
        //标题
        titleView2.setText(title);

        //清空手机号输入框
        clearPhoneView.setOnClickListener(new ClearPhoneClickListener(this));

        // Each input field gets its own clear icon, text watcher and focus listener, all built
        // with this activity.
        clearVerView.setOnClickListener(new ClearVerClickListener(this));

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

        verEdit.addTextChangedListener(new VerTextWatcher(this));

        phoneEdit.setOnFocusChangeListener(new PhoneFocusChangeListener(this));

        verEdit.setOnFocusChangeListener(new VerFocusChangeListener(this));

        //获取验证码
        getVerView.setOnClickListener(new PhoneLoginClickListener(this));

        //登录点击
        loginView.setOnClickListener(new PhoneLoginSubmitClickListener(this));

        // Brings the controls in line with the just-cleared fields: the login button starts
        // disabled and both clear icons invisible.
        refreshLoginState();
        updateClearVisibility(phoneEdit.getText(), clearPhoneView);
        updateClearVisibility(verEdit.getText(), clearVerView);

        getVerView.setText("获取验证码");
        getVerView.setTextColor(getResources().getColor(R.color.taoui_phone_tab_select));
    }

    /**
     * 判断手机号是否有效
     */
    private boolean isPhoneValid() {
        String str = String.valueOf(phoneEdit.getText());
        // matches() tests the whole string, so this accepts exactly 11 digits with 1 first and 3
        // to 9 second. "13812345678" passes; "12812345678" and "1381234567" fail. The "null" check
        // catches String.valueOf applied to a null Editable.
        if (TextUtils.isEmpty(str) || "null".equals(str) || !str.matches("^1[3-9][0-9]{9}")) {
            return false;
        }
        return true;
    }

    /**
     * 判断验证码是否有效
     */
    private boolean isVerCodeValid() {
        String str = String.valueOf(verEdit.getText());
        // Accepts exactly four digits: "0427" passes, while "042" and "04a7" fail.
        if (TextUtils.isEmpty(str) || "null".equals(str) || !str.matches("^[0-9]{4}")) {
            return false;
        }
        return true;
    }

    private void readIntentTitle() {
        title = getIntent().getStringExtra(TITLE_PARAM);
    }

}
