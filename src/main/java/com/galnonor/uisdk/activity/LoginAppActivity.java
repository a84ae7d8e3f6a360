/*
 * Login screen. On create it refreshes the device IMEI when the stored header has an empty one,
 * then loads the last-login info and the about info through the presenter. The last-login reply
 * chooses between a quick-login card, shown when the previous login type was "2", and the plain
 * login layout. The agreement line carries two clickable spans, and the page closes on the
 * EventBus messages "finish" or "tht_message_login_in".
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.AboutBean;
import com.evlaza.library_comres.bean.HeaderBean;
import com.evlaza.library_comres.bean.user.TbAuthBean;
import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.base.BaseActivity;

import unnamed.StatusBarUtil;
import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.LoginAppView;
import unnamed.ImageLoader;
import unnamed.LoginAppPresenter;
import unnamed.LoginRetryClickListener;
import unnamed.UserAgreementSpan;
import unnamed.PrivacyPolicySpan;
import unnamed.TbLoginClickListener;
import unnamed.OtherLoginClickListener;
import unnamed.LoginCloseClickListener;
import unnamed.PreLoginClickListener;
import unnamed.Event;
import unnamed.ResourceIds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * app登录页
 */
public class LoginAppActivity extends BaseActivity<LoginAppView, LoginAppPresenter> implements LoginAppView {

    /**
     * Returned by getPageTag to identify this page.
     */
    public static String pageTag = "loginApp";

    public ImageView avatarView;
    public ImageView preAvatarView;
    public TextView agreementText;
    public View loginView;
    public View preLoginLayout;
    public View loginNoLayout;
    public TextView nickText;
    public TextView loginTypeText;
    public View otherLoginView;

    /**
     * Null either before the auth reply arrives or when the reply had none; null leads to the
     * plain login layout.
     */
    public TbAuthBean.LoginInfo lastLoginInfo;

    public AboutBean aboutInfo;

    /**
     * Starts the page with the caller's source page stored under the "parameter_source_page"
     * extra.
     */
    public static void launch(Context context, String pageSource) {
        Intent intent = new Intent(context, LoginAppActivity.class);
        intent.putExtra("parameter_source_page", pageSource);
        context.startActivity(intent);
    }

    @Override
    public String getPageTag() {
        return pageTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.taoui_activity_login_app);
        EventBus.getDefault().register(this);
        initStatusBar();
        initLoadingViews();
        noNetText.setOnClickListener(new LoginRetryClickListener(this));

        initViews();
        // Runs before fetchData. It does nothing when the header is null or already has an IMEI.
        checkImei();
        fetchData();
    }

    /**
     * Static way to rerun fetchData from code outside this class.
     */
    public static void reload(LoginAppActivity activity) {
        activity.fetchData();
    }

    private void checkImei() {
        HeaderBean header = AppConfigManager.getInstance().getHeaderBean();
        if (header != null && TextUtils.isEmpty(header.getImei())) {
            AppRouter.refreshImei();
        }
    }

    private void initViews() {
        avatarView = findViewById(ResourceIds.id.iv_avatar);
        preAvatarView = findViewById(ResourceIds.id.iv_avatar_pre);
        loginView = findViewById(ResourceIds.id.con_login);
        agreementText = findViewById(ResourceIds.id.tv_3);
        loginNoLayout = findViewById(ResourceIds.id.lin_login_no);
        preLoginLayout = findViewById(ResourceIds.id.lin_pre_login);
        nickText = findViewById(ResourceIds.id.tv_nick);
        loginTypeText = findViewById(ResourceIds.id.tv_login_type);
        otherLoginView = findViewById(ResourceIds.id.tv_login_other);

        // Character offsets in this 21-character string: the first bracketed title spans 6 to 13
        // (end 14), the "、" sits at 14, and the second title spans 15 to 20 (end 21). The colour
        // span 6 to 21 therefore tints both titles and the separator.
        SpannableString ss = new SpannableString("注册代表同意《悦购用户协议》、《隐私政策》");
        ss.setSpan(new UserAgreementSpan(this), 6, 14,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new PrivacyPolicySpan(this), 15, 21,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.color.taoui_text_blue)), 6, 21,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable spans would not react to taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(ss);

        loginView.setOnClickListener(new TbLoginClickListener(this));
        otherLoginView.setOnClickListener(new OtherLoginClickListener(this));

        findViewById(ResourceIds.id.iv_back).setOnClickListener(new LoginCloseClickListener(this));
        preAvatarView.setOnClickListener(new PreLoginClickListener(this));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void fetchData() {
        // Two requests run in parallel. Only a successful auth reply clears the loading state, and
        // a failure of either one switches to the no-net view, even after the other has succeeded.
        setLoadingState(STATE_LOADING);
        presenter.loadAuthInfo("");
        presenter.loadAboutInfo();
    }

    @Override
    public void onLoginInfoLoaded(TbAuthBean tbAuthBean, int code, boolean result, String message) {
        if (result) {
            setLoadingState(0);
            lastLoginInfo = tbAuthBean.last_login_info;
            updatePreLogin();
        } else {
            setLoadingState(STATE_NO_NET);
        }
    }

    @Override
    public void onAboutLoaded(AboutBean aboutBean, boolean result, int code, String message) {
        if (result) {
            aboutInfo = aboutBean;
            // The app icon goes into the main avatar, with a default drawable used until it loads
            // or if it fails.
            ImageLoader.loadImage(this, aboutBean.app_icon, ResourceIds.drawable.taoui_bg_default_iv, avatarView);
        } else {
            setLoadingState(STATE_NO_NET);
        }
    }

    private void updatePreLogin() {
        if (lastLoginInfo != null) {
            // Only login type "2" gets the quick-login card with the previous avatar, nickname and
            // a fixed label; any other type falls back to the plain layout.
            if ("2".equals(lastLoginInfo.login_type)) {
                showLogin(true);
                ImageLoader.loadImage(this, lastLoginInfo.avatar, ResourceIds.drawable.taoui_bg_default_iv, preAvatarView);
                nickText.setText(lastLoginInfo.nick);
                loginTypeText.setText("淘宝授权登录(上次)");
            } else {
                showLogin(false);
            }
        } else {
            showLogin(false);
        }
    }

    /**
     * Keeps the two layouts exclusive: exactly one is VISIBLE and the other is GONE.
     */
    private void showLogin(boolean preLogin) {
        loginNoLayout.setVisibility(preLogin ? View.GONE : View.VISIBLE);
        preLoginLayout.setVisibility(preLogin ? View.VISIBLE : View.GONE);
    }


    @Override
    public void initStatusBar() {
        View statusBar = findViewById(ResourceIds.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = Util.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public LoginAppPresenter createPresenter() {
        return new LoginAppPresenter();
    }

    @Subscribe
    public void onEventMessage(Event event) {
        String action = event.getMessage();
        switch (action) {
            // Both messages close the page, so it goes away after a login completes elsewhere;
            // other messages are ignored.
            case "finish":
            case "tht_message_login_in":
                finish();
                break;
        }
    }
}
