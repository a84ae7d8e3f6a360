/*
 * Call screen: a ViewPager holds a dial page and a contacts page, two tab labels are kept in step
 * with it, and a header shows the remaining call minutes. On each resume CallPresenter loads call
 * info. showCallInfo stores it in callInfo, refreshes the header and caches minutes and rolling
 * tips in AppConfigManager, and onCreate shows that cached copy before the first reply. A number
 * dialed goes through callNumber, which checks login against callInfo before presenter.call.
 * onCallResult opens CallingActivity on success or handles the not-logged-in and short-minutes
 * codes. Listener classes reach private members through the static accessors.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.evlaza.library_comres.bean.call.CallBean;
import com.evlaza.library_comres.bean.call.CallInfoBean;
import com.evlaza.library_comres.utils.Util;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.adapter.DefaultFragmentPageAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.fragment.ContactsFragment;
import com.galnonor.uisdk.fragment.DialFragment;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppConfigManager;
import unnamed.CallPresenter;
import unnamed.CallView;
import unnamed.DialFragmentCallback;
import unnamed.DialogRightClickListener;
import unnamed.ErrorCodes;
import unnamed.Event;
import unnamed.ExchangeClickListener;
import unnamed.AppRouter;
import unnamed.PhoneBackClickListener;
import unnamed.PhoneHolder;
import unnamed.PhoneNoNetClickListener;
import unnamed.PhonePageChangeListener;
import unnamed.PhoneTabClickListener;
import unnamed.ContactsTabClickListener;
import unnamed.R;
import unnamed.ActivityEntry;
import unnamed.StatusBarUtil;

/**
 * 通话页面
 */
@Deprecated
public class PhoneActivity extends BaseActivity<CallView, CallPresenter> implements CallView {
    public static String PAGE_NAME = "phonecall";
    public TextView getMoreView;
    public TextView usableTimeView;
    public ViewPager viewPager;
    public ImageView backView;
    public TextView callTab;
    public TextView contactsTab;
    public boolean loginPending = false;
    /**
     * True only until the first onResume; the first resume shows the full loading indicator, and
     * later resumes reload quietly.
     */
    public boolean firstResume = true;
    public DialFragment dialFragment;
    public CommonDialog tipDialog;
    /**
     * Null until the first reply to loadCallInfo, and replaced by every reply, failed ones
     * included.
     */
    public CallInfoBean callInfo;

    @Override
    public String getPageTag() {
        return PAGE_NAME;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_phone);
        EventBus.getDefault().register(this);
        initStatusBar();
        initViews();
        // Shows the cached copy before any network reply; updateCallInfo returns early when
        // nothing is cached. It needs the views and dialFragment that initViews created.
        updateCallInfo(AppConfigManager.getInstance().getCallInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new PhoneBackClickListener(this));
        // Must run before noNetText is used on the next line.
        initLoadingViews();
        noNetText.setOnClickListener(new PhoneNoNetClickListener(this));
        initTabs();
        initViewPager();
        initTimeViews();
    }

    /**
     * Page order matters: index 0 is the dial page and index 1 contacts, matching the indices
     * updateTabStyle and the tab listeners use.
     */
    private void initViewPager() {
        viewPager = findViewById(R.id.viewPage);
        List<Fragment> fragmentList = new ArrayList<>();
        dialFragment = new DialFragment();
        dialFragment.setCallback(new DialFragmentCallback(this));
        fragmentList.add(dialFragment);
        fragmentList.add(new ContactsFragment());
        viewPager.setAdapter(new DefaultFragmentPageAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new PhonePageChangeListener(this));
        viewPager.setCurrentItem(0);
    }

    private void initTimeViews() {
        getMoreView = findViewById(R.id.tv_get_more);
        usableTimeView = findViewById(R.id.tv_usable_time);

        getMoreView.setOnClickListener(new ExchangeClickListener(this));

    }

    private void initTabs() {
        callTab = findViewById(R.id.tv_call);
        contactsTab = findViewById(R.id.tv_contacts);
        updateTabStyle(0);
        callTab.setOnClickListener(new PhoneTabClickListener(this));
        contactsTab.setOnClickListener(new ContactsTabClickListener(this));
    }

    /**
     * 0 highlights the call tab and 1 the contacts tab; any other index leaves both unchanged.
     */
    private void updateTabStyle(int index) {
        if (index == 0) {
            callTab.setTextColor(getResources().getColor(R.color.taoui_phone_tab_select));
            callTab.setBackgroundResource(R.drawable.taoui_bg_white_radius);
            contactsTab.setTextColor(getResources().getColor(R.color.taoui_text_666));
            contactsTab.setBackground(null);
        } else if (index == 1) {
            callTab.setTextColor(getResources().getColor(R.color.taoui_text_666));
            callTab.setBackground(null);
            contactsTab.setTextColor(getResources().getColor(R.color.taoui_phone_tab_select));
            contactsTab.setBackgroundResource(R.drawable.taoui_bg_white_radius);
        }
    }

    /**
     * true shows the loading indicator, while false sets state 0 so the current content stays
     * visible. In both cases the reply arrives in showCallInfo.
     */
    private void handleLoginState(boolean refresh) {
        if (refresh) {
            setLoadingState(STATE_LOADING);
        } else {
            setLoadingState(0);
        }
        presenter.loadCallInfo();
    }

    private void requestContactsPermission() {
        // Skips the request when write-contacts is not granted and the app has already asked once;
        // otherwise it requests the whole contacts group, with PhoneHolder receiving the outcome.
        if (!unnamed.PermissionUtils.isGranted(this, "android.permission.WRITE_CONTACTS")
                && AppConfigManager.getInstance().isContactsPermissionAsked()) {
            return;
        }
        PermissionUtils.permission(new String[]{"android.permission-group.CONTACTS"})
                .callback(new PhoneHolder(this))
                .request();
    }

    private void refreshDial() {
        dialFragment.refresh();
    }

    @Override
    public CallPresenter createPresenter() {
        return new CallPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        handleLoginState(firstResume);
        firstResume = false;
        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(new PostEventUtils.EventHeader(PAGE_NAME, pageId, "0", sourcePage, "2"), "enter", new PostEventUtils.EventParams());
        PostEventUtils.postEvent(eventItem, true);

    }

    /**
     * Opens login and returns false only when callInfo is known and isLogin() is false. A null
     * callInfo passes, and a not-logged-in reply then comes back through onCallResult.
     */
    private boolean checkLogin() {
        if (callInfo != null && !callInfo.isLogin()) {
            AppRouter.openLogin(this, PAGE_NAME);
            return false;
        }
        return true;
    }


    private void callNumber(String number) {
        if (!checkLogin())
            return;
        // Spaces are removed before the call, so "123 456 7890" is sent as "1234567890".
        number = number.replace(" ", "");
        presenter.call(number);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10202 leads to the login screen; other results
        // are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10202:
                    AppRouter.openLogin(this, PAGE_NAME);
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        switch (event.getMessage()) {
            case "finish":
                finish();
                break;
            case "tht_message_login_in":
            case "tht_message_login_out":
                refreshDial();
                handleLoginState(false);
                break;
        }
    }

    @Override
    public void initStatusBar() {
        View view = findViewById(R.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = Util.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void onCallResult(CallBean data, boolean success, String code, String errorMsg) {
        if (success && data != null) {
            CallingActivity.start(this, data);
            dialFragment.clearNumber();
            EventBus.getDefault().post(Event.create("tht_message_call_success"));
        } else if (code.equals(ErrorCodes.NOT_LOGGED_IN)) {
            if (callInfo == null) {
                AppRouter.openLogin(this, PAGE_NAME);
                return;
            }
            // Sets is_login to 0 so that the following checkLogin, which tests callInfo.isLogin(),
            // opens the login screen.
            callInfo.is_login = 0;
            checkLogin();
        } else if (code.equals("30003")) {
            //拨打时长不足提示
            showTipDialog(errorMsg);
        } else {
            if (!TextUtils.isEmpty(errorMsg)) {
                BaseActivity.showShortToast(errorMsg);
            }
        }
    }

    @Override
    public void showCallInfo(CallInfoBean data, boolean success, String code, String errorMsg) {
        KLog.e("onCallInfo", callInfo);
        if (success && data != null) {
            callInfo = data;
            setLoadingState(0);
            updateCallInfo(data);
            //缓存通话时长和滚动提示
            CallInfoBean tmpBean = new CallInfoBean();
            tmpBean.remain_call_minutes = data.remain_call_minutes;
            tmpBean.rolling_tips = data.rolling_tips;
            // Only minutes and tips are carried into the cache; the login flag is stored as 0.
            tmpBean.is_login = 0;
            AppConfigManager.getInstance().saveCallInfo(tmpBean);
        } else {
            callInfo = data;
            setLoadingState(STATE_NO_NET);
            if (!TextUtils.isEmpty(errorMsg))
                KLog.e(errorMsg);
        }
    }


    /**
     * A null argument changes nothing. The action label depends on data.isLogin(), offering more
     * minutes when logged in and a login prompt otherwise.
     */
    private void updateCallInfo(CallInfoBean data) {
        if (data == null)
            return;
        usableTimeView.setText("可用通话时长 "+data.remain_call_minutes +" 分钟" );
        if (dialFragment != null) {
            dialFragment.setRollingTips(data.rolling_tips);
        }
        if (data.isLogin()) {
            getMoreView.setText("提取更多");
        } else {
            getMoreView.setText("登录获取");
        }
    }

    /**
     * Falls back to a default message when msg is empty. The dialog is built and registered
     * through addDialog only once, so later calls show it again with its first title.
     */
    private void showTipDialog(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "可用通话时长不足，无法免费通话";
        }
        if (tipDialog == null) {
            tipDialog = new CommonDialog(this);
            tipDialog.setTitle(msg)
                    .setRightButton("赚话费", new DialogRightClickListener(this));
            addDialog(tipDialog);
        }

        tipDialog.show();
    }

    // Accessors used by the listener classes

    public static void updateTabStyle(PhoneActivity activity, int index) {
        activity.updateTabStyle(index);
    }

    public static ViewPager getViewPager(PhoneActivity activity) {
        return activity.viewPager;
    }

    public static CallInfoBean getCallInfo(PhoneActivity activity) {
        return activity.callInfo;
    }

    public static void requestContactsPermission(PhoneActivity activity) {
        activity.requestContactsPermission();
    }

    public static void callNumber(PhoneActivity activity, String number) {
        activity.callNumber(number);
    }

    public static boolean checkLogin(PhoneActivity activity) {
        return activity.checkLogin();
    }

    public static CommonDialog getTipDialog(PhoneActivity activity) {
        return activity.tipDialog;
    }

    public interface ResultCallback {
        void onResult(String from);
    }

    /**
     * Opens this screen with the source page as an extra.
     */
    @ActivityEntry
    public static void start(Context ctx, String sourcePage) {
        Intent intent = new Intent(ctx, PhoneActivity.class);
        intent.putExtra("parameter_source_page", sourcePage);
        ctx.startActivity(intent);
    }

}
