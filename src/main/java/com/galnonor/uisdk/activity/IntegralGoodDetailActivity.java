/*
 * Shows the detail page of a points-exchange item whose id arrives as an intent extra. The page is
 * a RecyclerView with two header views: an info header for the banner, title, exchange block and
 * seller, and a description header. Both are inflated on the first successful load and reused
 * after that. onCreate reads the id, sets up the loading views and the list, and calls loadData.
 * The presenter answers through onDetailLoaded, which rebinds every section, and through
 * onExchangeResult, which handles the outcome of an exchange by return code. The scroll offset
 * kept in scrollY and the header layout that getScrollDistance depends on, together with the
 * views, bean and dialogs, are exposed through static helpers for the separate listener classes. A
 * "finish" event from EventBus closes the page.
 */
package com.galnonor.uisdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.evlaza.library_comres.bean.integral.ExchangeCouponBean;
import com.evlaza.library_comres.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.galnonor.uisdk.adapter.DefaultViewPageAdapter;
import com.galnonor.uisdk.adapter.IntegralItemAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.weight.BottomWebDialog;
import com.galnonor.uisdk.weight.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.BackClickListener;
import unnamed.CenteredImageSpan;
import unnamed.CoinConfirmListener;
import unnamed.DetailUrlTask;
import unnamed.ExchangeBgClickListener;
import unnamed.ExchangeSuccessSubscriber;
import unnamed.ExplainClickListener;
import unnamed.ExplainTextClickListener;
import unnamed.IntegralBuyCallback;
import unnamed.IntegralDetailCloseListener;
import unnamed.IntegralExchangeClickListener;
import unnamed.IntegralExchangeSubscriber;
import unnamed.IntegralGoodDetailPresenter;
import unnamed.IntegralGoodDetailView;
import unnamed.IntegralNoNetClickListener;
import unnamed.IntegralRefreshListener;
import unnamed.BottomWebDialog2;
import unnamed.ImageLoader;
import unnamed.PageIndicatorListener;
import unnamed.R;
import unnamed.ImageSizeUtils;
import unnamed.ScrollListener;
import unnamed.ScrollToTopClickListener;
import unnamed.StatusBarUtil;
import unnamed.StoreClickListener;
import unnamed.TitleBarClickListener;
import unnamed.WebDetailRunnable;
import unnamed.AppRouter;
import unnamed.Event;

/**
 * 积分商品详情页面
 */

public class IntegralGoodDetailActivity extends BaseActivity<IntegralGoodDetailView,IntegralGoodDetailPresenter> implements IntegralGoodDetailView {

    public static String pageName = "integralGoodsdetail";

    /**
     * The intent extra key written by start and read in onCreate.
     */
    public static final String ITEM_ID_KEY = "tht_integral_item_id";
    public String itemId;
    /**
     * The bean from the last successful load. It can be null if a successful reply carried no
     * result.
     */
    public GoodsDetailBean goodsDetail;

    public IntegralItemAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView exchangeTextView;

    /**
     * Inflated on the first successful load and added as the first adapter header. The bind
     * methods look up their views inside it, so they may only run once it exists.
     */
    public View headerView;
    public View titleBarView;
    public ImageView backImageView;
    public View explainView;
    /**
     * The description header, inflated by bindDetailWeb. Because it is added after headerView, it
     * sits at adapter position 1.
     */
    public View webDetailView;

    /**
     * Never assigned in this class; it is read and written only through getBottomWebDialog and
     * setBottomWebDialog.
     */
    public BottomWebDialog bottomWebDialog;
    public BottomWebDialog2 webDialog;
    public CommonDialog commonDialog;
    // 当前滚动的距离
    public int scrollY = 0;

    @Override
    public String getPageTag() {
        return pageName;
    }

    private void initViews(){
        exchangeTextView = findViewById(R.id.tv_dui);
        exchangeTextView.setOnClickListener(new IntegralExchangeClickListener(this));
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_goods_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralItemAdapter();
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is enabled but load-more is turned off, so the footer never triggers
        // loading. IntegralRefreshListener handles the pull.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new IntegralRefreshListener(this));
        recyclerView.addOnScrollListener(new ScrollListener(this));
        backImageView = findViewById(R.id.iv_back);
        // The two back buttons use different listeners: iv_back_2 uses BackClickListener, and
        // iv_back uses IntegralDetailCloseListener.
        findViewById(R.id.iv_back_2).setOnClickListener(new BackClickListener(this));
        backImageView.setOnClickListener(new IntegralDetailCloseListener(this));
        titleBarView = findViewById(R.id.con_title_2);
        View shopButton = findViewById(R.id.rel_shop);
        explainView = findViewById(R.id.rel_explain);

        shopButton.setOnClickListener(new ScrollToTopClickListener(this));
        explainView.setOnClickListener(new ExplainClickListener(this));
        titleBarView.setOnClickListener(new TitleBarClickListener(this));
    }

    private void refreshData(){
        // Unlike loadData, this path shows no loading overlay and skips the fetch when
        // isDoubleClick reports a rapid repeat.
        if(!isDoubleClick()){
            presenter.fetchGoodsDetail(itemId);
        }
    }

    /**
     * 获取当前滚动的距离
     */
    public int getScrollDistance(){
        // Computes the total scroll offset from the first visible adapter position. Position 0 is
        // headerView, so the offset is minus its top. Position 1 is webDetailView, so headerView's
        // height is added. Any later position adds the heights of both headers. For example, at
        // position 1 with a header height of 1200 and a view top of -300, the result is 1200 + 300
        // = 1500.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(position);
        if(position == 0){
            return -view.getTop();
        }else if(position == 1){
            return headerView.getHeight() - view.getTop();
        }else{
            return headerView.getHeight() + webDetailView.getHeight() - view.getTop();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_integral_good_detail);
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarMode(this,false);

        itemId = getIntent().getStringExtra(ITEM_ID_KEY);
        if(TextUtils.isEmpty(itemId)){
            finish();
        }

        initLoadingViews();
        // noNetText exists only after initLoadingViews, and tapping it retries the load.
        noNetText.setOnClickListener(new IntegralNoNetClickListener(this));

        initViews();
        // The first load shows the full loading overlay.
        loadData(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the auth library's CallbackContext.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initStatusBar() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        View statusView = findViewById(R.id.status_bar_view);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.height = Util.getStatusBarHeight(this);
        statusView.setLayoutParams(layoutParams);

        View statusView2 = findViewById(R.id.status_bar_view2);
        layoutParams = statusView2.getLayoutParams();
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.height = Util.getStatusBarHeight(this);
        statusView2.setLayoutParams(layoutParams);
    }

    @Override
    public IntegralGoodDetailPresenter createPresenter() {
        return new IntegralGoodDetailPresenter();
    }

    /**
     * 加载数据
     * @param isLoading 是否加载Loading动画
     */
    public void loadData(boolean isLoading){
        // 加载数据
        if(isLoading){
            // When isLoading is false, the fetch runs behind the current content without the
            // overlay.
            setLoadingState(STATE_LOADING);
        }
        presenter.fetchGoodsDetail(itemId);
    }

    private void setTitle(GoodsDetailBean goodsDetailBean){
        TextView titleTextView = headerView.findViewById(R.id.tv_title);
        // 设置标题
        SpannableString spannableString = new SpannableString("图 " + goodsDetailBean.front_title);
        int iconRes = 0;
        // price_tag 1 and 2 each pick a fixed icon. For tag 0, a null seller gives no icon,
        // seller_type "0" gives one store icon, and any other seller_type gives the other store
        // icon. Any other tag gives 0.
        switch (goodsDetailBean.price_tag){
            case 1:
                iconRes = R.drawable.taoui_shop_detail_juhuasuan_icon;
                break;
            case 2:
                iconRes = R.drawable.taoui_shop_detail_taogou_icon;
                break;
            case 0:
                if(goodsDetailBean.seller == null){
                    iconRes = 0;
                }else if("0".equals(goodsDetailBean.seller.seller_type)){
                    iconRes = R.drawable.taoui_shop_detail_taobao_icon;
                }else {
                    iconRes = R.drawable.taoui_shop_detail_tianmao_icon;
                }
                break;
            default:
                iconRes = 0;
                break;
        }
        spannableString.setSpan(new CenteredImageSpan(this, iconRes), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTextView.setText(spannableString);
    }

    /**
     * 绘制Banner 和商品图组合的view
     */
    private void bindBanner(List<String> images){
        // A null image list leaves the banner as it was.
        if(images == null){
            return;
        }
        // 设置banner 的高度
        RelativeLayout bannerLayout = headerView.findViewById(R.id.shopdetail_view_pager_root);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
        // The banner is made square, with its height equal to the screen width in pixels.
        layoutParams.height = outMetrics.widthPixels;
        bannerLayout.setLayoutParams(layoutParams);
        // 设置商品图的topMargin
        View tv = headerView.findViewById(R.id.iv_content_bg);
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
        // Places the content background 16dp above the bottom of the banner so the two overlap.
        // For example, with a 1080-pixel width at density 3, 16dp is 48px, which gives a top
        // margin of 1032.
        layoutParams2.topMargin = outMetrics.widthPixels - ImageLoader.dp2px(this, 16.0F);
        tv.setLayoutParams(layoutParams2);

        ViewPager viewPager = headerView.findViewById(R.id.shopdetail_view_pager);
        TextView tvPosition = headerView.findViewById(R.id.shopdetail_tv_position);

        ArrayList<View> viewList = new ArrayList<>();
        // Each banner image is requested as a screen-width square with center-crop, using the
        // default drawable as both placeholder and error image.
        int sideLength = ImageSizeUtils.getScreenWidth();
        for (int i = 0; i < images.size(); i++) {
            ImageView image = new ImageView(this);
            ImageLoader.loadWithOptions(this,
                    images.get(i),
                    R.drawable.taoui_bg_default_iv,
                    R.drawable.taoui_bg_default_iv,
                    0,
                    null,
                    null,
                    null,
                    ImageView.ScaleType.CENTER_CROP,
                    new int[]{sideLength,sideLength},
                    null,image);
            viewList.add(image);
        }

        DefaultViewPageAdapter<View> adapter = new DefaultViewPageAdapter<>(viewList);
        viewPager.setAdapter(adapter);
        // The indicator starts at "1/N", and PageIndicatorListener updates it as pages change.
        tvPosition.setText("1/" + viewList.size());
        viewPager.addOnPageChangeListener(new PageIndicatorListener(this,tvPosition, viewList));
    }

    /**
     * 显示去赚金币的提示弹窗
     * @param title 标题
     */
    private void showExchangeDialog(String title){
        // The dialog and its "去赚金币" button are built, and addDialog is called, only the first
        // time. After that, each call just replaces the title and shows the dialog.
        if(commonDialog == null){
            commonDialog = new CommonDialog(this);
            commonDialog.setRightButton("去赚金币",new CoinConfirmListener(this));
            addDialog(commonDialog);
        }
        commonDialog.setTitle(title);
        commonDialog.show();
    }

    /**
     * 绑定兑换栏的信息
     * @param goodsDetailBean bean
     */
    private void bindExchangeInfo(GoodsDetailBean goodsDetailBean){
        TextView scoreTextView = headerView.findViewById(R.id.tv_score);
        TextView jiaTextView = headerView.findViewById(R.id.tv_jia);
        TextView priceTextView = headerView.findViewById(R.id.tv_price);
        TextView price2TextView = headerView.findViewById(R.id.tv_price_2);
        TextView tPriceTextView = headerView.findViewById(R.id.tv_price_zk);
        ImageView bgImage = headerView.findViewById(R.id.iv_dui_bg);
        TextView tvText = headerView.findViewById(R.id.tv_text);
        TextView time = headerView.findViewById(R.id.tv_time);
        ImageView ivImage = headerView.findViewById(R.id.iv_explain);
        TextView tvExplain = headerView.findViewById(R.id.tv_explain);

        // 设置删除线
        tPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        scoreTextView.setText(goodsDetailBean.score);
        // An exchange_type of "2" shows the plus sign and the two price views and fills in
        // after_coupon_price. Any other value, including null, hides all three.
        if("2".equals(goodsDetailBean.exchange_type)){
            jiaTextView.setVisibility(View.VISIBLE);
            priceTextView.setVisibility(View.VISIBLE);
            price2TextView.setVisibility(View.VISIBLE);
            priceTextView.setText(goodsDetailBean.after_coupon_price);
        }else{
            jiaTextView.setVisibility(View.GONE);
            priceTextView.setVisibility(View.GONE);
            price2TextView.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(this,goodsDetailBean.exchange_pic,R.drawable.taoui_bg_default_iv,ivImage);
        tPriceTextView.setText("¥" + goodsDetailBean.zk_final_price);
        bgImage.setOnClickListener(new ExchangeBgClickListener(this));
        tvText.setText(goodsDetailBean.exchange_text);
        // Shows a validity line built from start_at and end_at.
        time.setText("有效期:" + goodsDetailBean.start_at + " - "+goodsDetailBean.end_at);
        tvExplain.setOnClickListener(new ExplainTextClickListener(this,goodsDetailBean));
    }

    /**
     * 绑定卖家信息
     * @param goodsDetailBean bean
     */
    private void bindSellerInfo(GoodsDetailBean goodsDetailBean){
        ConstraintLayout layout = headerView.findViewById(R.id.con_store);
        ImageView avatarImage = headerView.findViewById(R.id.iv_store_avatar);
        TextView nameTextView = headerView.findViewById(R.id.tv_store_name);
        TextView linkTextView = headerView.findViewById(R.id.tv_to_store);
        // A null seller hides the whole store block. Otherwise the avatar, name and store link are
        // bound.
        if(goodsDetailBean.seller != null){
            layout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this,goodsDetailBean.seller.seller_pic_url,R.drawable.taoui_shop_detail_shop_default_icon,avatarImage);
            nameTextView.setText(goodsDetailBean.seller.tb_title);
            linkTextView.setOnClickListener(new StoreClickListener(this,goodsDetailBean));
        }else{
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * 绘制详情web view
     */
    private void bindDetailWeb(GoodsDetailBean goodsDetailBean){
        // 初始化webView
        if(webDetailView == null){
            // Inflated only once and added after headerView, which keeps the header order that
            // getScrollDistance relies on.
            webDetailView = getLayoutInflater().inflate(R.layout.taoui_integ_shop_detail_webdetail,(ViewGroup) recyclerView.getParent(),false);
            adapter.addHeaderView(webDetailView);
        }
        TinyWebView2 tinyWebView = webDetailView.findViewById(R.id.progress_webview);
        TextView tvGoodDetail = webDetailView.findViewById(R.id.tv_good_detail);
        RecyclerView webRecyclerView = webDetailView.findViewById(R.id.rc_detail_detail);
        webRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This local adapter shadows the adapter field and only feeds the nested description list.
        BaseQuickAdapter adapter = new IntegralItemAdapter();
        webRecyclerView.setAdapter(adapter);
        // The runnable is posted to run 300ms later, while the title is made visible immediately.
        tvGoodDetail.postDelayed(new WebDetailRunnable(this,tvGoodDetail),300);
        tvGoodDetail.setVisibility(View.VISIBLE);
        explainView.setVisibility(View.VISIBLE);

        tinyWebView.setProgressbaIsVisible(View.GONE);
        List<String> descList = goodsDetailBean.desc_list;
        // Chooses the description source in this order. A non-empty desc_list is shown as a list
        // and the web view is hidden. Otherwise, desc is rendered as HTML after
        // Util.getNewContent. Otherwise, desc_url is loaded. If none of these is present, the
        // detail title and the explain view are hidden.
        if(descList != null && descList.size() >0 ){
            tinyWebView.setVisibility(View.GONE);
            adapter.setNewData(descList);
        }else{
            tinyWebView.setVisibility(View.VISIBLE);
            adapter.setNewData(null);
            if(TextUtils.isEmpty(goodsDetailBean.desc)){
                if(TextUtils.isEmpty(goodsDetailBean.desc_url)){
                    tvGoodDetail.setVisibility(View.GONE);
                    explainView.setVisibility(View.GONE);
                }else{
                    tinyWebView.loadUrl(goodsDetailBean.desc_url);
                }
            }else{
                tinyWebView.loadDataWithBaseURL("", Util.getNewContent(goodsDetailBean.desc),"text/html", "utf-8", null);
            }
        }
    }

    /**
     * 加载url
     * @param url 需要加载的url
     */
    private void loadDetailUrl(String url){
        // Goes through AppRouter.requireLogin, handing the url to it and to DetailUrlTask, which
        // is built for this activity.
        AppRouter.requireLogin(this, url, getPageTag(), new DetailUrlTask(this,url));
    }

    /**
     * 显示对应的url dialog
     * @param url 详情web
     */
    private void showWebDialog(String url){
        // The dialog is created, and addDialog is called, only once. The confirm listener is set
        // again before every show.
        if(webDialog == null) {
            webDialog = new BottomWebDialog2(this);
            addDialog(webDialog);
        }
        webDialog.setOnConfirmListener(new IntegralBuyCallback(this));
        webDialog.show();
    }

    /**
     * 收到消息时触发
     */
    @Subscribe
    public void onEvent(Event event) {
        // Any message other than "finish" is ignored.
        switch (event.getMessage()) {
            case "finish":
                //关闭界面
                finish();
                break;
        }
    }

    @Override
    public void onDetailLoaded(GoodsDetailBean result, int retCode, boolean isSuccess, String message) {
        // On success, the result is stored, the pull-refresh finishes as successful, and the
        // overlay is cleared. The info header must be added before bindDetailWeb adds the
        // description header, so that they keep positions 0 and 1.
        if(isSuccess){
            goodsDetail = result;
            refreshLayout.finishRefresh(true);
            setLoadingState(0);
            if(result != null){
                if(headerView == null){
                    headerView = getLayoutInflater().inflate(R.layout.taoui_header_integral_good,(ViewGroup) recyclerView.getParent(),false);
                    adapter.addHeaderView(headerView);
                }
                // 设置状态栏
                initStatusBar();
                // Banner图
                bindBanner(result.small_images);
                // 标题
                setTitle(result);
                // 积分,价格 兑换
                bindExchangeInfo(result);
                // 卖家信息
                bindSellerInfo(result);
                // 绑定web展示
                bindDetailWeb(result);
            }
        }else{
            // On failure, the pull-refresh finishes as failed, the no-network overlay is shown,
            // and a non-empty message is toasted.
            refreshLayout.finishRefresh(false);
            setLoadingState(STATE_NO_NET);
            if(!TextUtils.isEmpty(message)){
                showShortToast(message);
            }
        }
    }

    @Override
    public void onExchangeResult(ExchangeCouponBean result, int retCode, boolean isSuccess, String message) {
        // After the success toast, a 1000ms timer on the main thread hands the result to
        // ExchangeSuccessSubscriber.
        if(isSuccess){
            // 兑换成功提示
            showIconToast("兑换成功", R.drawable.taoui_details_icon_success,result.msg);
            Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ExchangeSuccessSubscriber(this,result));
        }else{
            // Code 20041 opens the coin dialog with the server message as its title. Code 20013
            // toasts the message and then fires IntegralExchangeSubscriber after 1000ms. Code 403
            // opens the web dialog. Any other code toasts the message if it is non-empty.
            if(retCode == 20041){
                showExchangeDialog(message);
            }else if(retCode == 20013){
                showShortToast(message);
                Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new IntegralExchangeSubscriber(this));

            }else if(retCode == 403){
                showWebDialog("");
            }else if(!TextUtils.isEmpty(message)){
                showShortToast(message);
            }
        }
    }

    /**
     * Passes the item id under ITEM_ID_KEY and the source page under "parameter_source_page". An
     * empty id makes onCreate call finish.
     */
    public static void start(Activity activity,String itemId,String pageTag){
        Intent starter = new Intent(activity, IntegralGoodDetailActivity.class);
        starter.putExtra(ITEM_ID_KEY,itemId);
        starter.putExtra("parameter_source_page",pageTag);
        activity.startActivity(starter);
    }

    public static void refreshDataFor(IntegralGoodDetailActivity activity){
        activity.refreshData();
    }


    public static View getHeaderView(IntegralGoodDetailActivity activity){
        return activity.headerView;
    }

    public static View getTitleBarView(IntegralGoodDetailActivity activity){
        return activity.titleBarView;
    }

    public static int getScrollY(IntegralGoodDetailActivity activity){
        return activity.scrollY;
    }

    /**
     * Stores the value and returns it, so a caller can assign it and use it in one expression.
     */
    public static int setScrollY(IntegralGoodDetailActivity activity, int scrollY){
        activity.scrollY = scrollY;
        return activity.scrollY;
    }

    public static ImageView getBackImageView(IntegralGoodDetailActivity activity){
        return activity.backImageView;
    }

    public static RecyclerView getRecyclerView(IntegralGoodDetailActivity activity){
        return activity.recyclerView;
    }

    public static GoodsDetailBean getGoodsDetail(IntegralGoodDetailActivity activity){
        return activity.goodsDetail;
    }

    public static void loadDetailUrlFor(IntegralGoodDetailActivity activity,String targetUrl){
        activity.loadDetailUrl(targetUrl);
    }

    public static BottomWebDialog getBottomWebDialog(IntegralGoodDetailActivity activity){
        return activity.bottomWebDialog;
    }

    public static BottomWebDialog setBottomWebDialog(IntegralGoodDetailActivity activity,BottomWebDialog bottomWebDialog){
        activity.bottomWebDialog = bottomWebDialog;
        return activity.bottomWebDialog;
    }

    public static void showWebDialogFor(IntegralGoodDetailActivity activity,String url){
        activity.showWebDialog(url);
    }
}
