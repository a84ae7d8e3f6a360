/*
 * Shows an order-lookup page whose body is a vertical list of images fetched through a presenter.
 * onCreate registers with EventBus, sizes the status-bar spacer, wires the loading views, search
 * field and buttons, and then starts a fetch with the loading state shown. The presenter answers
 * through onOrderIndexLoaded, which rebuilds the image list or switches to the no-network state,
 * and through onOrderError, which shows a dialog, opens login or toasts. A "finish" event closes
 * the page, and login-in or login-out events refetch the data. Static helpers at the end give the
 * separate listener classes access to the presenter, search field, dialog and reload.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlaza.library_comres.bean.order.FindOrderIndexBean;
import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.weight.CommonDialog;

import java.util.List;

import unnamed.BackClickListener;
import unnamed.DialogConfirmListener;
import unnamed.Event;
import unnamed.FindOrderClickListener;
import unnamed.FindOrderCloseListener;
import unnamed.FindOrderTextWatcher;
import unnamed.FindOrderPresenter;
import unnamed.FindOrderView;
import unnamed.ImageLoader;
import unnamed.ImageSizeUtils;
import unnamed.FindOrderNoNetClickListener;
import unnamed.OrderButtonListener;
import unnamed.PresenterHolder;
import unnamed.R;
import unnamed.AppRouter;
import unnamed.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单查询页面
 */

public class FindOrderActivity extends BaseActivity<FindOrderView,FindOrderPresenter> implements FindOrderView {

    /**
     * Holds the image views built by addImage. It is emptied at the start of every successful load
     * so that a reload replaces the images instead of appending to them.
     */
    public LinearLayout strategyContainer;
    public EditText searchEditText;
    public ImageView findOrderButton;

    /**
     * Created lazily by showTipDialog and then reused for every later tip.
     */
    public CommonDialog dialog;
    /**
     * Returned by getPageTag and passed to AppRouter.openLogin as the source page when a reply
     * comes back with 403.
     */
    public static String pageName = "findOrder";


    private void initViews(){
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        searchEditText = findViewById(R.id.edit_order);
        findOrderButton = findViewById(R.id.tv_find_order);
        strategyContainer = findViewById(R.id.lin_strategy);

        searchEditText.addTextChangedListener(new FindOrderTextWatcher(this));
        findOrderButton.setOnClickListener(new FindOrderClickListener(this));

        findViewById(R.id.tv_to_tb_order).setOnClickListener(new OrderButtonListener(this));
    }


    /**
     * Builds the dialog on first use and configures it again on every call: left button hidden, a
     * single right button handled by DialogConfirmListener, and a background tap handled by
     * FindOrderCloseListener.
     */
    public void showTipDialog(String title, String content){
        if(dialog == null){
           dialog = new CommonDialog(this);
        }
        dialog.setLeftVisible(false).setRightTextColor(getResources().getColor(R.color.taoui_hot1))
                .setRightButton("我知道了", new DialogConfirmListener(this))
                .setTitle(title).setSubTitle(content).setBackgroundClickListener(new FindOrderCloseListener(this)).show();

        addDialog(dialog);
    }

    @Override
    public String getPageTag() {
        return pageName;
    }

    /**
     * 加载数据
     */
    private void loadOrderIndex(){
        // The loading state is set before the request so it stays visible until the presenter
        // calls onOrderIndexLoaded.
        setLoadingState(STATE_LOADING);
        presenter.fetchOrderIndex();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_find_order);
        // Registered here and unregistered in onDestroy, so the onEvent reloads only reach a live
        // page.
        EventBus.getDefault().register(this);
        initStatusBar();
        initLoadingViews();
        // noNetText is set up by initLoadingViews, so this line must come after that call. Tapping
        // it retries after a failed load.
        noNetText.setOnClickListener(new FindOrderNoNetClickListener(this));

        initViews();

        // initViews must run first, because the load callback writes into strategyContainer.
        loadOrderIndex();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the soft keyboard opened for the search field whenever the page leaves the
        // foreground.
        hideKeyboard(searchEditText);
    }

    @Override
    public void initStatusBar() {
        // Stretches the spacer view to the screen width and to the status-bar height, then sets
        // the status-bar mode with the flag true.
        View statusView = findViewById(R.id.status_bar_view);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.height = Util.getStatusBarHeight(this);
        statusView.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarMode(this,true);
    }

    @Override
    public FindOrderPresenter createPresenter() {
        return new FindOrderPresenter();
    }

    @Subscribe
    public void onEvent(Event event) {
        // Messages not listed here are ignored.
        switch (event.getMessage()) {
            case "finish":
                //关闭界面
                finish();
                break;
            case "tht_message_login_in":
            case "tht_message_login_out":
                //重新获取数据
                loadOrderIndex();
                break;
        }
    }

    @Override
    public void onOrderIndexLoaded(FindOrderIndexBean result, int retCode, boolean isSuccess, String message) {
        // State 0 clears the loading or no-network overlay. A null result leaves the current
        // images in place.
        if(isSuccess){
            setLoadingState(0);
            if(result != null){

                strategyContainer.removeAllViews();

                //加载订单使用技巧的图片
                if(!TextUtils.isEmpty(result.title_pic)){
                    addImage(result.title_pic);
                }

                List<String> imageList = result.content;
                if(imageList != null){
                    for (String imageUrl : imageList){
                        addImage(imageUrl);
                    }
                }
            }
        }else{
            // A 403 also opens the login page. Every failure shows the no-network state.
            if(retCode == 403){
                AppRouter.openLogin(this,getPageTag());
            }
            setLoadingState(STATE_NO_NET);
        }
    }

    @Override
    public void onOrderError(int retCode, boolean isSuccess, String message) {
        // Despite the name, isSuccess true shows a fixed confirmation dialog. On failure, 403
        // opens login, any other code toasts the message, and an empty message shows nothing.
        if(isSuccess){
            showTipDialog("收到您的申请","审核通过后将立即发放现金补贴");
        }else{
            if(retCode == 403){
                AppRouter.openLogin(this,getPageTag());
            }else{
                if(!TextUtils.isEmpty(message)){
                    showShortToast(message);
                }
            }
        }
    }

    /**
     * 加载图片
     * @param url 图片的url
     */
    public void addImage(String url){
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // A positive width and height scale the view to the screen width while keeping the aspect
        // ratio. For example, a 750×1500 image on a 1080-pixel screen gives 1080/750 = 1.44, and
        // 1.44 × 1500 gives a height of 2160. The int cast truncates. An unknown or zero size
        // falls back to match-parent width and wrap-content height.
        int[] imageSize = ImageSizeUtils.getImageSize(url);
        if(imageSize[0] > 0 && imageSize[1] > 0){
            layoutParams.width = ImageSizeUtils.getScreenWidth();
            layoutParams.height = (int) (((float)layoutParams.width / imageSize[0]) * imageSize[1]);
        }else{
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        imageView.setLayoutParams(layoutParams);
        // The default drawable is shown as a placeholder until the URL loads.
        ImageLoader.loadImage(this,url, R.drawable.taoui_bg_default_iv,imageView);
        strategyContainer.addView(imageView);
    }

    public static PresenterHolder getPresenter(FindOrderActivity activity){
        return activity.presenter;
    }

    public static void reload(FindOrderActivity activity){
        activity.loadOrderIndex();
    }

    /**
     * The caller's page tag travels under "parameter_source_page".
     */
    public static void start(Context context,String pageTag){
        Intent starter = new Intent(context, FindOrderActivity.class);
        starter.putExtra("parameter_source_page", pageTag);
        context.startActivity(starter);
    }

    public static EditText getSearchEditText(FindOrderActivity activity){
        return activity.searchEditText;
    }


    public static CommonDialog getDialog(FindOrderActivity activity){
        return activity.dialog;
    }

}
