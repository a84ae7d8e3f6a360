/*
 * Shows the user center as a separate screen: a back button, a status-bar spacer sized to the real
 * status bar, and a UserCenterFragment placed in a frame. It listens on EventBus from onCreate to
 * onDestroy and closes itself when a "finish" message arrives.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

import unnamed.UserCenterCloseListener;
import unnamed.StatusBarUtil;
import unnamed.UserCenterPresenter;
import unnamed.Event;
import unnamed.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCenterActivity extends BaseActivity {
    /**
     * Static and not final; getPageTag returns whatever it holds at the time of the call.
     */
    public static String PAGE_NAME = "userCenter";

    public FrameLayout frameLayout;

    @Override
    public String getPageTag() {
        return PAGE_NAME;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_user_center);
        // Paired with the unregister in onDestroy, so onFinishMessage gets events only while this
        // activity exists.
        EventBus.getDefault().register(this);
        initStatusBar();
        initLoadingViews();
        initViews();
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new UserCenterCloseListener(this));
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new UserCenterFragment();
        // replace leaves just this new fragment in the frame, even if the frame already holds one.
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy(), so no event reaches a half-destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void initStatusBar() {
        // The spacer gets the screen width and the status bar's height, which pushes the page
        // content below the status bar.
        View statusBarView = findViewById(R.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams p = statusBarView.getLayoutParams();
        int w = dm.widthPixels;
        p.width = w;
        p.height = Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(p);
        StatusBarUtil.setStatusBarMode(this, true);
    }


    @Override
    public UserCenterPresenter createPresenter() {
        // The hosted fragment has its own presenter; this page is no view of one.
        return null;
    }

    /**
     * The source page travels as the "parameter_source_page" extra.
     */
    public static void start(Context context, String sourcePage){
        Intent intent = new Intent(context,UserCenterActivity.class);
        intent.putExtra("parameter_source_page",sourcePage);
        context.startActivity(intent);
    }

    @Subscribe
    public void onFinishMessage(Event event){
        // Only "finish" is acted on and other messages are ignored; a null message throws, as does
        // any switch on a null String.
        switch (event.getMessage()){
            case "finish":
                finish();
                break;
        }

    }
}
