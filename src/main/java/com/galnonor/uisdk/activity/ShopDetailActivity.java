/*
 * Shows one product's detail page and drives buying, sharing and balance exchange from it.
 * onCreate reads the product id, mall id, optional extra map and GoodType from the Intent, wires
 * the views and listeners, then loadData asks the presenter for the detail. The presenter answers
 * through the GoodsDetailView callbacks, and onGoodsDetailResult builds the page as header views
 * of one RecyclerView adapter: banner and price at index 0, seller at 1, description at 2. A 100
 * ms Rx interval runs a sale countdown; it is cancelled in onPause and restarted in onResume from
 * a server time estimated from the stored timestamp plus elapsed boot time. Helper listener
 * classes in other files hold this activity and reach its private methods through the static call*
 * pass-throughs, while enter, exit, share and buy actions are reported through PostEventUtils.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.evlaza.library_comres.bean.Detail.ShopBean;
import com.evlaza.library_comres.bean.Detail.TBDescBean;
import com.evlaza.library_comres.bean.Detail.TbGoodDetailBean;
import com.evlaza.library_comres.bean.ShareBean;
import com.evlaza.library_comres.bean.balance.BalanceTljBean;
import com.evlaza.library_comres.utils.Util;
import com.my.umeng.analytics.MobclickAgent;
import com.my.umeng.socialize.ShareAction;
import com.my.umeng.socialize.UMShareAPI;
import com.my.umeng.socialize.UMShareListener;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.my.umeng.socialize.media.UMImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.adapter.IntegralItemAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.BottomWebDialog;

import java.io.Serializable;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ShopCopyLinkClickListener;
import unnamed.ShopShareRootClickListener;
import unnamed.ShopCountdownSubscriber;
import unnamed.TimeFormatUtils;
import unnamed.ToIndexClickListener;
import unnamed.ShopDetailRefreshListener;
import unnamed.ShopCouponClickListener;
import unnamed.ShopExchangeConfirmListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.my.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.DescriptionBoundRunnable;
import unnamed.ShopImagePageListener;
import unnamed.WeixinFriendShareClickListener;
import unnamed.WeixinCircleShareClickListener;
import unnamed.QqShareClickListener;
import unnamed.ShopQzoneShareClickListener;
import unnamed.ShopDetailCloseListener;
import unnamed.NoNetRetryClickListener;
import unnamed.ScrollOnClickListener;
import unnamed.StatusBarUtil;
import unnamed.AppConfigManager;
import unnamed.ShopDetailShareListener;
import unnamed.CountdownTickMapper;
import unnamed.DetailScrollOnClickListener;
import unnamed.ShareClickListener;
import unnamed.BackClickListener;
import unnamed.AppRouter;
import unnamed.BottomWebDialog2;
import unnamed.HtmlParser;
import unnamed.ImageLoader;
import unnamed.GoodsDetailView;
import unnamed.ExchangeConfirmDialog;
import unnamed.SearchPresenter;
import unnamed.ShopDetailScrollListener;
import unnamed.ExplainDetailClickListener;
import unnamed.PriceExplainClickListener;
import unnamed.RightButtonClickListener;
import unnamed.LeftButtonClickListener;
import unnamed.ShopDetailCallback;
import unnamed.HtmlElement;
import unnamed.Event;
import unnamed.ShareDialogListener;
import unnamed.GotoShopClickListener;
import unnamed.ResourceIds;
import unnamed.AppConstants;
import unnamed.FinishClickListener;
import unnamed.CenteredImageSpan;

/**
 * Description : 商品详情
 */
public class ShopDetailActivity extends BaseActivity<GoodsDetailView, SearchPresenter> implements GoodsDetailView {
    /**
     * Selects which presenter request loadData issues. loadData switches on the constant itself,
     * not on the int it carries, and an Intent without the extra keeps Default.
     */
    public enum GoodType {
        TaoBaoGood(1), //淘宝商品
        BalanceGood(2),//余额兑换商品
        Default(0);//默认商品

        public int goodType;

        GoodType(int type) {
            goodType = type;
        }
    }

    /**
     * Used as both the page name and the page tag, and as the page label in every analytics header
     * this activity builds.
     */
    public static String pageName = "goodsdetail";
    /**
     * Intent extra key for the GoodType. launchWithType writes it and onCreate reads it; launch
     * and launchWithMap never set it, so those launches get Default.
     */
    public static final String EXTRA_GOOD_TYPE = "parameter_good_type";
    public boolean isInitDone = false;
    public RecyclerView rc_index_goods_detail;
    public SmartRefreshLayout spr;

    /**
     * Main list adapter. Its header views make up the whole page, and getScrollOffset relies on
     * their order: banner at 0, seller at 1, description at 2.
     */
    public IntegralItemAdapter adapter;
    public String goodId;
    public String mallId;
    public GoodsDetailBean goodsDetail;
    public ViewPager shopdetail_view_pager;

    public TextView tv_subtitle1;
    public TextView tv_subtitle2;
    public TextView tv_subtitle3;
    public TextView tv_subtitle4;
    public LinearLayout shopdetail_tv_goto_coupon_root;

    /**
     * Passed as the callback of every ShareAction that doShare starts, so all share targets report
     * through this one listener.
     */
    public UMShareListener shareListener = new ShopDetailShareListener(this);//友盟分享平台
    public RelativeLayout my_share_root;
    public LinearLayout myshare_wx_friend_root;
    public LinearLayout myshare_wx_circle_root;
    public LinearLayout myshare_qq_friend_root;

    public LinearLayout myshare_qq_zone_root;

    public LinearLayout myshare_copy_root;
    public TextView myshare_tv_cancel;

    public TextView tv_buy;
    public TextView tv_price;
    public TextView tv_price_y;
    public TextView tv_subsidy_p;//外层的补贴
    public ImageView backIcon;
    public View linToIndex;

    //跳淘宝链接
    public String clickUrl;

    public ImageView menuIcon;//右边的按钮
    public View ivP1;
    public View ivP2;

    public TextView titleTab1;//左边的选项
    public TextView titleTab3;
    public View titleLine1;//标题的下划线
    public View titleLine3;

    public RelativeLayout titleRoot1;
    public RelativeLayout titleRoot3;
    /**
     * resetTitleState sets this to 0 and builds the title text colours from it, so both tab labels
     * start fully transparent.
     */
    public int titleAlpha = 0; //标题栏透明度
    /**
     * updateLoadState and onGoodsDetailResult read it. At 0 a network failure shows the
     * full-screen no-net view and no toast; any other value only ends the refresh and lets the
     * failure message be toasted.
     */
    public int pageStatus = 0; //页面状态

    public TextView bannerPosition;
    public TextView oldPriceText;

    public ImageView backIcon2; //隐藏的标题栏

    public ImageView menuIcon2; //隐藏的标题栏

    /**
     * Server time string from the last successful detail result. startCountdown parses it as epoch
     * milliseconds and falls back to the device clock if parsing fails.
     */
    public String timestamp; //接口返回的时间戳
    /**
     * Set from SystemClock.elapsedRealtime together with timestamp. onResume hands both to
     * TimeFormatUtils.serverTimeNow so the resumed countdown accounts for the time spent paused;
     * elapsed boot time keeps running in deep sleep and ignores wall-clock changes.
     */
    private long timestampReceivedAt; //收到时间戳时的开机时长

    public String extraSource;
    public RelativeLayout loadingRoot3;
    /**
     * Sale end string copied from the detail in bindGoodsDetail. startCountdown parses it with the
     * pattern yyyy-MM-dd HH:mm:ss, so it must be assigned before a countdown starts.
     */
    public String campaignEnd; //抢购截止时间

    /**
     * The one live countdown. cancelRequest unsubscribes it before each new countdown and on
     * pause, so at most one interval feeds the UI.
     */
    public Subscription requestSubscription; //倒计时的订阅

    public LinearLayout shopRoot;
    public LinearLayout webRoot;

    /**
     * On every successful result onGoodsDetailResult removes shopView and detailView from the
     * adapter and nulls them, so each refresh inflates them again. bannerView is inflated only
     * once and is rebound in place.
     */
    public View shopView;
    public View detailView;
    public View bannerView;
    public LinearLayout toolbarRoot;

    /**
     * Passed unchanged to every detail request. It is null when the page was opened through
     * launch, which never puts a map extra.
     */
    public HashMap<String, String> extraMap;

    public BottomWebDialog bottomDialog;
    /**
     * Created on first use by showShareDialog and registered with addDialog. Later calls reuse it
     * and only swap its confirm listener.
     */
    public BottomWebDialog2 shareDialog;//分享弹出框

    /**
     * Holds the last successful onTklResult payload. A failed result keeps the previous value.
     */
    public ShareBean shareBeanData;
    public View statusBar1;
    public View statusBar2;
    public ImageView finishIcon;

    public GoodType goodType = GoodType.Default;
    /**
     * Created on first use by showExchangeDialog. onBalanceTljResult dismisses it after a
     * successful exchange.
     */
    public ExchangeConfirmDialog exchangeDialog;//兑换弹出框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.taoui_shop_detail);
        // Status bar mode is set right after the content view, before any view lookups.
        StatusBarUtil.setStatusBarMode(this, false);

        // Registration is needed for onFinishEvent to receive events and is undone in onDestroy;
        // registering a second time without unregistering would make EventBus throw.
        EventBus.getDefault().register(this);

        goodId = getIntent().getStringExtra("id");
        mallId = getIntent().getStringExtra("mallid");
        // A missing extra leaves goodType at Default, so loadData falls through to getWithMap.
        Serializable serializableExtra = getIntent().getSerializableExtra(EXTRA_GOOD_TYPE);
        if (serializableExtra != null) {
            goodType = (GoodType) serializableExtra;
        }
        // The cast is unchecked, and the value is null for launches made through launch.
        extraMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");

        toolbarRoot = (LinearLayout) findViewById(ResourceIds.id.shopdetail_toolbar_root2);
        rc_index_goods_detail = (RecyclerView) findViewById(ResourceIds.id.rc_index_goods_detail);
        spr = (SmartRefreshLayout) findViewById(ResourceIds.id.spr);

        linToIndex = findViewById(ResourceIds.id.lin_to_index);
        // linShare is assigned here even though its field is declared further down the class.
        // updateLoadState and onGoodsDetailResult toggle its visibility.
        linShare = findViewById(ResourceIds.id.lin_share);
        ivP1 = findViewById(ResourceIds.id.iv_p1);
        tv_price_y = (TextView) findViewById(ResourceIds.id.tv_price_y);
        tv_price = (TextView) findViewById(ResourceIds.id.tv_price);
        ivP2 = findViewById(ResourceIds.id.iv_p2);
        tv_buy = (TextView) findViewById(ResourceIds.id.tv_buy);


        tv_subsidy_p = (TextView) findViewById(ResourceIds.id.tv_subsidy_p);

        backIcon = (ImageView) findViewById(ResourceIds.id.comres_toolbar_back_icon);
        menuIcon = (ImageView) findViewById(ResourceIds.id.comres_toolbar_right_menu_icon);
        backIcon2 = (ImageView) findViewById(ResourceIds.id.comres_toolbar_back_icon2);
        menuIcon2 = (ImageView) findViewById(ResourceIds.id.comres_toolbar_right_menu_icon2);
        titleTab1 = (TextView) findViewById(ResourceIds.id.comres_toolbar_title1);
        titleTab3 = (TextView) findViewById(ResourceIds.id.comres_toolbar_title3);
        titleLine1 = findViewById(ResourceIds.id.comres_toolbar_title_line1);
        titleLine3 = findViewById(ResourceIds.id.comres_toolbar_title_line3);
        titleRoot1 = (RelativeLayout) findViewById(ResourceIds.id.comres_toolbar_title_root);
        titleRoot3 = (RelativeLayout) findViewById(ResourceIds.id.comres_toolbar_title_root3);
        loadingRoot3 = (RelativeLayout) findViewById(ResourceIds.id.taoui_detail_loading_root);


        finishIcon = (ImageView) findViewById(ResourceIds.id.img_backs);
        statusBar1 = findViewById(ResourceIds.id.status_bar_view);
        statusBar2 = findViewById(ResourceIds.id.status_bar_view2);
        finishIcon.setOnClickListener(new FinishClickListener(this));

        //设置状态栏占位的宽高
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Both status bar placeholders are sized to the full screen width and the system status
        // bar height, so the two title bars sit below the status bar. The casts require each
        // placeholder's parent to be a LinearLayout.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) statusBar1.getLayoutParams();
        p.width = dm.widthPixels;
        p.height = Util.getStatusBarHeight(this);
        statusBar1.setLayoutParams(p);

        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) statusBar2.getLayoutParams();
        p1.width = dm.widthPixels;
        p1.height = Util.getStatusBarHeight(this);
        statusBar2.setLayoutParams(p1);

        // Starts the title tabs transparent, without underlines and not clickable, before their
        // click listeners are attached below.
        resetTitleState();

        titleRoot1.setOnClickListener(new ScrollOnClickListener(this));
        titleRoot3.setOnClickListener(new DetailScrollOnClickListener(this));
        menuIcon.setOnClickListener(new ShareClickListener(this));
        // menuIcon, menuIcon2 and linShare each get their own ShareClickListener bound to this
        // activity.
        menuIcon2.setOnClickListener(new ShareClickListener(this));

        linToIndex.setOnClickListener(new ToIndexClickListener(this));

        linShare.setOnClickListener(new ShareClickListener(this));

        //返回的点击事件
        BackClickListener finishListener = new BackClickListener(this);
        backIcon.setOnClickListener(finishListener);
        backIcon2.setOnClickListener(finishListener);

        // Only pull-to-refresh is enabled on the SmartRefreshLayout; load-more stays off.
        spr.setRefreshHeader(new ClassicsHeader(this));
        spr.setEnableLoadMore(false);
        spr.setEnableRefresh(true);

        spr.setOnRefreshLoadMoreListener(new ShopDetailRefreshListener(this));

        //分享按钮的点击事件
        initShareViews();

        // The adapter must exist before loadData, because presenter callbacks add header views to
        // it.
        initRecyclerView();
        // The full loading overlay stays up until updateLoadState hides it on the first result,
        // success or failure.
        loadingRoot3.setVisibility(View.VISIBLE);
        loadData();
    }

    /**
     * Each call starts exactly one detail request, chosen by goodType: put for TaoBaoGood, post
     * for BalanceGood, get otherwise. Two further presenter calls keyed by goodId follow. All
     * results come back asynchronously through the GoodsDetailView callbacks, not as return
     * values.
     */
    private void loadData() {
        switch (goodType) {
            case TaoBaoGood:
                presenter.putWithMap(goodId, extraMap);
                break;
            case BalanceGood:
                presenter.postWithMap(goodId, extraMap);
                break;
            default:
                presenter.getWithMap(goodId, extraMap);
                break;
        }
        presenter.deleteItem(goodId);
        // The first argument is the fixed string "2", the second is empty, and the product id goes
        // last.
        presenter.submitForm("2", "", goodId);
    }

    private void resetTitleState() {
        titleAlpha = 0;
        // Only alpha is zeroed; each tab keeps its own grey RGB, so a later change of alpha alone
        // is enough to fade the text in.
        titleTab1.setTextColor(Color.argb(titleAlpha, 33, 33, 33));
        titleTab3.setTextColor(Color.argb(titleAlpha, 66, 66, 66));
        titleLine1.setVisibility(View.GONE);
        titleLine3.setVisibility(View.GONE);
        titleRoot1.setEnabled(false);
        titleRoot3.setEnabled(false);
    }

    private void initRecyclerView() {
        rc_index_goods_detail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralItemAdapter();
        rc_index_goods_detail.setAdapter(adapter);

        // The scroll listener gets this activity, and through it getScrollOffset and the title
        // fields.
        rc_index_goods_detail.addOnScrollListener(new ShopDetailScrollListener(this));
    }

    /**
     * Looks up the share panel rows and binds each to a listener bound to this activity. Tapping
     * the panel background and the cancel text each get their own listener.
     */
    private void initShareViews() {
        my_share_root = (RelativeLayout) findViewById(ResourceIds.id.my_share_root);
        myshare_wx_friend_root = (LinearLayout) findViewById(ResourceIds.id.myshare_wx_friend_root);
        myshare_wx_circle_root = (LinearLayout) findViewById(ResourceIds.id.myshare_wx_circle_root);
        myshare_qq_friend_root = (LinearLayout) findViewById(ResourceIds.id.myshare_qq_friend_root);
        myshare_qq_zone_root = (LinearLayout) findViewById(ResourceIds.id.myshare_qq_zone_root);

        myshare_copy_root = (LinearLayout) findViewById(ResourceIds.id.myshare_copy_root);

        myshare_tv_cancel = (TextView) findViewById(ResourceIds.id.myshare_tv_cancel);

        myshare_wx_friend_root.setOnClickListener(new WeixinFriendShareClickListener(this));

        myshare_wx_circle_root.setOnClickListener(new WeixinCircleShareClickListener(this));

        myshare_qq_friend_root.setOnClickListener(new QqShareClickListener(this));

        myshare_qq_zone_root.setOnClickListener(new ShopQzoneShareClickListener(this));

        myshare_copy_root.setOnClickListener(new ShopCopyLinkClickListener(this));

        my_share_root.setOnClickListener(new ShopShareRootClickListener(this));

        myshare_tv_cancel.setOnClickListener(new ShopDetailCloseListener(this));
    }

    //兑换弹出框显示
    private void showExchangeDialog() {
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeConfirmDialog(this);
            addDialog(exchangeDialog);
        }
        exchangeDialog.setMessage("\u662f\u5426\u786e\u5b9a\u5151\u6362\u8be5\u5546\u54c1\u7684\u6dd8\u793c\u91d1\u7ea2\u5305\uff0c\u786e\u5b9a\u540e\u5c06\u4e0d\u80fd\u4f7f\u7528\u4f59\u989d\u63d0\u73b0\u6216\u5151\u6362\u5176\u4ed6\u5546\u54c1\u7ea2\u5305~");
        exchangeDialog.setOnConfirmListener(new ShopExchangeConfirmListener(this));
        exchangeDialog.show();
    }

    /**
     * Does nothing if no countdown has been started yet. Unsubscribing an already finished
     * subscription has no effect in RxJava.
     */
    private void cancelRequest() {
        if (requestSubscription != null) {
            requestSubscription.unsubscribe();
        }
    }


    /**
     * Estimates how far the list has scrolled from the first visible row. At position 0 it is
     * minus the banner's top; at 1 the banner height is added; at 2 the banner and seller heights.
     * Further down, every earlier row is assumed to be as tall as the current one. Example: banner
     * 1000 px, first visible position 1 with top -200 gives 1000 + 200 = 1200. At position 5 with
     * a 300 px row and top -50 it gives 5 × 300 + 50 = 1550.
     */
    public int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rc_index_goods_detail.getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        View child = layoutManager.findViewByPosition(pos);
        int childHeight = child.getHeight();

        if (pos == 0) {
            return -child.getTop();
        } else if (pos == 1) {
            int headHeight = bannerView.getHeight();
            return headHeight - child.getTop();
        } else if (pos == 2) {
            int height2 = bannerView.getHeight() + shopView.getHeight();
            return height2 - child.getTop();
        }

        return pos * childHeight - child.getTop();
    }

    /**
     * Static pass-through accessors for the page's helper listeners.
     */
    public static void callResetTitleState(ShopDetailActivity activity) {
        activity.resetTitleState();
    }

    public static void callUpdateTabStyle(ShopDetailActivity activity, int page) {
        activity.updateTabStyle(page);
    }

    public static void callShowShareDialog(ShopDetailActivity activity, String url) {
        activity.showShareDialog(url);
    }

    public static void callShowExchangeDialog(ShopDetailActivity activity) {
        activity.showExchangeDialog();
    }

    public static void callOpenUrl(ShopDetailActivity activity, String url) {
        activity.openUrl(url);
    }

    public static void callDoShare(ShopDetailActivity activity, SHARE_MEDIA platform) {
        activity.doShare(platform);
    }

    public static void callTrackShare(ShopDetailActivity activity, String shareMethod) {
        activity.trackShare(shareMethod);
    }

    public static void callGotoBuy(ShopDetailActivity activity, String url, boolean isCoupon) {
        activity.gotoBuy(url, isCoupon);
    }

    public static void callLoadData(ShopDetailActivity activity) {
        activity.loadData();
    }

    public static String callFormatCountdown(ShopDetailActivity activity, long time) {
        return activity.formatCountdown(time);
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageTag() {
        return pageName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, so a share that went through another app's
        // activity can report completion to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Posts a systemcancel event with action flag "1" before super, so the event is queued
        // before the activity finishes.
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, pageId, "1", sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        PostEventUtils.EventItem event = new PostEventUtils.EventItem(header, "systemcancel", params);
        PostEventUtils.postEvent(event, true);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before super.onDestroy, and releases the share SDK's hold on
        // this activity afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Set in onPause and cleared in onResume, so the countdown is restarted only when coming back
     * from a pause. The first countdown is started by onGoodsDetailResult instead.
     */
    public boolean isPaused = false;

    @Override
    public void onPause() {
        super.onPause();
        // Stops countdown ticks while the page is hidden; onResume starts a new countdown from the
        // corrected time.
        cancelRequest();
        isPaused = true;

        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, pageId, "1", sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(header, "exit", params);
        PostEventUtils.postEvent(eventItem, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "eb_product-detail");

        // A new page id on each resume. The exit event in the next onPause reads the same field,
        // so each enter and exit pair shares one id.
        pageId = String.valueOf(System.currentTimeMillis());

        if (isPaused) {
            startCountdown(TimeFormatUtils.serverTimeNow(timestamp, timestampReceivedAt));
            isPaused = false;
        }

        // Enter events carry flag "0" and the item, mall and pid parameters, where exit, back and
        // buy events carry "1".
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, pageId, "0", sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        params.itemid = goodId;
        params.mallid = mallId;
        params.pid = AppConfigManager.getInstance().getPid();

        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(header, "enter", params);
        PostEventUtils.postEvent(eventItem, true);
    }

    /**
     * The share method string goes into the header slot where other events put "0" or "1". The
     * params object is sent empty.
     */
    private void trackShare(String shareMetd) {
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, pageId, shareMetd, sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();

        PostEventUtils.EventItem event = new PostEventUtils.EventItem(header, "share", params);
        PostEventUtils.postEvent(event, true);

    }

    /**
     * Builds the share dialog once, then on every call replaces its confirm listener with one
     * carrying this call's platform argument.
     */
    private void showShareDialog(String platform) {
        if (shareDialog == null) {
            shareDialog = new BottomWebDialog2(this);
            addDialog(shareDialog);
        }

        shareDialog.setOnConfirmListener(new ShareDialogListener(this, platform));

        shareDialog.show();
    }

    /*抢购倒计时*/
    private boolean startCountdown(String timestamp) {
        cancelRequest(); //防止重复订阅
        long endTime = 0;
        long currentTime = 0;
        try {
            // SimpleDateFormat without an explicit time zone parses in the device's default zone.
            endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(campaignEnd).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            currentTime = Long.valueOf(timestamp);
        } catch (NumberFormatException e) {
            currentTime = System.currentTimeMillis();
            e.printStackTrace();
        }

        final long period = 100;

        if (endTime != 0 && endTime >= currentTime) {
            // Remaining time divided into 100 ms ticks. Example: end 12:00:00 and now 11:59:50
            // gives 10000 ms, which is 100 ticks. An end equal to now gives 0 ticks, but a
            // countdown is still subscribed.
            long duration = (endTime - currentTime) / period;
            // interval emits 0, 1, 2, … every 100 ms starting at once. CountdownTickMapper turns
            // each tick into the displayed state using the tick total, and ShopCountdownSubscriber
            // receives the results on the main thread.
            requestSubscription = Observable.interval(0, period, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .map(new CountdownTickMapper(this, duration))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ShopCountdownSubscriber(this));

            return true;
        }

        return false;
    }

    /**
     * Sets width 100% and height auto on every img element of the parsed HTML and returns the
     * serialised document. Any exception during parsing or rewriting returns the input string
     * unchanged.
     */
    public String adjustImageWidth(String str/*html*/) {
        try {

            HtmlElement document = HtmlParser.parse(str);
            HtmlElement element;
            for (Iterator<HtmlElement> ite = document.select("img").iterator(); ite.hasNext(); ) {

                element = ite.next();

                element.attr("width", "100%").attr("height", "auto");

            }
            str = document.toString();
        } catch (Exception e) {
        }
        return str;
    }


    /**
     * Creates one ImageView per URL, each loaded by Glide as a centre-cropped square of screen
     * width with the default drawable for placeholder, error and null URL. The views go into a
     * pager that keeps them alive. An empty list gives a pager with no pages and the label 1/0.
     */
    private void initBanner(List<String> urls) {
        ArrayList<ImageView> imgs = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            ImageView img = new ImageView(this);

            DisplayMetrics dm = this.getResources().getDisplayMetrics();

            RequestOptions options = new RequestOptions().placeholder(ResourceIds.drawable.taoui_bg_default_iv)
                    .error(ResourceIds.drawable.taoui_bg_default_iv)
                    .fallback(ResourceIds.drawable.taoui_bg_default_iv).centerCrop()
                    .override(dm.widthPixels, dm.widthPixels)
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(url).apply(options).into(img);
            imgs.add(img);
        }

        //为ViewPager设置适配器
        ImagePagerAdapter imagePageAdapter = new ImagePagerAdapter(imgs);
        shopdetail_view_pager.setAdapter(imagePageAdapter);
        bannerPosition.setText("1/" + imgs.size());
        // The page listener gets the same image list the adapter uses, so it can update
        // bannerPosition for the selected page.
        shopdetail_view_pager.addOnPageChangeListener(new ShopImagePageListener(this, imgs));

    }

    /**
     * Pages are the prebuilt ImageViews, not views created on demand. instantiateItem attaches the
     * stored view and returns it as the page key, isViewFromObject compares by identity, and
     * destroyItem only detaches the view, so a page returning to view reuses the same view and its
     * loaded image.
     */
    class ImagePagerAdapter extends PagerAdapter {
        public List<ImageView> images;

        public ImagePagerAdapter(List<ImageView> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = images.get(position);
            container.addView(img);
            return img;
        }
    }

    /**
     * Page 0 makes the left tab bold at 16sp and the right one normal at 14sp. Any other value
     * does the reverse.
     */
    private void updateTabStyle(int page) {
        if (page == 0) {
            titleTab1.getPaint().setFakeBoldText(true);
            titleTab3.getPaint().setFakeBoldText(false);
            titleTab1.setTextSize(16);
            titleTab3.setTextSize(14);
        } else {
            titleTab1.getPaint().setFakeBoldText(false);
            titleTab3.getPaint().setFakeBoldText(true);
            titleTab1.setTextSize(14);
            titleTab3.setTextSize(16);
        }
    }

    /**
     * URL-encodes the target and appends it to one of two internal scheme prefixes: the first when
     * the checked package is installed, otherwise the second. AppRouter then opens the result. The
     * one-argument URLEncoder.encode uses the platform default charset and turns spaces into plus
     * signs, for example a b becomes a+b.
     */
    private void openUrl(String url) {
        String unicodeUrl;
        if (Util.isAppInstallen(this, "com.taobao.taobao")) {
            unicodeUrl = "yixiang://baichunnative/" + URLEncoder.encode(url);
        } else {
            unicodeUrl = "yixiang://baichunh5/" + URLEncoder.encode(url);
        }
        AppRouter.openUrl(this, unicodeUrl, pageName);
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Puts the id, mall id and source page. It adds no map and no good type, so the detail is
     * requested through getWithMap with a null map.
     */
    public static void launch(Context mContext, String goodId, String mallId, String sourcePage) {
        Intent intent = new Intent(mContext, ShopDetailActivity.class);
        intent.putExtra("id", goodId);
        intent.putExtra("mallid", mallId);
        intent.putExtra("parameter_source_page", sourcePage);
        mContext.startActivity(intent);
    }

    /**
     * Puts a map instead of a mall id, so mallId is null in analytics for this launch path.
     */
    public static void launchWithMap(Context mContext, String goodId, HashMap<String, String> map, String sourcePage) {
        Intent intent = new Intent(mContext, ShopDetailActivity.class);
        intent.putExtra("id", goodId);
        intent.putExtra("map", map);
        intent.putExtra("parameter_source_page", sourcePage);
        mContext.startActivity(intent);
    }

    /**
     * The only launcher that sets EXTRA_GOOD_TYPE; it also omits the mall id.
     */
    public static void launchWithType(Context mContext, String goodId,
                                      HashMap<String, String> map, String sourcePage, GoodType goodType) {
        Intent intent = new Intent(mContext, ShopDetailActivity.class);
        intent.putExtra("id", goodId);
        intent.putExtra(EXTRA_GOOD_TYPE, goodType);
        intent.putExtra("map", map);
        intent.putExtra("parameter_source_page", sourcePage);
        mContext.startActivity(intent);
    }

    /**
     * Rebinds the banner header with prices, labels, coupon block, image pager and title icon. The
     * banner view is inflated and added at header index 0 only the first time; later results reuse
     * it. campaignEnd is assigned here, which is why onGoodsDetailResult must call this method
     * before startCountdown.
     */
    private void bindGoodsDetail(final GoodsDetailBean goodsDetail) {
        if (bannerView == null) {
            bannerView = getLayoutInflater().inflate(ResourceIds.layout.taoui_shop_detail_banner, (ViewGroup) rc_index_goods_detail.getParent(), false);
            adapter.addHeaderView(bannerView, 0);
        }

        View lin_subsidy = bannerView.findViewById(ResourceIds.id.lin_subsidy);
        View iv_guide = bannerView.findViewById(ResourceIds.id.iv_guide);
        shopdetail_view_pager = (ViewPager) bannerView.findViewById(ResourceIds.id.shopdetail_view_pager);
        bannerPosition = (TextView) bannerView.findViewById(ResourceIds.id.shopdetail_tv_position);

        campaignEnd = goodsDetail.campaign_end;


        //content显示的布局
        LinearLayout lin_content = (LinearLayout) bannerView.findViewById(ResourceIds.id.lin_content);
        LinearLayout lin_price = (LinearLayout) bannerView.findViewById(ResourceIds.id.lin_price);
        TextView shopdetail_tv_price = (TextView) bannerView.findViewById(ResourceIds.id.shopdetail_tv_price);
        TextView shopdetail_tv_title = (TextView) bannerView.findViewById(ResourceIds.id.shopdetail_tv_title);
        oldPriceText = (TextView) bannerView.findViewById(ResourceIds.id.shopdetail_tv_oldprice);

        TextView tv_shopping_person_size = (TextView) bannerView.findViewById(ResourceIds.id.tv_shopping_person_size);
        tv_shopping_person_size.setText(goodsDetail.campaign_volume_txt);
        shopdetail_tv_goto_coupon_root = (LinearLayout) bannerView.findViewById(ResourceIds.id.shopdetail_tv_goto_coupon_root);

        TextView tv_subsidy = (TextView) bannerView.findViewById(ResourceIds.id.tv_subsidy);
        TextView tv_price_explain = (TextView) bannerView.findViewById(ResourceIds.id.tv_price_explain);
        View tv_explain_detail = bannerView.findViewById(ResourceIds.id.tv_explain_detail);
        View con_explain = bannerView.findViewById(ResourceIds.id.con_explain);

        // One flag switches the guide image, the explain link and the subsidy row on or off
        // together.
        if (AppConstants.enabled) {
            iv_guide.setVisibility(View.VISIBLE);
            //层叠讲解开启控制
            tv_explain_detail.setVisibility(View.VISIBLE);
            lin_subsidy.setVisibility(View.VISIBLE);

        } else {
            iv_guide.setVisibility(View.GONE);
            //层叠讲解开启控制
            tv_explain_detail.setVisibility(View.GONE);
            lin_subsidy.setVisibility(View.GONE);
        }

        // tv_price lives in the bottom bar, outside the banner, and is reset to 18sp on every
        // bind.
        tv_price.setTextSize(18);

        // Each amount is parsed separately. A missing or non-numeric value counts as 0, so for
        // example an absent coupon leads to the plain-buy branch below.
        float coupon_money = 0.00f;
        try { //优惠券可能不存在
            coupon_money = Float.valueOf(goodsDetail.coupon_money);
        } catch (Exception e) {
            e.printStackTrace();
        }

        float rebate_money = 0;
        try {
            rebate_money = Float.valueOf(goodsDetail.rebate_money);
        } catch (Exception e) {
            e.printStackTrace();
        }

        float zkPrice = 0.00f;
        try {
            zkPrice = Float.valueOf(goodsDetail.zk_final_price);
        } catch (Exception e) {
        }

        float oldPrice = 0.00f;
        try {
            oldPrice = Float.valueOf(goodsDetail.after_rebate_price);
        } catch (Exception e) {
        }

        // The struck-through price shows the raw zk_final_price string, while the comparison below
        // uses its parsed value.
        oldPriceText.setText("¥" + goodsDetail.zk_final_price); //设置原价

        // The coupon amount decides both the buy label and which URL the buy action uses later.
        // Example: coupon_money "5" uses coupon_click_url, while "0" or an empty value uses
        // item_click_url.
        if (coupon_money > 0) {
            clickUrl = goodsDetail.coupon_click_url;
            tv_buy.setText("领券购买");
        } else {
            tv_buy.setText("立即购买");
            clickUrl = goodsDetail.item_click_url;
        }

        // The original price is shown only when the after-rebate price is strictly lower. Example:
        // 59.9 against 79.9 shows it, equal prices hide it, and two unparsable values both become
        // 0 and hide it.
        if (oldPrice >= zkPrice) {
            oldPriceText.setVisibility(View.GONE);
        } else {
            oldPriceText.setVisibility(View.VISIBLE);
        }

        // A positive rebate shows it both in the banner and as the bottom-bar subsidy text, along
        // with the explain block; otherwise all three are hidden.
        if (rebate_money > 0) {
            tv_subsidy.setText("下单补贴" + goodsDetail.rebate_money + "元");
            tv_subsidy.setVisibility(View.VISIBLE);
            tv_subsidy_p.setVisibility(View.VISIBLE);
            tv_subsidy_p.setText("补贴¥" + goodsDetail.rebate_money);

            con_explain.setVisibility(View.VISIBLE);
        } else {
            tv_subsidy.setVisibility(View.GONE);
            tv_subsidy_p.setVisibility(View.GONE);
            con_explain.setVisibility(View.GONE);
        }


        tv_explain_detail.setOnClickListener(new ExplainDetailClickListener(this));


        tv_price_explain.setOnClickListener(new PriceExplainClickListener(this, goodsDetail));

        tv_price.setText(goodsDetail.after_rebate_price);
        shopdetail_tv_price.setText(goodsDetail.after_rebate_price);

        lin_content.setBackgroundResource(ResourceIds.drawable.taoui_shop_detail_bannner_bg);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lin_content.getLayoutParams();
        // A negative top margin of 16dp pulls the content block up so it overlaps the bottom of
        // the banner.
        lp.topMargin = -ImageLoader.dp2px(this, 16);
        lin_content.setLayoutParams(lp);
        lin_price.setVisibility(View.VISIBLE);

        // This comes after the coupon and rebate branches, so for balance goods its label and the
        // hidden subsidy override what those branches set.
        boolean isBalanceGood = goodsDetail.isBalance();
        if (isBalanceGood) {
            tv_buy.setText("立即兑换");
            tv_subsidy_p.setVisibility(View.GONE);
        }


        if (coupon_money > 0) {
            shopdetail_tv_goto_coupon_root.setVisibility(View.VISIBLE);
            TextView shopdetail_tv_coupon = (TextView) bannerView.findViewById(ResourceIds.id.shopdetail_tv_coupon);
            TextView shopdetail_tv_coupon_time = (TextView) bannerView.findViewById(ResourceIds.id.shopdetail_tv_coupon_time);
            shopdetail_tv_coupon.setText(goodsDetail.coupon_money + "元优惠券");
            // Dates are parsed and reformatted with the same yyyy.MM.dd pattern, so the server
            // strings must already start in that shape. A ParseException leaves the validity text
            // as it was.
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            try {
                String start = format.format(format.parse(goodsDetail.coupon_starttime));
                String end = format.format(format.parse(goodsDetail.coupon_endtime));
                shopdetail_tv_coupon_time.setText("使用期限:" + start + "-" + end);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            shopdetail_tv_goto_coupon_root.setVisibility(View.GONE);
        }


        RelativeLayout shopdetail_view_pager_root = (RelativeLayout) bannerView.findViewById(ResourceIds.id.shopdetail_view_pager_root);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams rel_parms = (RelativeLayout.LayoutParams) shopdetail_view_pager_root.getLayoutParams();
        // The pager container is made square at screen width, matching the size Glide loads each
        // image at.
        rel_parms.height = dm.widthPixels;
        shopdetail_view_pager_root.setLayoutParams(rel_parms);


        initBanner(goodsDetail.small_images);
        LinearLayout.LayoutParams rel_parms2 = (LinearLayout.LayoutParams) shopdetail_tv_goto_coupon_root.getLayoutParams();
        rel_parms2.width = dm.widthPixels;
        // Keeps the coupon banner at a 1124:301 aspect using integer math. Example: width 1080
        // gives 1080 × 301 / 1124 = 289.
        rel_parms2.height = rel_parms2.width * 301 / 1124;
        shopdetail_tv_goto_coupon_root.setLayoutParams(rel_parms2);


        shopdetail_tv_goto_coupon_root.setOnClickListener(new ShopCouponClickListener(this));

        ivP2.setOnClickListener(new RightButtonClickListener(this));

        ivP1.setOnClickListener(new LeftButtonClickListener(this));


        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置老价格线
        shopdetail_tv_title.getPaint().setFakeBoldText(true);
        // The leading character is only a placeholder that the image span below covers, over the
        // range 0 to 1.
        SpannableString spannableString = new SpannableString("图 " + goodsDetail.front_title);

        // price_tag 0 chooses between two icons by seller_type, where "0" gives the first and
        // anything else the second. Tags 1 and 2 each have a fixed icon, and any other tag leaves
        // resId at 0.
        int priceTag = goodsDetail.price_tag;
        int resId = 0;
        if (priceTag == 0) {
            if ("0".equals(goodsDetail.seller.seller_type)) {  //淘宝卖家
                resId = ResourceIds.drawable.taoui_shop_detail_taobao_icon;
            } else {
                resId = ResourceIds.drawable.taoui_shop_detail_tianmao_icon;
            }
        } else if (priceTag == 1) { //聚划算
            resId = ResourceIds.drawable.taoui_shop_detail_juhuasuan_icon;
        } else if (priceTag == 2) {
            resId = ResourceIds.drawable.taoui_shop_detail_taogou_icon;
        }
        spannableString.setSpan(new CenteredImageSpan(this, resId), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shopdetail_tv_title.setText(spannableString);
    }

    @Override
    public void onGoodsDetailResult(GoodsDetailBean goodsDetailBean, int errorCode, boolean isSuccess, String msg) {
        updateLoadState(isSuccess, errorCode);

        if (isSuccess) {
            goodsDetail = goodsDetailBean;
            timestamp = goodsDetail.timestamp;
            timestampReceivedAt = SystemClock.elapsedRealtime();

            if (shopView != null) {
                adapter.removeHeaderView(shopView);
                shopView = null;
            }
            if (detailView != null) {
                adapter.removeHeaderView(detailView);
                detailView = null;
            }


            bindGoodsDetail(goodsDetailBean);
            startCountdown(timestamp);
            bindShopInfo(goodsDetailBean.seller);

            if (goodType == GoodType.TaoBaoGood && !TextUtils.isEmpty(goodsDetailBean.spider_params)) {
                presenter.fetchList(goodsDetailBean.spider_params);
            } else {
                // An empty desc falls back to desc_url and sets the URL flag, so the web view
                // loads it as a page. A non-empty desc is rendered as HTML.
                bindDescription(goodsDetailBean.desc_list, TextUtils.isEmpty(goodsDetailBean.desc) ?
                        goodsDetailBean.desc_url : goodsDetailBean.desc, TextUtils.isEmpty(goodsDetailBean.desc));

            }

            adapter.setEnableLoadMore(true);
            adapter.isUseEmpty(true);
            spr.finishRefresh();
            spr.setEnableAutoLoadMore(false);
            // Balance goods hide the home and share entry points. The two bottom buttons get 40dp
            // side margins, with the left one applied as goneLeftMargin, which takes effect when
            // its constraint target is gone.
            if (goodsDetail.isBalance()) {
                linToIndex.setVisibility(View.GONE);

                linShare.setVisibility(View.GONE);
                menuIcon2.setVisibility(View.GONE);
                menuIcon.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivP1.getLayoutParams();
                lp.goneLeftMargin = ImageLoader.dp2px(this, 40);
                ivP1.setLayoutParams(lp);
                ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) ivP2.getLayoutParams();
                lp1.rightMargin = ImageLoader.dp2px(this, 40);
                ivP2.setLayoutParams(lp1);
            } else {
                linToIndex.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure nothing is rebuilt. A toast is shown only when pageStatus is non-zero; at
            // 0 the overlays set by updateLoadState report the error.
            if (pageStatus != 0) {
                showShortToast(msg);
            }
        }
    }

    @Override
    public void onTbDescResult(final TBDescBean tbDescBean, boolean isSuccess, String msg) {
        boolean descBinded = false;
        if (isSuccess) {
            List<String> imgsList = Util.getHtmlImg(tbDescBean.pcDescContent);
            KLog.e("HTML Content", imgsList.toArray());
            if (imgsList.size() > 2) {
                descBinded = true;
                bindDescription(imgsList, "", false);
            }
        }

        if (!descBinded) {
            bindDescription(goodsDetail.desc_list, TextUtils.isEmpty(goodsDetail.desc) ?
                    goodsDetail.desc_url : goodsDetail.desc, TextUtils.isEmpty(goodsDetail.desc));
        }
    }

    @Override
    public void onTklResult(final ShareBean data, boolean isSuccess, String msg) {
        if (isSuccess) {
            shareBeanData = data;
        }
    }

    /*领券购买或立即购买*/
    private void gotoBuy(String orderCode, boolean isCoupon) {

        boolean balanceIndex = goodsDetail.isBalance();

        ShopDetailCallback callback = new ShopDetailCallback(this, balanceIndex, orderCode);
        AppRouter.checkLogin(callback);

        if (isCoupon) {
            PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, pageId, "1", sourcePage, "2");
            PostEventUtils.EventParams params = new PostEventUtils.EventParams();
            params.mallid = mallId;
            PostEventUtils.EventItem event = new PostEventUtils.EventItem(header, "getcoupon", params);
            PostEventUtils.postEvent(event, true);
        } else {
            PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, pageId, "1", sourcePage, "2");
            PostEventUtils.EventParams params = new PostEventUtils.EventParams();
            params.mallid = mallId;
            PostEventUtils.EventItem event = new PostEventUtils.EventItem(header, "buynow", params);
            PostEventUtils.postEvent(event, true);
        }
    }


    /**
     * Set by onShareInfoResult; doShare does nothing while it is still null.
     */
    public ShareBean shareInfo;
    public View linShare;


    /**
     * Inflates a new seller header on each call and adds it at index 1. onGoodsDetailResult
     * removes the previous one first. An empty avatar URL uses the default icon without starting a
     * load.
     */
    private void bindShopInfo(final ShopBean shopinfo) {
        shopView = getLayoutInflater().inflate(ResourceIds.layout.taoui_shop_detail_shop, (ViewGroup) rc_index_goods_detail.getParent(), false);

        shopRoot = (LinearLayout) shopView.findViewById(ResourceIds.id.shop_detail_shop_root);
        ImageView avatarIcon = (ImageView) shopView.findViewById(ResourceIds.id.shop_detail_shop_avatar_iv);
        if (TextUtils.isEmpty(shopinfo.seller_pic_url)) {
            avatarIcon.setImageResource(ResourceIds.drawable.taoui_shop_detail_shop_default_icon);
        } else {
            ImageLoader.loadImage(this, shopinfo.seller_pic_url, ResourceIds.drawable.taoui_shop_detail_shop_default_icon, avatarIcon);
        }
        TextView shopTitleTv = (TextView) shopView.findViewById(ResourceIds.id.shop_detail_shop_tvtitle);

        TextView goodsDetailShopLeft = (TextView) shopView.findViewById(ResourceIds.id.item_goods_detail_shop_left);
        TextView goodsDetailShopMiddle = (TextView) shopView.findViewById(ResourceIds.id.item_goods_detail_shop_middle);
        TextView goodsDetailShopRight = (TextView) shopView.findViewById(ResourceIds.id.item_goods_detail_shop_right);
        TextView item_goods_detail_shop_left_level = (TextView) shopView.findViewById(ResourceIds.id.item_goods_detail_shop_left_level);
        TextView item_goods_detail_shop_middle_level = (TextView) shopView.findViewById(ResourceIds.id.item_goods_detail_shop_middle_level);
        TextView item_goods_detail_shop_right_level = (TextView) shopView.findViewById(ResourceIds.id.item_goods_detail_shop_right_level);

        LinearLayout shopdetail_shop_score_root = (LinearLayout) shopView.findViewById(ResourceIds.id.shop_detail_shop_score_root);

        TextView shopDetailShopTvGoTo = (TextView) shopView.findViewById(ResourceIds.id.shop_detail_shop_tv_goto);
        shopTitleTv.setText(shopinfo.tb_title);

        /*综合体验，服务水平，发货速度*/
        if (TextUtils.isEmpty(shopinfo.shop_item_score) || "0".equals(shopinfo.shop_item_score)) {
            shopdetail_shop_score_root.setVisibility(View.GONE);
        } else {
            shopdetail_shop_score_root.setVisibility(View.VISIBLE);
            goodsDetailShopLeft.setText(shopinfo.shop_item_score);
            goodsDetailShopMiddle.setText(shopinfo.shop_service_score);
            goodsDetailShopRight.setText(shopinfo.shop_delivery_score);
            // 等级 ( 1高; 0平; -1低 )
            setLevelStyle(item_goods_detail_shop_left_level, goodsDetailShopLeft, shopinfo.item_level);
            setLevelStyle(item_goods_detail_shop_middle_level, goodsDetailShopMiddle, shopinfo.service_level);
            setLevelStyle(item_goods_detail_shop_right_level, goodsDetailShopRight, shopinfo.delivery_level);

        }

        ImageView shopDetailShopTitleIcon = (ImageView) shopView.findViewById(ResourceIds.id.shop_detail_shop_sub_title);


        if (!TextUtils.isEmpty(shopinfo.credit_level_icon)) {
            shopDetailShopTitleIcon.setVisibility(View.VISIBLE);
            // 从图标文件名 ..._宽_高.扩展名 中取出宽高
            String creditName = shopinfo.credit_level_icon;
            creditName = creditName.substring(0, creditName.lastIndexOf("_"));
            int startIndex = creditName.lastIndexOf("_") + 1;
            creditName = creditName.substring(startIndex);
            int width = Integer.valueOf(creditName);
            creditName = shopinfo.credit_level_icon;
            creditName = creditName.substring(creditName.lastIndexOf("_") + 1);
            creditName = creditName.substring(0, creditName.lastIndexOf("."));
            int height = Integer.valueOf(creditName);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) shopDetailShopTitleIcon.getLayoutParams();
            param.width = width * 7 / 5;
            param.height = height * 7 / 5;
            shopDetailShopTitleIcon.setLayoutParams(param);

        } else {
            shopDetailShopTitleIcon.setVisibility(View.GONE);
        }
        // The load runs even when the icon URL is empty and the view is hidden; in that case it
        // gets the default drawable.
        ImageLoader.loadImage(this, shopinfo.credit_level_icon, ResourceIds.drawable.taoui_bg_default_iv, shopDetailShopTitleIcon);

        String type = "淘宝";
        // seller_type "0" keeps the first label, and any other value, null included, selects the
        // second. The chosen label goes to the go-to-shop listener.
        if ("0".equals(shopinfo.seller_type)) {
            type = "淘宝";
        } else {
            type = "天猫";
        }
        final String finalType = type;
        shopDetailShopTvGoTo.setOnClickListener(new GotoShopClickListener(this, finalType, shopinfo));

        adapter.addHeaderView(shopView, 1);
    }

    /**
     * Colours the score and its badge by level: "1", "0" and "-1" each have their own colour, text
     * and background, and any other string leaves both views unchanged. A null level throws
     * NullPointerException, as a switch on a null String does.
     */
    private void setLevelStyle(TextView left_level, TextView item, String itemLevel) {
        switch (itemLevel) {
            case "1":
                item.setTextColor(Color.parseColor("#FF754B"));
                left_level.setText("高");
                left_level.setTextColor(Color.parseColor("#FF754B"));
                left_level.setBackground(getResources().getDrawable(ResourceIds.drawable.taoui_shape_circle_height));
                break;
            case "0":
                item.setTextColor(Color.parseColor("#999999"));
                left_level.setText("平");
                left_level.setTextColor(Color.parseColor("#999999"));
                left_level.setBackground(getResources().getDrawable(ResourceIds.drawable.taoui_shape_circle_mid));
                break;
            case "-1":
                item.setTextColor(Color.parseColor("#16D5B8"));
                left_level.setText("低");
                left_level.setTextColor(Color.parseColor("#16D5B8"));
                left_level.setBackground(getResources().getDrawable(ResourceIds.drawable.taoui_shape_circle_low));
                break;
        }
    }

    /**
     * Reuses detailView if it still exists, otherwise inflates a new one. Each call gives the
     * inner list a fresh adapter. A non-empty image list is shown and the web view hidden.
     * Otherwise the web view either loads content as a URL when isTBImgs is true, or renders it as
     * HTML after Util.getNewContent with an empty base URL. The header goes in at index 2.
     */
    private void bindDescription(List<String> descImgs, String content, boolean isTBImgs) {
        if (detailView == null) {
            detailView = getLayoutInflater().inflate(ResourceIds.layout.taoui_shop_detail_webdetail, (ViewGroup) rc_index_goods_detail.getParent(), false);

        }
        TinyWebView2 tinyWeb = (TinyWebView2) detailView.findViewById(ResourceIds.id.progress_webview);
        webRoot = (LinearLayout) detailView.findViewById(ResourceIds.id.ll_web_root);
        //图片详情
        RecyclerView rc_detail_detail = (RecyclerView) detailView.findViewById(ResourceIds.id.rc_detail_detail);
        rc_detail_detail.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter detailAdapter = new IntegralItemAdapter();
        rc_detail_detail.setAdapter(detailAdapter);


        tinyWeb.setProgressbaIsVisible(View.GONE);

        if (descImgs != null && descImgs.size() > 0) {
            tinyWeb.setVisibility(View.GONE);
            detailAdapter.setNewData(descImgs);
        } else {
            detailAdapter.setNewData(null);
            tinyWeb.setVisibility(View.VISIBLE);
            if (isTBImgs) {
                tinyWeb.loadUrl(content);
            } else {
                tinyWeb.loadDataWithBaseURL("", Util.getNewContent(content), "text/html", "utf-8", null);
            }
        }

        adapter.addHeaderView(detailView, 2);
        // The runnable runs 500 ms later on the looper of the thread that created the Handler,
        // here the main thread, giving the new header time to lay out.
        new Handler().postDelayed(new DescriptionBoundRunnable(this), 500);
    }

    /**
     * Shares nothing until shareInfo has arrived. The shared link carries title and subtitle, and
     * a thumbnail only when pic_url is non-empty.
     */
    private void doShare(SHARE_MEDIA platfrom) {
        if (shareInfo != null) {
            UMWeb web = new UMWeb(shareInfo.share_url);
            web.setTitle(shareInfo.title);
            web.setDescription(shareInfo.sub_title);
            if (!TextUtils.isEmpty(shareInfo.pic_url)) {
                web.setThumb(new UMImage(this, shareInfo.pic_url));
            }

            new ShareAction(this).withMedia(web)
                    .setPlatform(platfrom)
                    .setCallback(shareListener)
                    .share();
        }
    }

    @Override
    public void onShareInfoResult(ShareBean shareBean, boolean isSuccess, String msg) {
        if (isSuccess) {
            shareInfo = shareBean;
        } else if (!TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        }
    }

    /**
     * Always hides both loading overlays. Success hides the error views and shows the share
     * controls. On failure, codes -3 and -1 show the no-net view with a retry listener when
     * pageStatus is 0, and otherwise only end the refresh as failed. Codes 10021 to 10024 and
     * 10031 show the no-data view, and any other code changes nothing further.
     */
    private void updateLoadState(boolean isSuccess, int errorCode) {
        RelativeLayout noNetRoot = (RelativeLayout) findViewById(ResourceIds.id.taoui_no_net_root);
        TextView noNetTv = (TextView) findViewById(ResourceIds.id.taoui_no_net_tv);

        RelativeLayout noDataRoot = (RelativeLayout) findViewById(ResourceIds.id.taoui_no_data_root);

        RelativeLayout loadingRoot2 = (RelativeLayout) findViewById(ResourceIds.id.taoui_loading_nobg_root);
        loadingRoot3.setVisibility(View.GONE);
        loadingRoot2.setVisibility(View.GONE);
        if (isSuccess) {
            noDataRoot.setVisibility(View.GONE);
            noNetRoot.setVisibility(View.GONE);

            menuIcon.setVisibility(View.VISIBLE);
            menuIcon2.setVisibility(View.VISIBLE);
            linShare.setVisibility(View.VISIBLE);

        } else {
            menuIcon.setVisibility(View.GONE);
            menuIcon2.setVisibility(View.GONE);

            switch (errorCode) {
                case -3:
                case -1:
                    if (pageStatus == 0) {
                        noNetRoot.setVisibility(View.VISIBLE);
                        noDataRoot.setVisibility(View.GONE);
                        noNetTv.setOnClickListener(new NoNetRetryClickListener(this, noNetRoot, loadingRoot2));
                        linShare.setVisibility(View.GONE);
                    } else {
                        spr.finishRefresh(false);
                    }
                    break;
                case 10021:
                case 10022:
                case 10023:
                case 10024:
                case 10031:
                    noNetRoot.setVisibility(View.GONE);
                    noDataRoot.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onFinishEvent(Event eventEntity) {
        String command = eventEntity.getMessage();
        switch (command) {
            case "finish": //关闭页面
                finish();
                break;
        }
    }

    /**
     * Formats a countdown number as two characters. Values below 10 get a leading zero, for
     * example 7 gives 07. Values from 10 to 99 are used as they are. Values above 99 keep only
     * their first digit followed by two dots, for example 123 gives 1... A negative value also
     * takes the first branch, for example -5 gives 0-5.
     */
    private String formatCountdown(long time) {
        if (time < 10) {
            return "0" + time;
        } else if (time > 99) {
            return String.valueOf(time).charAt(0) + "..";
        } else {
            return String.valueOf(time);
        }
    }

    @Override
    public void onTbGoodDetailResult(TbGoodDetailBean tbGoodDetailBean, boolean b, String msg) {
    }

    @Override
    public void onBalanceTljResult(BalanceTljBean data, boolean isSuccess, int errorCode, String msg) {
        if (isSuccess) {
            String url = data.url;
            if (TextUtils.isEmpty(url)) {
                url = clickUrl;
            }
            exchangeDialog.dismissDialog();
            openUrl(url);
            EventBus.getDefault().post(Event.create("2"));
        } else if (errorCode == 403) {
            AppRouter.openLogin(this, ShopDetailActivity.this.getPageTag());
        } else if (!TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        }
    }
}
