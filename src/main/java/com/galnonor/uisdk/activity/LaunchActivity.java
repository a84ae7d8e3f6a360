/*
 * Start screen. It asks the presenter for start info and, at the same time, ticks every 100 ms on
 * the main thread into a LaunchJumpSubscriber that holds this activity and any jump URL passed in
 * from JumpIntentActivity. The subscriber gets the load state through the static isDataLoaded and
 * getStartBean accessors. onDestroy unsubscribes, which stops the ticks.
 */
package com.galnonor.uisdk.activity;

import android.os.Bundle;

import com.evlaza.library_comres.bean.StartBean;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppConfigManager;
import unnamed.StartCallbackView;
import unnamed.LaunchPresenter;
import unnamed.LaunchJumpSubscriber;
import unnamed.ResourceIds;
import unnamed.AppConstants;

public class LaunchActivity extends BaseActivity<StartCallbackView, LaunchPresenter> implements StartCallbackView {

    public boolean dataLoaded = false;
    public StartBean startBean;
    public Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.taoui_activity_launch);
        String jumpUrl = getIntent().getStringExtra("tht_jump_url");
        presenter.loadStartInfo();
        // The subscription is kept in a field so onDestroy can stop the interval.
        subscription = Observable.interval(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new LaunchJumpSubscriber(this, jumpUrl));
    }

    public static boolean isDataLoaded(LaunchActivity activity) {
        return activity.dataLoaded;
    }

    public static StartBean getStartBean(LaunchActivity activity) {
        return activity.startBean;
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.a("Time - LaunchActivity onPause__" + System.currentTimeMillis());
    }

    @Override
    public LaunchPresenter createPresenter() {
        return new LaunchPresenter();
    }

    @Override
    public void onStartResult(StartBean startBean, int code, boolean result, String message) {
        // Set on either outcome, so the load counts as finished even when it failed; startBean
        // stays null after a failure.
        dataLoaded = true;
        if (result) {
            this.startBean = startBean;
            // The feature flag is on only when function equals "1", so null or any other value
            // turns it off.
            AppConstants.enabled = "1".equals(this.startBean.function);
            AppConfigManager.getInstance().setPid(this.startBean.pid);
            AppConfigManager.getInstance().setCartPid(this.startBean.cart_pid);
        }
    }
}
