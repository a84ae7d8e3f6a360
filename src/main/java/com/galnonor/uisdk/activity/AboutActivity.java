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

import com.evlaza.library_comres.bean.AboutBean;
import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.base.BaseActivity;

import unnamed.AboutClickListener;
import unnamed.AboutPresenter;
import unnamed.AboutView;
import unnamed.AgreementClickListener;
import unnamed.BackClickListener;
import unnamed.Event;
import unnamed.ImageLoader;
import unnamed.PrivacyClickListener;
import unnamed.ResourceIds;
import unnamed.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AboutActivity extends com.galnonor.uisdk.base.BaseActivity<AboutView, AboutPresenter> implements AboutView {

    /**
     * Returned by getPageTag as this screen's tag.
     */
    public static String pageName = "about";

    public ImageView iconView;
    public TextView labelView;
    public TextView wxNameView;
    public TextView versionView;
    public TextView copyrightView;
    public View agreementView;
    public View privacyView;

    /**
     * Holds the last successful result; it stays null until the first successful onAboutLoaded and
     * is not cleared by a later failure.
     */
    public AboutBean bean;

    /**
     * Static bridge so listener classes in other packages can re-run the private loadAboutInfo on
     * a given activity.
     */
    public static void reload(AboutActivity activity) {
        activity.loadAboutInfo();
    }

    public static AboutBean getAboutBean(AboutActivity activity) {
        return activity.bean;
    }

    @Override
    public String getPageTag() {
        return pageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.taoui_activity_about);
        // Paired with the unregister in onDestroy, so the default bus stops delivering events to
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);
        initStatusBar();
        initLoadingViews();
        // noNetText comes from the base activity and is only usable after initLoadingViews, so
        // this line must follow it.
        noNetText.setOnClickListener(new AboutClickListener(this));
        initView();
        // Runs after initView because onAboutLoaded writes into the views that initView looks up;
        // a reply arriving earlier would find them null.
        loadAboutInfo();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initStatusBar() {
        View view = findViewById(ResourceIds.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Stretches the spacer to the full screen width and the device status bar height, so the
        // content below it starts under the status bar.
        ViewGroup.LayoutParams para = view.getLayoutParams();
        para.width = dm.widthPixels;
        para.height = Util.getStatusBarHeight(this);
        view.setLayoutParams(para);
        StatusBarUtil.setStatusBarMode(this, true);
    }

    /**
     * The caller's page name travels in the "parameter_source_page" extra.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("parameter_source_page", from);
        context.startActivity(intent);
    }

    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    private void initView() {
        findViewById(ResourceIds.id.iv_back).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(ResourceIds.id.tv_title)).setText("关于我们");
        iconView = findViewById(ResourceIds.id.iv_icon);
        labelView = findViewById(ResourceIds.id.tv_label);
        wxNameView = findViewById(ResourceIds.id.tv_wx_name);
        versionView = findViewById(ResourceIds.id.tv_version);
        copyrightView = findViewById(ResourceIds.id.tv_copyright);
        agreementView = findViewById(ResourceIds.id.lin_agreement);
        privacyView = findViewById(ResourceIds.id.lin_privacy);

        versionView.setText("1.1.2");

        agreementView.setOnClickListener(new AgreementClickListener(this));

        privacyView.setOnClickListener(new PrivacyClickListener(this));
    }

    private void loadAboutInfo() {
        setLoadingState(STATE_LOADING);
        presenter.getAboutInfo();
    }

    @Subscribe
    public void onFinishEvent(Event event) {
        // Only the exact message "finish" closes the screen; every other message falls through and
        // is ignored.
        switch (event.getMessage()) {
            case "finish":
                finish();
                break;
        }
    }

    @Override
    public void onAboutLoaded(AboutBean bean, boolean isSuccess, int code, String message) {
        // On success the loading state is set to 0 and the bean is kept for getAboutBean. On
        // failure the no-network state is shown, and a toast appears only when the message is
        // non-empty, so null or "" shows nothing.
        if (isSuccess) {
            setLoadingState(0);
            this.bean = bean;
            copyrightView.setText(bean.copyright);
            labelView.setText(bean.psp_label);
            wxNameView.setText(bean.psp_name);
            // Loads the icon URL into iconView, passing a default background resource along with
            // it.
            ImageLoader.loadImage(this, bean.app_icon, ResourceIds.ThemeIds.taoui_bg_default_iv, iconView);
        } else {
            setLoadingState(STATE_NO_NET);
            if (!TextUtils.isEmpty(message)) {
                showShortToast(message);
            }
        }
    }
}
