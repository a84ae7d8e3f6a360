/*
 * Displays the user's withdrawal summary and a grid of withdrawal amount options. onCreate binds
 * the views, wires the click listeners and asks the presenter to load. The presenter's outcome
 * arrives in onIndexLoaded, which fills the amount labels, marks one option as selected and hands
 * the list to the adapter. The listener classes reach the activity's state and trigger reloads
 * through the static accessors. EventBus messages cause a reload without the loading overlay after
 * login or account changes, or close the screen.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;
import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.adapter.WithdrawCheckAdapter;
import com.galnonor.uisdk.base.BaseActivity;

import unnamed.AppRouter;
import unnamed.BackClickListener;
import unnamed.Event;
import unnamed.WithdrawSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResourceIds;
import unnamed.StatusBarUtil;
import unnamed.WithdrawActionClickListener;
import unnamed.WithdrawIndexClickListener;
import unnamed.WithdrawIndexPresenter;
import unnamed.WithdrawIndexView;
import unnamed.WithdrawRetryClickListener;

public class WithdrawIndexActivity extends BaseActivity<WithdrawIndexView, WithdrawIndexPresenter> implements WithdrawIndexView {

    /**
     * Groups the header text views bound in initViews; each field is null until onCreate has run.
     */
    public Views views = new Views();
    public WithdrawIndexBean indexBean;
    public WithdrawCheckAdapter adapter;
    public View lin_withdraw;
    public TextView tv_explain;
    public RecyclerView recyclerView;
    /**
     * The amount option chosen last. It survives reloads and is matched by its money value against
     * the fresh list in onIndexLoaded.
     */
    public WithdrawIndexBean.WithdrawMoney selectedMoney;

    public static void start(Context context,String sourcePage){
        Intent intent=new Intent(context,WithdrawIndexActivity.class);
        intent.putExtra("parameter_source_page", sourcePage);
        context.startActivity(intent);
    }

    /**
     * Static and not final; returned by getPageTag and passed as the source page when
     * onIndexLoaded redirects to login.
     */
    public static String pageName = "withdraw";

    @Override
    public WithdrawIndexPresenter createPresenter() {
        return new WithdrawIndexPresenter();
    }

    @Override
    public String getPageTag() {
        return pageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.layout.taoui_activity_withdraw_index);

        // Paired with unregister in onDestroy; without this registration onMessageEvent receives
        // no events.
        EventBus.getDefault().register(this);

        initStatusBar();

        initLoadingViews();

        // noNetText is set up by initLoadingViews, so that call must come before this line.
        noNetText.setOnClickListener(new WithdrawRetryClickListener(this));

        initViews();
        setLoading(true);
    }

    private void initViews(){
        findViewById(ResourceIds.id.iv_back).setOnClickListener(new BackClickListener(this));

        views.withdrawButton = (TextView)findViewById(ResourceIds.id.tv3);
        views.ingMoney = (TextView)findViewById(ResourceIds.id.tv_ing_money);
        views.availableMoney = (TextView)findViewById(ResourceIds.id.tv_money);
        views.totalMoney = (TextView)findViewById(ResourceIds.id.tv_total_money);
        views.historyView = (TextView)findViewById(ResourceIds.id.tv_withdraw_history);

        recyclerView = (RecyclerView) findViewById(ResourceIds.id.recycler);
        // Lays the amount options out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new WithdrawCheckAdapter();
        adapter.setItemOnClickListener(new WithdrawSelectListener(this));
        recyclerView.setAdapter(adapter);

        lin_withdraw = findViewById(ResourceIds.id.lin_withdraw);
        tv_explain = (TextView) findViewById(ResourceIds.id.tv_explain);

        // One listener instance is shared by the withdraw button, the pending-amount label and the
        // withdraw row.
        WithdrawActionClickListener onClickListener = new WithdrawActionClickListener(this);
        views.withdrawButton.setOnClickListener(onClickListener);
        views.ingMoney.setOnClickListener(onClickListener);

        lin_withdraw.setOnClickListener(onClickListener);
        views.historyView.setOnClickListener(new WithdrawIndexClickListener(this));
    }

    /**
     * With isFirst true the whole screen switches to the loading state before the presenter
     * reloads. With false the current content stays visible while it reloads, which is how login
     * and account events refresh the screen.
     */
    private void setLoading(boolean isFirst){
        if(isFirst) {
            setLoadingState(STATE_LOADING);
        }
        presenter.onLoadingChanged();
    }

    // Accessors used by the listener classes
    public static void reload(WithdrawIndexActivity activity, boolean isFirst) {
        activity.setLoading(isFirst);
    }

    public static WithdrawIndexBean.WithdrawMoney selectedMoneyOf(WithdrawIndexActivity activity) {
        return activity.selectedMoney;
    }

    public static WithdrawCheckAdapter adapterOf(WithdrawIndexActivity activity) {
        return activity.adapter;
    }

    /**
     * Stores the given option and returns the same value, so a listener can assign and use it in
     * one expression.
     */
    public static WithdrawIndexBean.WithdrawMoney setSelectedMoney(WithdrawIndexActivity activity,
            WithdrawIndexBean.WithdrawMoney money) {
        activity.selectedMoney = money;
        return money;
    }

    @Override
    public void onDestroy(){
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initStatusBar() {
        View statusBarView = findViewById(ResourceIds.id.status_bar_view);

        //重新绘制状态栏视图
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.width = dm.widthPixels;
        // Sizes the placeholder to the full screen width and the status bar height, so the content
        // starts below the status bar.
        params.height = Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void onIndexLoaded(WithdrawIndexBean indexBean,int code,boolean result, String msg) {
        if (result) {
            setLoadingState(0);
            this.indexBean = indexBean;
            if (indexBean != null) {
                views.totalMoney.setText(indexBean.total_win_amount);
                views.availableMoney.setText(indexBean.available_amount);
                views.ingMoney.setText(indexBean.wait_amount);

                // After a reload the bean objects are new, so the earlier choice is found by
                // comparing money strings. The first match is flagged and the loop stops. If no
                // option matches, none is flagged, but selectedMoney keeps the old object.
                if(selectedMoney!=null){
                    for(int i=0;i<indexBean.withdraw_money.size();i++){
                        WithdrawIndexBean.WithdrawMoney withdrawMoney = indexBean.withdraw_money.get(i);
                        if(withdrawMoney.money.equals(selectedMoney.money)){
                            withdrawMoney.isSelected = true;
                            break;
                        }
                    }
                }else{
                    //选中第一个
                    if("1".equals(indexBean.withdraw_money.get(0).is_enough)){
                        // With no earlier choice, the first option is preselected only when its
                        // is_enough equals "1". Otherwise nothing is flagged and selectedMoney
                        // stays null.
                        indexBean.withdraw_money.get(0).isSelected = true;
                        selectedMoney = indexBean.withdraw_money.get(0);
                    }
                }

                adapter.setNewData(indexBean.withdraw_money);
                tv_explain.setText(Html.fromHtml(indexBean.desc));
            }
        }else {
            // A code of 403 opens login and closes this screen only if no bean has loaded yet.
            // Once data is shown, any failure, including 403, just shows the no-network state.
            if(this.indexBean == null && code == 403) {
                setLoadingState(0);
                AppRouter.openLogin(this, getPageTag());
                finish();
            }else{
                setLoadingState(STATE_NO_NET);
            }
        }
    }

    @Subscribe
    public void onMessageEvent(Event event) {
        // Login and account-change messages both reload without the loading overlay. "finish"
        // closes the screen, and any other message is ignored.
        switch (event.getMessage()) {
            case "tht_message_login_in":
                setLoading(false);
                break;
            case "message_account_change":
                setLoading(false);
                break;
            case "finish":
                finish();
                break;
            default:
                break;
        }
    }

    private class Views{
        public TextView withdrawButton;
        public TextView ingMoney;
        public TextView availableMoney;
        public TextView totalMoney;
        public TextView historyView;

    }
}
