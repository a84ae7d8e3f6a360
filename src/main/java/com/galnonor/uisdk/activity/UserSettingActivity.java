/*
 * Shows the signed-in user's settings screen. Each resume asks the presenter for user info and
 * bind info, and the presenter's callbacks either fill the rows, send the user to login on a 403,
 * or show the no-network state. The tb and wx rows switch both their text and their click handler
 * with the is_bind_tb and is_bind_wx flags. Only an unbound wx row starts the Weixin platform
 * lookup, which passes an openid to the presenter's bindTHTStep1. Logout goes through a
 * confirmation dialog and then presenter.logout, and onLogoutResult routes out and closes.
 * EventBus events can close the screen or trigger a delayed silent reload after a login.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.bean.UserInfoBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;
import com.evlaza.library_comres.utils.Util;
import com.my.umeng.socialize.UMAuthListener;
import com.my.umeng.socialize.UMShareAPI;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.weight.CommonDialog;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.R;
import unnamed.StatusBarUtil;
import unnamed.UserSettingPresenter;
import unnamed.UserSettingView;
import unnamed.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserSettingActivity extends BaseActivity<UserSettingView, UserSettingPresenter> implements UserSettingView {


    public TextView tbNickText;
    public ImageView tbIcon;
    public TextView nameText;
    public View wxLayout;
    public TextView wxText;
    public View wxIcon;
    public TextView phoneText;
    public TextView inviteText;
    public TextView versionText;
    public View logoutView;

    /**
     * Returned by getPageTag and passed as the source page when routing to login or, from a bound
     * tb row, to loginThenOpenShop.
     */
    public static String pageName="userSetting";
    public View bindTbLayout;
    /**
     * Holds the last successful bind info; a failed bind info request leaves the previous value in
     * place.
     */
    public BindInfoBean bindInfo;

    @Override
    public String getPageTag() {
        return pageName;
    }

    /**
     * True only until the first onResume, so only the first load shows the full-screen loading
     * state; later resumes refresh quietly over the current content.
     */
    public boolean firstResume=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_user_setting);
        // Registered here and unregistered in onDestroy, so onEvent receives events for the whole
        // life of the activity.
        EventBus.getDefault().register(this);
        initStatusBar();
        initLoadingViews();
        // noNetText is created by initLoadingViews, so that call must come first; tapping it
        // retries with the loading state shown.
        noNetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        initViews();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call makes the initial load; onCreate
        // itself never calls loadData.
        loadData(firstResume);
        firstResume=false;
    }

    @Override
    public void initStatusBar() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        View statusBarView=findViewById(R.id.status_bar_view);
        // Sizes the placeholder view to the full screen width and the status bar height, so the
        // page content starts below the status bar.
        ViewGroup.LayoutParams params1 = (ViewGroup.LayoutParams) statusBarView.getLayoutParams();
        params1.width = dm.widthPixels;
        params1.height= Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params1);
        StatusBarUtil.setStatusBarMode(this,true);
    }


    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        bindTbLayout =findViewById(R.id.lin_tb);
        tbNickText=findViewById(R.id.tv_tb_nick);
        tbIcon=findViewById(R.id.iv_tb);
        nameText=findViewById(R.id.tv_name);
        wxLayout=findViewById(R.id.lin_wx);
        wxText=findViewById(R.id.tv_wx);
        wxIcon=findViewById(R.id.iv_wx);
        phoneText=findViewById(R.id.tv_phone);
        inviteText=findViewById(R.id.tv_invite);
        versionText=findViewById(R.id.tv_vision);
        logoutView=findViewById(R.id.tv_login_out);
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first tap and reused after that; its right button
                // is rebound on every tap to dismiss the dialog and then call presenter.logout.
                if(dialog==null)
                    dialog=new CommonDialog(UserSettingActivity.this);
                dialog.setTitle("确认退出登录?");
                dialog.setRightButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        presenter.logout();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void onLogoutResult(THT_User user, int code, boolean success, String msg) {
        // On success the app-level logout route runs before this screen finishes; on failure a
        // non-empty message is toasted and the screen stays open.
        if (success){
            AppRouter.logout();
            finish();
        }else if (!TextUtils.isEmpty(msg)){
            showShortToast(msg);
        }
    }

    public CommonDialog dialog;
    public UserInfoBean userInfo;
    @Override
    public void onUserInfoResult(UserInfoBean data, int code, boolean success, String msg) {
        // loading states: 0 = success, 1008 = loading, 1009 = no network
        if(success&&data!=null){
            setLoadingState(0);
            this.userInfo=data;
            updateBindState();
        }else if(code==403){
            setLoadingState(0);
            AppRouter.openLogin(this,getPageTag());
            finish();
        } else {
            // Any other outcome, including success with null data, shows the retry view.
            setLoadingState(STATE_NO_NET);
        }
    }

    @Override
    public void onBindInfoResult(BindInfoBean data, int code, boolean success, String msg) {
        if(success&&data!=null){
            bindInfo=data;
            // Also handed to the AppConfigManager singleton.
            AppConfigManager.getInstance().setBindInfo(data);
        }
    }

    /**
     * Relies on userInfo and its user_info having been set by onUserInfoResult. It runs on every
     * successful result, so each run replaces the texts and listeners rather than adding to them.
     */
    private void updateBindState() {
        // The flag is compared with the string "1"; any other value, null included, is treated as
        // unbound.
        if("1".equals(userInfo.is_bind_tb)){
            tbNickText.setTextColor(getResources().getColor(R.color.taoui_text_red));
            tbIcon.setVisibility(View.GONE);
            tbNickText.setText(userInfo.user_info.tb_nick);
            // Only a bound tb row is clickable; the click goes through AppRouter.loginThenOpenShop
            // with an empty second argument.
            bindTbLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter.loginThenOpenShop(UserSettingActivity.this,"",pageName);
                }
            });
        }else{
            tbNickText.setTextColor(getResources().getColor(R.color.taoui_text_light));
            tbIcon.setVisibility(View.VISIBLE);
            tbNickText.setText("未绑定");
            // Clearing the listener matters because an earlier result may have set the bound-state
            // listener.
            bindTbLayout.setOnClickListener(null);
        }

        if("1".equals(userInfo.is_bind_wx)){
            wxText.setTextColor(getResources().getColor(R.color.taoui_text_red));
            wxIcon.setVisibility(View.GONE);
            wxText.setText("已绑定");
            wxLayout.setOnClickListener(null);
        }else{
            wxText.setTextColor(getResources().getColor(R.color.taoui_text_light));
            wxIcon.setVisibility(View.VISIBLE);
            wxText.setText("未绑定");
            // Only the unbound wx row starts a binding; the bound branch above clears this
            // listener, so no second bind can start.
            wxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestWeixinInfo();
                }
            });
        }

        nameText.setText(userInfo.user_info.nick);
        phoneText.setText(userInfo.user_info.cellphone);
        inviteText.setText(userInfo.user_info.invite_code);
        versionText.setText("1.1.2");
    }

    private void requestWeixinInfo() {
        // Asks UMShareAPI for the Weixin platform info. onStart, onError and onCancel do nothing,
        // so a failed or cancelled lookup leaves the row unchanged and shows no message.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN,new UMAuthListener(){
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // A null data map skips both the progress indicator and the bind call; otherwise
                // progress is shown before the first bind step with the returned openid.
                if(data!=null){
                    String openid=data.get("openid");
                    showProgress("");
                    presenter.bindTHTStep1(openid);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    private void loadData(boolean isFirst){
        // The loading state is set only for the first load, but both requests run every time and
        // report back through onUserInfoResult and onBindInfoResult.
        if(isFirst)
            setLoadingState(STATE_LOADING);
        presenter.requestUserInfo();
        presenter.requestBindInfo();
    }

    @Override
    public UserSettingPresenter createPresenter() {
        return new UserSettingPresenter();
    }

    /**
     * Static entry point that lets code holding an instance of this activity start the Weixin
     * lookup.
     */
    public static void callRequestWeixinInfo(UserSettingActivity activity){
        activity.requestWeixinInfo();
    }

    /**
     * The source page travels as the parameter_source_page extra.
     */
    public static void start(Context context,String sourcePage){
        Intent intent=new Intent(context,UserSettingActivity.class);
        intent.putExtra("parameter_source_page",sourcePage);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEvent(Event event) {
        switch (event.getMessage()){
            case "finish":
                finish();
                break;
            case "tht_message_login_in":
                // After a login event, waits one second and then reloads on the main thread
                // without showing the loading state.
                Observable.timer(1000,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                loadData(false);
                            }
                        });
                break;
            case "tht_message_login_out":
                finish();
                break;
        }
    }
}
