/*
 * Runs a login screen in one of four modes, chosen by the activity_type extra: main (a WeChat
 * button, a phone button and protocol links), phone plus verification code, phone plus code plus
 * invite code, and invite code only. One layout holds a container for each mode, and initViews
 * reveals and wires only the current one, so the other view holders keep null fields. Click
 * listeners call back in through the static accessors to validate input, request codes and log in.
 * Presenter results arrive in onAboutLoaded, onVerifyCodeSent, onLoginResult and
 * onLoginStatusResult. A successful code request starts a one-second Rx interval, and its
 * subscription also blocks further requests until it is cleared.
 */
package com.galnonor.uisdk.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_comres.bean.AboutBean;
import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.HeaderBean;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.utils.Util;
import com.my.umeng.socialize.UMShareAPI;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.galnonor.uisdk.base.BaseActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.ApiProvider;
import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.CloseClickListener;
import unnamed.Event;
import unnamed.GetVerifyClickListener;
import unnamed.InvGetVerifyClickListener;
import unnamed.InviteLoginClickListener;
import unnamed.LoginAuthListener;
import unnamed.LoginClickListener;
import unnamed.LoginNoNetClickListener;
import unnamed.LoginView;
import unnamed.PhoneButtonClickListener;
import unnamed.PhoneInvLoginClickListener;
import unnamed.PhoneCodeLoginClickListener;
import unnamed.PresenterHolder;
import unnamed.PrivacyProtocolClickListener;
import unnamed.ResourceIds;
import unnamed.StatusBarUtil;
import unnamed.UserProtocolClickListener;
import unnamed.VerifyCountdownSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LoginActivity extends BaseActivity<LoginView,ApiProvider> implements LoginView {
    /**
     * Static and not final; returned by getPageTag and passed as the source page when
     * onLoginStatusResult reopens this screen.
     */
    public static String pageName="login_1";
    @Override
    public ApiProvider createPresenter() {
        return new ApiProvider();
    }
    @Override
    public String getPageTag() {
        return pageName;
    }

    public static final String EXTRA_ACTIVITY_TYPE = "activity_type";
    public static final String EXTRA_WX_DATA = "wx_data";

    /**
     * Mode values stored under EXTRA_ACTIVITY_TYPE. For any other value, the switch in initViews
     * reveals and wires no container.
     */
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_PHONE_INV = 2;
    public static final int TYPE_INV = 3;

    /**
     * Stays TYPE_MAIN when the intent carries no mode extra.
     */
    public int activityType = TYPE_MAIN;

    public HashMap<String, String> wxData;

    public AboutBean aboutBean;

    public View mainContainer;
    public MainViews mainViews;
    public View phoneContainer;
    public PhoneViews phoneViews;
    public View phoneInvContainer;
    public PhoneInvViews phoneInvViews;
    public View invContainer;
    public InvViews invViews;

    /**
     * Non-null while a verification countdown runs. sendVerifyCode uses it as a guard, and
     * resetVerifyState unsubscribes it and sets it to null.
     */
    public Subscription subscription;

    /**
     * Collects the login fields. onCreate fills it from the optional map extra, and the listeners
     * read it through loginDataOf.
     */
    public LoginData loginData;

    /**
     * Set only by a successful onLoginResult. onDestroy checks it in invite mode to decide whether
     * to clear the saved user.
     */
    public boolean loginSucceeded;

    public static void start(Context context, int type,String sourcePage) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_TYPE, type);
        intent.putExtra("parameter_source_page", sourcePage);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also carries a map. onCreate copies its "wxdata", "cellphone" and
     * "verify_code" entries into loginData.
     */
    public static void startWithWxData(Context context, int type, HashMap<String, String> wxData,String sourcePage) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_TYPE, type);
        intent.putExtra(EXTRA_WX_DATA, wxData);
        intent.putExtra("parameter_source_page", sourcePage);
        context.startActivity(intent);
    }

    /**
     * The holders and loginData are created before onCreate, so no accessor returns a null holder.
     * The views inside a holder stay null until initViews binds that mode.
     */
    public LoginActivity() {
        mainViews = new MainViews();
        phoneViews = new PhoneViews();
        phoneInvViews = new PhoneInvViews();
        invViews = new InvViews();
        loginData = new LoginData();
        loginSucceeded = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.layout.taoui_activity_login);

        EventBus.getDefault().register(this);

        activityType = getIntent().getIntExtra(EXTRA_ACTIVITY_TYPE, TYPE_MAIN);

        // When the extra is absent the cast yields null and the loginData fields stay null.
        wxData = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_WX_DATA);
        if(wxData != null) {
            loginData.wxData = wxData.get("wxdata");
            loginData.cellphone = wxData.get("cellphone");
            loginData.verifyCode = wxData.get("verify_code");
        }

        initStatusBar();

        initLoadingViews();

        // noNetText comes from initLoadingViews, so the order of these two calls matters.
        noNetText.setOnClickListener(new LoginNoNetClickListener(this));

        initViews();

        checkImei();

        // Only main mode loads data behind the loading state. The other modes show their form at
        // once, so aboutBean stays null for them.
        if (activityType == TYPE_MAIN) {
            showLoading();
        } else {
            setLoadingState(0);
        }
    }

    /**
     * Requests an IMEI refresh only when a header bean exists and its IMEI is empty. Without a
     * header bean nothing happens.
     */
    private void checkImei(){
        HeaderBean headerBean = AppConfigManager.getInstance().getHeaderBean();
        if(headerBean != null){
            if(TextUtils.isEmpty(headerBean.getImei())){
                AppRouter.refreshImei();
            }
        }
    }

    private void initViews() {
        mainContainer = findViewById(ResourceIds.id.con_main);
        phoneContainer = findViewById(ResourceIds.id.con_phone);
        phoneInvContainer = findViewById(ResourceIds.id.con_phone_inv);
        invContainer = findViewById(ResourceIds.id.con_inv);

        findViewById(ResourceIds.id.iv_close).setOnClickListener(new CloseClickListener(this));

        // Only the container for activityType is made visible and given listeners; the others are
        // not touched.
        switch (activityType) {
            case TYPE_MAIN:
                mainContainer.setVisibility(View.VISIBLE);

                mainViews.wxButton = findViewById(ResourceIds.id.lin_wx);
                mainViews.phoneButton = findViewById(ResourceIds.id.lin_phone);
                mainViews.privacyProtocolView = findViewById(ResourceIds.id.tv_privacy_protocol);
                mainViews.userProtocolView = findViewById(ResourceIds.id.tv_user_protocol);

                mainViews.phoneButton.setOnClickListener(new PhoneButtonClickListener(this));
                mainViews.wxButton.setOnClickListener(new LoginClickListener(this));

                mainViews.userProtocolView.setOnClickListener(new UserProtocolClickListener(this));
                mainViews.privacyProtocolView.setOnClickListener(new PrivacyProtocolClickListener(this));
                break;
            case TYPE_PHONE:
                phoneContainer.setVisibility(View.VISIBLE);

                phoneViews.phoneInput = (EditText)findViewById(ResourceIds.id.et_phone);
                phoneViews.verifyInput = (EditText)findViewById(ResourceIds.id.et_verf);
                phoneViews.getVerifyButton = (TextView)findViewById(ResourceIds.id.tv_get_verf); 
                phoneViews.loginButton = findViewById(ResourceIds.id.tv_phone_login);

                phoneViews.getVerifyButton.setOnClickListener(new GetVerifyClickListener(this));
                phoneViews.loginButton.setOnClickListener(new PhoneCodeLoginClickListener(this));
                break;
            case TYPE_PHONE_INV:
                phoneInvContainer.setVisibility(View.VISIBLE);

                phoneInvViews.phoneInput = (EditText)findViewById(ResourceIds.id.et_phone_inv);
                phoneInvViews.verifyInput = (EditText)findViewById(ResourceIds.id.et_verf_inv);
                phoneInvViews.getVerifyButton = (TextView)findViewById(ResourceIds.id.tv_get_verf_inv);
                phoneInvViews.loginButton = findViewById(ResourceIds.id.tv_phone_login_inv);
                phoneInvViews.inviteInput = (EditText)findViewById(ResourceIds.id.et_inv);
                phoneInvViews.inviteCodeText = (TextView)findViewById(ResourceIds.id.tv_inv_code_2);

                phoneInvViews.getVerifyButton.setOnClickListener(new InvGetVerifyClickListener(this));
                phoneInvViews.loginButton.setOnClickListener(new PhoneInvLoginClickListener(this));
                phoneInvViews.inviteCodeText.setText("平台邀请码 88888888");
                break;
            case TYPE_INV:
                invContainer.setVisibility(View.VISIBLE);

                invViews.inviteInput = (EditText)findViewById(ResourceIds.id.et_inv_inv);
                invViews.inviteCodeText = (TextView)findViewById(ResourceIds.id.tv_inv_code);
                invViews.loginButton = findViewById(ResourceIds.id.tv_inv_login);

                invViews.loginButton.setOnClickListener(new InviteLoginClickListener(this));

                invViews.inviteCodeText.setText("平台邀请码 88888888");
                break;
            default:
                break;
        }
    }

    /**
     * Switches to the loading state, then asks the presenter to load. loadAbout exposes this to
     * the listener classes.
     */
    private void showLoading() {
        setLoadingState(STATE_LOADING);
        presenter.onLoadingChanged();
    }

    // Accessors used by the listener classes
    public static PhoneViews phoneViewsOf(LoginActivity activity) {
        return activity.phoneViews;
    }

    public static boolean checkMobileNumber(LoginActivity activity, String phone) {
        return activity.isMobileNumber(phone);
    }

    /**
     * Stores the given subscription and returns it. Storing null lets sendVerifyCode issue
     * requests again.
     */
    public static Subscription setCountdownSubscription(LoginActivity activity, Subscription subscription) {
        activity.subscription = subscription;
        return subscription;
    }

    /**
     * presenterHolderOf, getPresenterHolder, presenterOf and accessPresenterHolder all return the
     * same presenter field.
     */
    public static PresenterHolder presenterHolderOf(LoginActivity activity) {
        return activity.presenter;
    }

    public static void requestVerifyCodeFor(LoginActivity activity, String phone) {
        activity.sendVerifyCode(phone);
    }

    public static PhoneInvViews phoneInvViewsOf(LoginActivity activity) {
        return activity.phoneInvViews;
    }

    public static boolean checkCode(LoginActivity activity, String code) {
        return activity.isCodeValid(code);
    }

    public static PresenterHolder getPresenterHolder(LoginActivity activity) {
        return activity.presenter;
    }

    public static boolean checkPhone(LoginActivity activity, String phone) {
        return activity.isPhoneValid(phone);
    }

    public static InvViews invViewsOf(LoginActivity activity) {
        return activity.invViews;
    }

    public static PresenterHolder presenterOf(LoginActivity activity) {
        return activity.presenter;
    }

    public static Subscription countdownSubscriptionOf(LoginActivity activity) {
        return activity.subscription;
    }

    public static int activityTypeOf(LoginActivity activity) {
        return activity.activityType;
    }

    public static void loadAbout(LoginActivity activity) {
        activity.showLoading();
    }

    public static LoginData loginDataOf(LoginActivity activity) {
        return activity.loginData;
    }

    public static PresenterHolder accessPresenterHolder(LoginActivity activity) {
        return activity.presenter;
    }

    public static void startWeixinLogin(LoginActivity activity) {
        activity.loginWithWeixin();
    }

    public static AboutBean aboutBeanOf(LoginActivity activity) {
        return activity.aboutBean;
    }

    @Override
    public void onDestroy(){
        // In invite mode, leaving without a successful login clears the saved user. This covers a
        // user that onLoginStatusResult saved in an earlier phone-mode screen before opening this
        // mode.
        if(activityType == TYPE_INV && !loginSucceeded) {
            AppConfigManager.getInstance().saveUser((THT_User) null);
        }

        // Stops any running countdown before the activity goes away.
        resetVerifyState();

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Restores the phone-mode button label only when that mode's views were bound, then disposes
     * the countdown. It runs before each new countdown and on destroy.
     */
    private void resetVerifyState() {
        if(phoneViews.getVerifyButton != null) {
            phoneViews.getVerifyButton.setText("获取验证码");
        }
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void initStatusBar() {
        View statusBarView = findViewById(ResourceIds.id.status_bar_view);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.width = dm.widthPixels;
        params.height = Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        StatusBarUtil.setStatusBarMode(this,true);
    }

    private void loginWithWeixin() {
        // Asks UMShareAPI for the user's WeChat profile; LoginAuthListener receives the outcome.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new LoginAuthListener(this));
    }

    @Override
    public void onAboutLoaded(AboutBean aboutBean, boolean result, int code,String msg) {
        // On failure only the no-network state is shown, and aboutBean keeps its previous value.
        if (result) {
            this.aboutBean = aboutBean;
            setLoadingState(0);
        } else {
            setLoadingState(STATE_NO_NET);
        }
    }

    @Override
    public void onLoginResult(THT_User user,boolean result, int code,String msg) {
        if (result) {
            // Setting the flag before posting keeps onDestroy from clearing the saved user in
            // invite mode.
            loginSucceeded = true;
            EventBus.getDefault().post(Event.of(user));
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showShortToast(msg);
            }
        }
    }

    @Override
    public void onLoginStatusResult(THT_User user, boolean result, int code, String msg) {
        if (result) {
            // The user is saved only when it carries a non-empty token. Its fields are read
            // directly, so user must be non-null whenever result is true.
            if (!TextUtils.isEmpty(user.token)) {
                AppConfigManager.getInstance().saveUser(user);
            }
            // Status 2 posts the user event, 1 opens jump_url, and 3 reopens this screen in invite
            // mode. Any other value does nothing further.
            int status = user.status;
            if (status == 2) {
                EventBus.getDefault().post(Event.of(user));
            } else if (status == 1) {
                AppRouter.openUrlSimple((Context) this, user.jump_url);
            } else if (status == 3) {
                // Reads the phone-mode inputs, so this branch relies on the instance being in
                // phone mode; in other modes these views are null.
                String phone = phoneViews.phoneInput.getText().toString();
                String verifyCode = phoneViews.verifyInput.getText().toString();
                HashMap<String, String> map = new HashMap<>();
                map.put("cellphone", phone);
                map.put("verify_code", verifyCode);
                // The new screen gets cellphone and verify_code but no "wxdata" entry, so its
                // loginData.wxData stays null.
                startWithWxData(this, TYPE_INV, map, getPageTag());
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showShortToast(msg);
            }
        }
    }

    public class PhoneViews{
        public EditText phoneInput;
        public EditText verifyInput;
        public TextView getVerifyButton;
        public View loginButton;
    }

    public class PhoneInvViews{
        public EditText phoneInput;
        public EditText verifyInput;
        public TextView getVerifyButton;
        public View loginButton;
        public EditText inviteInput;
        public TextView inviteCodeText;
    }

    public class InvViews{
        public EditText inviteInput;
        public TextView inviteCodeText;
        public View loginButton;
    }

    private void sendVerifyCode(String phone) {
        // A non-null subscription means a countdown is still running, so the request is dropped.
        if (subscription != null) {
            return;
        }
        presenter.requestVerifyCode(phone);
    }

    private void startCountdown(TextView verifyTextView) {
        // Emits every 1000 ms on the main thread. VerifyCountdownSubscriber gets the activity and
        // the button it should update.
        subscription = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyCountdownSubscriber(this, verifyTextView));
    }

    @Override
    public void onVerifyCodeSent(AppUser appUser,boolean result, String usr_id,String msg) {
        if (result) {
            // Disposing any running countdown first keeps only one interval alive.
            resetVerifyState();

            // Phone-invite mode counts down on its own button; every other mode uses the
            // phone-mode button.
            startCountdown(activityType == TYPE_PHONE_INV ? phoneInvViews.getVerifyButton : phoneViews.getVerifyButton);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showShortToast(msg);
            }
        }
    }

    private boolean isPhoneValid(String phone) {
        // Accepts any non-empty string longer than three characters. For example, "1234" passes
        // and "123" fails.
        return !(TextUtils.isEmpty(phone) || phone.length() <= 3);
    }

    private boolean isMobileNumber(String phone) {
        // Requires exactly 11 digits, starting with 1, with a second digit from 3 to 9. For
        // example, "13812345678" passes and "12812345678" fails at the second digit. The literal
        // string "null" is rejected before the pattern is tried.
        return !TextUtils.isEmpty(phone) && !"null".equals(phone) && phone.matches("^1[3-9][0-9]{9}");
    }

    private boolean isCodeValid(String code) {
        // Checks only for a length of at least four; a null code throws NullPointerException.
        return code.length() >= 4;
    }

    private class MainViews {
        public View wxButton;
        public View phoneButton;
        public View userProtocolView;
        public View privacyProtocolView;
    }

    public class LoginData{
        public String loginType;
        public String wxData;
        public String iconUrl;
        public String name;
        public String uid;
        public String cellphone;
        public String verifyCode;
        public String inviteCode;
    }

    @Subscribe
    public void onMessageEvent(Event event) {
        // The login message and "finish" both close this screen, and other messages are ignored.
        switch (event.getMessage()) {
            case "tht_message_login_in":
                finish();
                break;
            case "finish":
                finish();
                break;
            default:
        }
    }
}
