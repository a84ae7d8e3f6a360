/*
 * Shows one product's detail page. A presenter request, chosen by the intent's GoodType, returns
 * the item to onGoodsDetailResult. That method fills a RecyclerView header with the image pager,
 * price and coupon block, title, guide text and bottom buy bar, then starts follow-up requests
 * that are handled by the description, review, share and balance callbacks. goodsDetail, clickUrl,
 * shareBean and the view fields are shared state that those callbacks and the separately defined
 * listeners read through the static access methods, so a successful detail result has to arrive
 * before they are used. Two RxJava timers run on the page: a one-second ticker for the red-packet
 * layout, and a 100 ms campaign countdown that stops on pause and restarts on resume from the
 * saved server time.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.evlaza.library_comres.bean.Detail.TBDescBean;
import com.evlaza.library_comres.bean.Detail.TbGoodDetailBean;
import com.evlaza.library_comres.bean.ShareBean;
import com.evlaza.library_comres.bean.balance.BalanceTljBean;
import com.evlaza.library_comres.utils.Util;
import com.google.android.flexbox.FlexboxLayout;
import com.my.umeng.analytics.MobclickAgent;
import com.my.umeng.socialize.UMShareAPI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.adapter.IntegralItemAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.utils.PostEventUtils.EventHeader;
import com.galnonor.uisdk.utils.PostEventUtils.EventItem;
import com.galnonor.uisdk.utils.PostEventUtils.EventParams;
import com.galnonor.uisdk.weight.BottomWebDialog;

import java.io.Serializable;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.BottomWebDialog2;
import unnamed.CenteredImageSpan;
import unnamed.DetailCountdownSubscriber;
import unnamed.DetailRetryClickListener;
import unnamed.DetailShareClickListener;
import unnamed.DetailShareRootClickListener;
import unnamed.Event;
import unnamed.GoodBuyCallback;
import unnamed.GoodDetailActionListener;
import unnamed.GoodsDetailView;
import unnamed.GoodsShareDialog;
import unnamed.GuideRunnable;
import unnamed.LeftTitleClickListener;
import unnamed.PacketCountdownFormatter;
import unnamed.PriceInfoClickListener;
import unnamed.SearchPresenter;
import unnamed.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.Back3ClickListener;
import unnamed.BackClickListener;
import unnamed.BalanceCouponClickListener;
import unnamed.BalanceExplainClickListener;
import unnamed.BaseDialog;
import unnamed.BottomBarClickListener;
import unnamed.CountdownMapper;
import unnamed.CouponClickListener;
import unnamed.DetailRefreshListener;
import unnamed.DetailScrollListener;
import unnamed.ErrorBackClickListener;
import unnamed.EvalAllClickListener;
import unnamed.EvalClickListener;
import unnamed.ExchangeConfirmDialog;
import unnamed.ExchangeConfirmListener;
import unnamed.ImageLoader;
import unnamed.ImagePageChangeListener;
import unnamed.ImageSizeUtils;
import unnamed.R;
import unnamed.RateDelayRunnable;
import unnamed.RebateExplainClickListener;
import unnamed.RedCouponClickListener;
import unnamed.RedExchangeClickListener;
import unnamed.RightTitleClickListener;
import unnamed.SellerClickListener;
import unnamed.ShareDialog;
import unnamed.ShareIcon1ClickListener;
import unnamed.ShareIcon2ClickListener;
import unnamed.ShowAllGuideSpan;
import unnamed.TickerSubscriber;
import unnamed.TimeFormatUtils;
import unnamed.TitleLongClickListener;
import unnamed.TljCouponClickListener;
import unnamed.ToIndexClickListener;
import unnamed.UiUtils;

/**
 * 商品详情
 */
public class NewGoodDetailActivity extends BaseActivity<GoodsDetailView, SearchPresenter> implements GoodsDetailView {

    /**
     * Intent extra key under which start() stores the GoodType; onCreate reads it back and keeps
     * GoodType.Default when it is absent.
     */
    public static final String PARAMETER_GOOD_TYPE = "parameter_good_type";
    /**
     * Page name placed in every analytics event header and returned by getPageName; openTaobao
     * also hands it to the router.
     */
    public static String pageName = "goodsdetail";

    /**
     * Server time string from the latest successful detail response; onResume feeds it, together
     * with timestampReceivedAt, to TimeFormatUtils.serverTimeNow to restart the campaign
     * countdown.
     */
    public String timestamp;
    public String itemId;
    /**
     * foldedText holds the shortened guide text with its trailing tap span, and fullText holds the
     * untouched text; foldText sets both, and only when the text needs more lines than allowed.
     */
    public SpannableString foldedText;
    public String mallId;
    public SpannableString fullText;
    /**
     * Extra request parameters from the intent's "map" extra, passed unchanged to whichever
     * presenter request loadGoodsData picks; it is null when the caller passed none.
     */
    public HashMap<String, String> extraParams;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout rootLayout;
    public View errorBackView;
    public RelativeLayout noDataRoot;
    /**
     * URL the buy action opens: the coupon click URL when the item has a coupon or a positive tlj
     * face value, otherwise the plain item click URL. bindPriceViews and initBottomBar both assign
     * it by this rule, and onBalanceTljResult falls back to it.
     */
    public String clickUrl;
    public View evalAllRoot;
    /**
     * Review-list web view; onDestroy removes its children, destroys it and nulls the reference.
     */
    public TinyWebView evalWebView;
    /**
     * Subscription of the one-second red-packet ticker; startTicker and stopTicker, both
     * synchronized, replace and clear it, so at most one ticker runs.
     */
    public Subscription timerSubscription;
    public TextView redTimeText;
    public IntegralItemAdapter integralAdapter;
    public View headerView;
    public View webRoot;
    public GoodsShareDialog shareDialog;
    /**
     * Latest detail bean. It is null until the first successful onGoodsDetailResult, and the
     * description, share, buy and balance paths dereference it.
     */
    public GoodsDetailBean goodsDetail;
    public BottomWebDialog bottomWebDialog;
    public BottomWebDialog2 rebateDialog;
    public ExchangeConfirmDialog exchangeDialog;
    /**
     * Description web view, looked up inside the header by fillDescription and destroyed in
     * onDestroy.
     */
    public TinyWebView2 detailWebView;
    public ViewPager imageViewPager;
    public TextView positionText;
    public TextView oldPriceText;    //老价格
    public View guideRoot;
    public TextView guideText;
    /**
     * A nonzero value makes onGoodsDetailResult report failures as a toast, and for codes -1 and
     * -3 only end the refresh instead of showing the no-network state.
     */
    public int retryState;
    /**
     * Set by onShareInfoResult; while it is null, showShareDialog only shows a toast.
     */
    public ShareBean shareBean;  //分享信息
    public ShareDialog shareDialogView;
    /**
     * Mirrors whether fastbuy_item_status is "2". It is set on every successful load and read by
     * listeners through accessFastbuyEnabled.
     */
    public boolean fastbuyEnabled;
    public View redRoot;
    public TextView exchangeText;    //兑换
    public View bottomRoot;
    public View toIndexView;     //首页
    public View shareRoot;       //分享
    public View shareIcon1View;
    public TextView shareText1;
    public TextView shareText2;
    public View shareIcon2View;
    public TextView buyText;
    public TextView subsidyText;     //补贴
    public View fastbuyNextView;
    public View buyRoot;
    /**
     * Campaign end time from the bean, expected as "yyyy-MM-dd HH:mm:ss" by startCountdownFrom; if
     * it does not parse, no countdown starts.
     */
    public String campaignEnd;
    /**
     * Path and fixed query of the detail request built by buildMtopUrl; the encoded data parameter
     * is appended directly after "data=".
     */
    public String mtopUrlPrefix = "/h5/mtop.taobao.detail.getdetail/6.0/?jsv=2.4.8&appKey=12574478&api=mtop.taobao.detail.getdetail&v=6.0&data=";
    /**
     * Defaults to Default, so a launch without the type extra uses the getWithMap request.
     */
    public GoodType goodType = GoodType.Default;
    public TitleHolder titleHolder = new TitleHolder();
    public CountdownHolder countdownHolder = new CountdownHolder();
    /**
     * Fixed price explanation text whose numbered points are separated by HTML <br/> tags rather
     * than newlines.
     */
    public final String description = "1、通过优选乐购前往淘宝购买商品后，返回本平台可查看订单补贴，确认收货后补贴到账可提现<br/>2、价格说明<br/>1)、折扣值=（淘宝在售价-可用优惠券-优选乐购预估补贴）/淘宝在售价；<br/>2)、淘宝在售价：指商品在淘宝平台的售价，并非原价或商品实际成交价。因用户可能使用红包、购物券、购物津贴、店铺红包等用户权益，会影响商品实际成交价；<br/>3)、优选乐购补贴：因订单退换货等可致实际补贴与预估存在差异，顾折扣值亦为预估；<br/>4)、预估到手价=（淘宝在售价-可用优惠券-优选乐购预估补贴），补贴金额按券后实际支付金额计算。";
    public EvalViewHolder evalHolder = new EvalViewHolder();
    /**
     * Set in onPause so that the next onResume knows it follows a pause; onResume clears it again
     * after restarting the countdown.
     */
    public boolean resumed = false;
    /**
     * SystemClock.elapsedRealtime() taken when timestamp was stored. The clock is monotonic, so
     * the time elapsed since the response can be measured even if the device clock is changed.
     */
    private long timestampReceivedAt;

    /**
     * Closes the review overlay and restores the status bar mode that loadEvalWeb switched.
     */
    private void hideEvalWeb() {
        StatusBarUtil.setStatusBarMode(this, false);
        evalAllRoot.setVisibility(View.GONE);
    }

    /**
     * The overlay root gets its own click listener, and onBackPressed checks this same view's
     * visibility.
     */
    private void initEvalView() {
        evalAllRoot = findViewById(R.id.con_eval_all);
        evalAllRoot.setOnClickListener(new EvalAllClickListener(this));
        evalWebView = (TinyWebView) findViewById(R.id.webView_eval);
    }

    /**
     * ------------------------------- RecyclerView-------------------------------
     */
    private void initRecyclerView() {
        // Sets up the pull-to-refresh list whose adapter items are description images. The whole
        // product header (pager, prices, seller, reviews) is inflated as the adapter's header
        // view, so every later header lookup goes through headerView. Load-more stays disabled, so
        // pulling down is the only refresh gesture.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_pic);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        integralAdapter = new IntegralItemAdapter();
        recyclerView.setAdapter(integralAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new DetailRefreshListener(this));
        recyclerView.addOnScrollListener(new DetailScrollListener(this));
        // Inflated without a parent so the adapter can attach it; this has to run before any bind
        // method, since they all look up views inside headerView.
        headerView = getLayoutInflater().inflate(R.layout.taoui_good_detail, null, false);
        integralAdapter.addHeaderView(headerView);
    }

    /**--------------------- InitViews ---------------------**/
    private void initTitleBar() {
        // Pads the three status-bar spacer views to the real status bar height and wires the back,
        // tab and share buttons. The page starts with the first title bar opaque, the second one
        // transparent and the left tab selected.
        View statusBarView = findViewById(R.id.status_bar_view);
        View statusBarView2 = findViewById(R.id.status_bar_view2);
        View statusBarView3 = findViewById(R.id.status_bar_view3);
        ViewGroup.LayoutParams statusLayoutParams = statusBarView.getLayoutParams();
        statusLayoutParams.height = Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(statusLayoutParams);
        statusLayoutParams = statusBarView2.getLayoutParams();
        statusLayoutParams.height = Util.getStatusBarHeight(this);
        statusBarView2.setLayoutParams(statusLayoutParams);
        statusLayoutParams = statusBarView3.getLayoutParams();
        statusLayoutParams.height = Util.getStatusBarHeight(this);
        statusBarView3.setLayoutParams(statusLayoutParams);
        titleHolder.titleRoot1 = findViewById(R.id.rel_title1);
        titleHolder.titleRoot2 = findViewById(R.id.lin_title2);

        titleHolder.leftTitleText = (TextView) findViewById(R.id.tv_title_l);
        titleHolder.leftIndicator = findViewById(R.id.v_shop_l);
        titleHolder.rightTitleText = (TextView) findViewById(R.id.tv_title_r);
        titleHolder.rightIndicator = findViewById(R.id.v_detail_r);

        titleHolder.shareIcon1 = findViewById(R.id.iv_share1);
        titleHolder.shareIcon2 = findViewById(R.id.iv_share2);

        titleHolder.leftTitleText.setOnClickListener(new LeftTitleClickListener(this));
        titleHolder.rightTitleText.setOnClickListener(new RightTitleClickListener(this));

        // Both back arrows share one listener; the third back arrow gets a separate one.
        View.OnClickListener backListener = new BackClickListener(this);
        findViewById(R.id.iv_back1).setOnClickListener(backListener);
        findViewById(R.id.iv_back2).setOnClickListener(backListener);
        findViewById(R.id.iv_back3).setOnClickListener(new Back3ClickListener(this));

        View.OnClickListener shareListener = new DetailShareClickListener(this);
        titleHolder.shareIcon1.setOnClickListener(shareListener);
        titleHolder.shareIcon2.setOnClickListener(shareListener);

        titleHolder.titleRoot2.setAlpha(0);
        titleHolder.titleRoot1.setAlpha(1);
        switchTabStyle(0);
    }

    /**
     * Opens the review-list overlay for the current item's Taobao id and switches the status bar
     * mode; hideEvalWeb reverses both. It needs goodsDetail, and buildRateListUrl returns null
     * when that id is empty.
     */
    private void loadEvalWeb() {
        evalAllRoot.setVisibility(View.VISIBLE);
        evalWebView.setProgressbaIsVisible(View.GONE);
        String url = this.buildRateListUrl(goodsDetail.tb_item_id);
        evalWebView.loadUrl(url);
        StatusBarUtil.setStatusBarMode(this, true);
    }

    /*-------------------------------------------- 兑换 --------------------------------------------*/
    private void showExchangeDialog() {
        // Creates the confirm dialog once and registers it through addDialog. Later calls reuse
        // it, but the message and confirm listener are set again on every call.
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeConfirmDialog(this);
            addDialog(exchangeDialog);
        }
        String message = "是否确定兑换该商品的淘礼金红包，确定后将不能使用余额提现或兑换其他商品红包~";
        exchangeDialog.setMessage(message);
        exchangeDialog.setOnConfirmListener(new ExchangeConfirmListener(this));
        exchangeDialog.show();
    }

    /*-------------------------------------------- Ticker --------------------------------------------*/
    private synchronized void startTicker() {
        // Stopping first makes a second call replace the ticker rather than add another. The first
        // tick comes after one second; each tick is turned into text by PacketCountdownFormatter
        // on an IO thread and delivered to TickerSubscriber on the main thread.
        stopTicker();
        timerSubscription = Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(new PacketCountdownFormatter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TickerSubscriber(this));
    }

    /**
     * Only unsubscribes; the subscription reference stays set. startCountdownFrom calls this
     * before creating a new one.
     */
    private void stopCountdown() {
        if (countdownHolder.subscription != null) {
            countdownHolder.subscription.unsubscribe();
        }
    }

    private synchronized void stopTicker() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    /**
     * The public static access methods below let the separately defined listener, callback and
     * runnable classes, which are built with this activity, reach its fields and private methods.
     * Each one only returns, assigns or forwards, with no logic of its own.
     */
    public static GoodsDetailBean accessGoodsDetail(NewGoodDetailActivity activity) {
        return activity.goodsDetail;
    }

    public static BottomWebDialog accessBottomWebDialog(NewGoodDetailActivity activity) {
        return activity.bottomWebDialog;
    }

    public static boolean accessFastbuyEnabled(NewGoodDetailActivity activity) {
        return activity.fastbuyEnabled;
    }

    public static String accessClickUrl(NewGoodDetailActivity activity) {
        return activity.clickUrl;
    }

    public static TextView accessGuideText(NewGoodDetailActivity activity) {
        return activity.guideText;
    }

    public static void accessNoOp(NewGoodDetailActivity activity) {
        activity.noOp();
    }

    public static void accessShowExchangeDialog(NewGoodDetailActivity activity) {
        activity.showExchangeDialog();
    }

    /**
     * This method and accessIsFastClickForEval both delegate to the same inherited isDoubleClick
     * check.
     */
    public static boolean accessIsFastClick(NewGoodDetailActivity activity) {
        return activity.isDoubleClick();
    }

    public static String accessItemId(NewGoodDetailActivity activity) {
        return activity.itemId;
    }

    public static SearchPresenter accessPresenter(NewGoodDetailActivity activity) {
        return activity.presenter;
    }

    public static LinearLayout accessRootLayout(NewGoodDetailActivity activity) {
        return activity.rootLayout;
    }

    public static View accessWebRoot(NewGoodDetailActivity activity) {
        return activity.webRoot;
    }

    public static boolean accessIsFastClickForEval(NewGoodDetailActivity activity) {
        return activity.isDoubleClick();
    }

    public static void accessLoadEvalWeb(NewGoodDetailActivity activity) {
        activity.loadEvalWeb();
    }

    public static CountdownHolder accessCountdownHolder(NewGoodDetailActivity activity) {
        return activity.countdownHolder;
    }

    public static SmartRefreshLayout accessRefreshLayout(NewGoodDetailActivity activity) {
        return activity.refreshLayout;
    }

    public static void accessStopCountdown(NewGoodDetailActivity activity) {
        activity.stopCountdown();
    }

    public static SpannableString accessFullText(NewGoodDetailActivity activity) {
        return activity.fullText;
    }

    public static TextView accessRedTimeText(NewGoodDetailActivity activity) {
        return activity.redTimeText;
    }

    public static void accessStopTicker(NewGoodDetailActivity activity) {
        activity.stopTicker();
    }

    public static GoodsShareDialog accessShareDialog(NewGoodDetailActivity activity) {
        return activity.shareDialog;
    }

    public static TitleHolder accessTitleHolder(NewGoodDetailActivity activity) {
        return activity.titleHolder;
    }

    public static RecyclerView accessRecyclerView(NewGoodDetailActivity activity) {
        return activity.recyclerView;
    }

    public static void accessHideEvalWeb(NewGoodDetailActivity activity) {
        activity.hideEvalWeb();
    }

    /**
     * 获取RecyclerView 滚动的距离
     *
     * @return 滚动距离，无法计算时为 -1
     */
    public int getScrollDistance() {
        // Estimates the list's scroll offset in pixels. It treats position 0 as the header and
        // assumes every later item has the height of the first visible one. Example: header 800
        // px, items 300 px, first visible position 3 with top -50: 300 × 2 + 800 + 50 = 1450. With
        // the header still at the top and its top at -120, the result is 120.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemPosition = layoutManager.findFirstVisibleItemPosition();
        View itemView = layoutManager.findViewByPosition(itemPosition);
        // The layout manager may have no view for that position yet, for instance before the first
        // layout, so -1 signals that no distance could be computed.
        if (itemView == null) return -1;
        int itemHeight;
        if (itemPosition > 0) {
            itemHeight = itemView.getHeight();
            int headHeight = headerView.getHeight();
            return itemHeight * (itemPosition - 1) + headHeight - itemView.getTop();
        } else {
            return -itemView.getTop();
        }
    }

    /**
     * --------------------- Sharing ---------------------
     */
    public void showShareDialog() {
        // Without share info, meaning no successful onShareInfoResult yet, only a toast appears.
        // The dialog is built once from the shareBean present at that moment and then reused, so
        // share info that arrives later does not reach a dialog that already exists.
        if (shareBean != null) {
            if (shareDialogView == null) {
                shareDialogView = new ShareDialog(this, shareBean);
                shareDialogView.setEventInfo(pageId, sourcePage);
                addDialog(shareDialogView);
            }
            shareDialogView.show();
        } else {
            showShortToast("网络错误,无法分享");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that share flows started from this page
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //如果当前显示的是评论页面，则先关闭评论页面
        if (evalAllRoot.getVisibility() == View.VISIBLE) {
            // Back first dismisses the review overlay and stops there, so no cancel event is sent
            // and the page stays open.
            hideEvalWeb();
            return;
        }
        // The cancel event carries the pageId set by the last onResume, which pairs it with that
        // visit's enter event.
        EventHeader header = new EventHeader(pageName, pageId, "1", sourcePage, "2");
        EventParams params = new EventParams();
        PostEventUtils.postEvent(new EventItem(header, "systemcancel", params), true);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before the first load because loadGoodsData uses itemId, goodType and
        // extraParams. start() never puts "mallid", so mallId stays null unless another caller
        // supplies that extra.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_shop_detail_new);
        StatusBarUtil.setStatusBarMode(this, false);
        // Registered here and unregistered in onDestroy; onEvent closes the page when a "finish"
        // message is posted.
        EventBus.getDefault().register(this);
        itemId = getIntent().getStringExtra("id");
        mallId = getIntent().getStringExtra("mallid");
        Serializable type = getIntent().getSerializableExtra(PARAMETER_GOOD_TYPE);
        if (type != null) {
            goodType = (GoodType) type;
        }
        // Unchecked cast of the serializable extra; when the extra is absent the result is null
        // and is passed along as it is.
        extraParams = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        initTitleBar();
        initRecyclerView();
        initLoadingViews();
        noNetText.setOnClickListener(new DetailRetryClickListener(this));
        initEvalView();
        loadGoodsData(true);
    }

    @Override
    public void onDestroy() {
        // Releases the event bus registration and the share SDK, then the two web views (children
        // removed first, references nulled), then both timers, so that no later tick reaches the
        // torn-down page.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
        if (detailWebView != null) {
            detailWebView.removeAllViews();
            detailWebView.destroy();
            detailWebView = null;
        }
        if (evalWebView != null) {
            evalWebView.removeAllViews();
            evalWebView.destroy();
            evalWebView = null;
        }
        stopCountdown();
        stopTicker();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the campaign countdown stops here; the red-packet ticker keeps running until
        // onDestroy or the next startTicker.
        stopCountdown();
        resumed = true;
        // Uses the pageId set by the matching onResume, so the enter and exit events of one visit
        // share an id.
        EventHeader header = new EventHeader(pageName, pageId, "1", sourcePage, "2");
        EventParams params = new EventParams();
        PostEventUtils.postEvent(new EventItem(header, "exit", params), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "eb_product-detail");
        // A fresh id is created for each visit; onPause and onBackPressed reuse it.
        pageId = String.valueOf(System.currentTimeMillis());
        // The flag is set only in onPause, so the countdown restarts after a pause but not on the
        // first resume. onCreate's data load starts it instead. The restart uses the server
        // timestamp from the last detail response, advanced by the time elapsed since then.
        if (resumed) {
            startCountdownFrom(TimeFormatUtils.serverTimeNow(timestamp, timestampReceivedAt));
            resumed = false;
        }
        EventHeader header = new EventHeader(pageName, pageId, "0", sourcePage, "2");
        EventParams params = new EventParams();
        params.itemid = this.itemId;
        params.mallid = this.mallId;
        // The enter event also carries the item id, mall id and configured pid, which the exit and
        // cancel events lack.
        params.pid = AppConfigManager.getInstance().getPid();
        PostEventUtils.postEvent(new EventItem(header, "enter", params), true);
    }

    public static BottomWebDialog accessSetBottomWebDialog(NewGoodDetailActivity activity, BottomWebDialog dialog) {
        activity.bottomWebDialog = dialog;
        return dialog;
    }

    public static String accessBuildRateListUrl(NewGoodDetailActivity activity, String tbItemId) {
        return activity.buildRateListUrl(tbItemId);
    }

    //根据不同的商品来源，采用不同的API加载商品详情
    private void loadGoodsData(boolean showAnim) {
        // Picks the presenter request by goodType: TaoBaoGood uses putWithMap, BalanceGood uses
        // postWithMap, and any other value uses getWithMap. showAnim only decides whether the
        // full-page loading state is shown first.
        if (showAnim) {
            setLoadingState(STATE_LOADING);
        }
        switch (goodType) {
            case TaoBaoGood:
                presenter.putWithMap(itemId, extraParams);
                break;
            case BalanceGood:
                presenter.postWithMap(itemId, extraParams);
                break;
            default:
                presenter.getWithMap(itemId, extraParams);
                break;
        }
    }

    /**
     * Binds the price area in one of two layouts. item_show_type 2 shows the red-packet price
     * block and starts the ticker. Any other value shows the normal price, subsidy, balance,
     * explanation and coupon rows, and also picks clickUrl. goodsDetail must already hold this
     * same bean, since isBalance() is read from it.
     */
    private void bindPriceViews(GoodsDetailBean bean) {
        rootLayout = (LinearLayout) headerView.findViewById(R.id.lin_root);
        webRoot = headerView.findViewById(R.id.ll_web_root);
        imageViewPager = (ViewPager) headerView.findViewById(R.id.shopdetail_view_pager);
        positionText = (TextView) headerView.findViewById(R.id.shopdetail_tv_position);
        View countdownRoot = headerView.findViewById(R.id.lin_countdown_time);
        ImageView campaignImage = (ImageView) headerView.findViewById(R.id.iv_campaign);
        countdownHolder.hourText = (TextView) headerView.findViewById(R.id.tv_ct_hour);
        countdownHolder.minuteText = (TextView) headerView.findViewById(R.id.tv_ct_minute);
        countdownHolder.secondText = (TextView) headerView.findViewById(R.id.tv_ct_second);
        countdownHolder.millisecondText = (TextView) headerView.findViewById(R.id.tv_ct_millisecond);
        // Stored for startCountdownFrom, which parses it whenever the countdown is restarted.
        campaignEnd = bean.campaign_end;
        View zeroYuanRoot = headerView.findViewById(R.id.lin_0yuan_size);
        TextView zeroYuanText = (TextView) headerView.findViewById(R.id.tv_0yuan_text);
        TextView zeroYuanPersonText = (TextView) headerView.findViewById(R.id.tv_0yuan_person_size);
        LinearLayout contentRoot = (LinearLayout) headerView.findViewById(R.id.lin_content);
        LinearLayout priceRoot = (LinearLayout) headerView.findViewById(R.id.lin_price);
        TextView priceText = (TextView) headerView.findViewById(R.id.shopdetail_tv_price);
        TextView saleNumText = (TextView) headerView.findViewById(R.id.shopdetail_tv_salenum);
        TextView couponTipText = (TextView) headerView.findViewById(R.id.shopdetail_tv_coupontip);
        ((TextView) headerView.findViewById(R.id.tv_0_zt_price)).setVisibility(View.GONE);
        saleNumText.setText(bean.volume_txt);
        oldPriceText = (TextView) headerView.findViewById(R.id.shopdetail_tv_oldprice);
        TextView shoppingPersonText = (TextView) headerView.findViewById(R.id.tv_shopping_person_size);
        shoppingPersonText.setText(bean.campaign_volume_txt);
        LinearLayout exclusiveRoot = (LinearLayout) headerView.findViewById(R.id.lin_exclusive_text);
        TextView exclusiveText = (TextView) headerView.findViewById(R.id.tv_exclusive_text);
        View tljCouponRoot = headerView.findViewById(R.id.con_coupon_tlj);
        TextView couponText = (TextView) headerView.findViewById(R.id.tv_coupon_text);
        TextView couponSizeText = (TextView) headerView.findViewById(R.id.tv_coupon_size);
        TextView couponAllText = (TextView) headerView.findViewById(R.id.tv_coupon_all);
        View gotoCouponRoot = headerView.findViewById(R.id.shopdetail_tv_goto_coupon_root);
        View couponBalanceRoot = headerView.findViewById(R.id.shopdetail_coupon_balance);
        TextView orderSubsidyText = (TextView) headerView.findViewById(R.id.tv_subsidy);
        TextView priceExplainText = (TextView) headerView.findViewById(R.id.tv_price_explain);
        View explainRoot = headerView.findViewById(R.id.con_expalin);
        ImageView explainImage = (ImageView) headerView.findViewById(R.id.iv_explain);
        View explainClickView = headerView.findViewById(R.id.v_explain_click);
        TextView explainTipText = (TextView) headerView.findViewById(R.id.tv_e_1);
        TextView platformRebateText = (TextView) headerView.findViewById(R.id.tv_platform_rebate);
        View subsidyRoot = headerView.findViewById(R.id.lin_subsidy);
        TextView balanceText = (TextView) headerView.findViewById(R.id.tv_balance);
        View redPriceRoot = headerView.findViewById(R.id.con_red_price);
        TextView redPriceText = (TextView) headerView.findViewById(R.id.tv_red_price);
        TextView redOldPriceText = (TextView) headerView.findViewById(R.id.tv_red_price_old);
        ImageView promotionIcon = (ImageView) headerView.findViewById(R.id.iv_promotion_icon);
        TextView redPacketText = (TextView) headerView.findViewById(R.id.tv_red_p);
        redTimeText = (TextView) headerView.findViewById(R.id.tv_red_time);
        View couponRedRoot = headerView.findViewById(R.id.lin_coupon_red);
        TextView couponRedText = (TextView) headerView.findViewById(R.id.tv_coupon_red);
        TextView couponSubRedText = (TextView) headerView.findViewById(R.id.tv_coupon_sub_red);
        evalHolder.root = headerView.findViewById(R.id.con_eval);
        // Each money parse falls back to 0 on null or malformed text; for example, a coupon_money
        // of "abc" gives 0, so the item counts as having no coupon and its coupon row stays
        // hidden.
        float couponMoney;
        try {
            couponMoney = Float.valueOf(bean.coupon_money);
        } catch (Exception e) {
            e.printStackTrace();
            couponMoney = 0.0F;
        }
        float tljFace;
        try {
            tljFace = Float.valueOf(bean.tlj_per_face);
        } catch (Exception e) {
            e.printStackTrace();
            tljFace = 0.0F;
        }
        float rebateMoney;
        try {
            rebateMoney = Float.valueOf(bean.rebate_money);
        } catch (Exception e) {
            e.printStackTrace();
            rebateMoney = 0.0F;
        }
        float finalPrice = 0.0F;
        try {
            finalPrice = Float.valueOf(bean.zk_final_price);
        } catch (Exception e) {}
        float reservePrice = 0.0F;
        try {
            reservePrice = Float.valueOf(bean.reserve_price);
        } catch (Exception e) {}
        float afterRebatePrice = 0.0F;
        try {
            afterRebatePrice = Float.valueOf(bean.after_rebate_price);
        } catch (Exception e) {}
        try {
            Float.valueOf(bean.discount_price).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean.item_show_type == 2) {
            redPriceRoot.setVisibility(View.VISIBLE);
            couponRedRoot.setVisibility(View.VISIBLE);
            countdownRoot.setVisibility(View.GONE);
            zeroYuanRoot.setVisibility(View.GONE);
            priceRoot.setVisibility(View.GONE);
            exclusiveRoot.setVisibility(View.GONE);
            subsidyRoot.setVisibility(View.GONE);
            gotoCouponRoot.setVisibility(View.GONE);
            couponBalanceRoot.setVisibility(View.GONE);
            tljCouponRoot.setVisibility(View.GONE);
            explainRoot.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.activity_icon)) {
                ImageLoader.loadImage(this, bean.activity_icon, R.drawable.taoui_bg_default_iv, ImageView.ScaleType.FIT_CENTER, promotionIcon);
            }
            redPriceText.setText(bean.after_rebate_price);
            // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, so the old price is drawn struck through.
            redOldPriceText.getPaint().setFlags(16);
            // The struck price is the first of the final and reserve prices that is higher than
            // the after-rebate price. Example: after 19.9 and final 29.9 shows ¥29.9. After 19.9,
            // final 19.9 and reserve 39 shows ¥39. If neither price is higher, the old price is
            // hidden.
            if (afterRebatePrice < finalPrice) {
                redOldPriceText.setVisibility(View.VISIBLE);
                redOldPriceText.setText("¥" + bean.zk_final_price);
            } else if (afterRebatePrice < reservePrice) {
                redOldPriceText.setVisibility(View.VISIBLE);
                redOldPriceText.setText("¥" + bean.reserve_price);
            } else {
                redOldPriceText.setVisibility(View.GONE);
            }
            redPacketText.setText("可用红包" + bean.remain_packet + "元");
            // The red-packet layout is the only branch here that starts the one-second ticker.
            startTicker();
            couponRedText.setText(bean.coupon_txt);
            couponSubRedText.setText(bean.coupon_sub_txt);
            couponRedRoot.setOnClickListener(new RedCouponClickListener(this));
        } else {
            redPriceRoot.setVisibility(View.GONE);
            couponRedRoot.setVisibility(View.GONE);
            if (TextUtils.isEmpty(bean.rebate_money_platform)) {
                platformRebateText.setVisibility(View.GONE);
            } else {
                platformRebateText.setVisibility(View.VISIBLE);
                platformRebateText.setText("平台补贴" + bean.rebate_money_platform + "元");
            }
            // A coupon or a positive tlj face value sends the buyer through the coupon link; with
            // neither, the plain item link is used. initBottomBar repeats this choice.
            if (!(couponMoney > 0.0F) && !(tljFace > 0.0F)) {
                clickUrl = bean.item_click_url;
            } else {
                clickUrl = bean.coupon_click_url;
            }
            if (afterRebatePrice < finalPrice) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText("¥" + bean.zk_final_price);
            } else if (afterRebatePrice < reservePrice) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText("¥" + bean.reserve_price);
            } else {
                oldPriceText.setVisibility(View.GONE);
            }
            if (rebateMoney > 0.0F) {
                orderSubsidyText.setText("下单补贴" + bean.rebate_money + "元");
                orderSubsidyText.setVisibility(View.VISIBLE);
                subsidyRoot.setVisibility(View.VISIBLE);
            } else {
                orderSubsidyText.setVisibility(View.GONE);
                subsidyRoot.setVisibility(View.GONE);
            }
            // isBalance() is read from goodsDetail, not from bean. onGoodsDetailResult assigns
            // goodsDetail = bean before calling this method, so both refer to the same object.
            if (goodsDetail.isBalance()) {
                balanceText.setVisibility(View.VISIBLE);
                balanceText.setText("余额抵" + bean.discount_price + "元");
            } else {
                balanceText.setVisibility(View.GONE);
            }
            // Balance items always get the balance explanation. Otherwise the rebate explanation
            // appears only when the rebate is positive, and with neither the row is hidden.
            if (goodsDetail.isBalance()) {
                explainRoot.setVisibility(View.VISIBLE);
                explainTipText.setText("提示：部分红包和购物券会影响补贴金额，");
                explainClickView.setOnClickListener(new BalanceExplainClickListener(this));
                ImageLoader.loadImage(this, "", R.drawable.taoui_step_balance, explainImage);
            } else if (rebateMoney > 0.0F) {
                explainRoot.setVisibility(View.VISIBLE);
                explainTipText.setText("提示：部分红包和购物券会影响优选乐购专属优惠，");
                explainClickView.setOnClickListener(new RebateExplainClickListener(this));
                ImageLoader.loadImage(this, "", R.drawable.taoui_step_rebate, explainImage);
            } else {
                explainRoot.setVisibility(View.GONE);
            }
            // The label of the price explanation link depends only on the balance flag.
            priceExplainText.setText(!goodsDetail.isBalance() ? "补贴怎么给" : "价格说明");
            priceExplainText.setOnClickListener(new PriceInfoClickListener(this));
            if (afterRebatePrice < finalPrice) {
                couponTipText.setText("到手");
            } else {
                couponTipText.setText("");
            }
            priceText.setText(bean.after_rebate_price);
            countdownRoot.setVisibility(View.GONE);
            zeroYuanRoot.setVisibility(View.GONE);
            // A negative 16 dp top margin pulls the content block up over the view above it, and
            // the block gets the banner background.
            contentRoot.setBackgroundResource(R.drawable.taoui_shop_detail_bannner_bg);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentRoot.getLayoutParams();
            layoutParams.topMargin = -ImageLoader.dp2px(this, 16.0F);
            contentRoot.setLayoutParams(layoutParams);
            priceRoot.setVisibility(View.VISIBLE);
            shoppingPersonText.setVisibility(View.GONE);
            saleNumText.setVisibility(View.VISIBLE);
            exclusiveRoot.setVisibility(View.GONE);
            // The tlj row takes priority over both coupon rows. Example: tlj_per_face "5" with
            // coupon_money "10" gives "5元专享红包+10元独家券"; with no coupon the text is only "5元专享红包".
            if (tljFace > 0.0F) {
                gotoCouponRoot.setVisibility(View.GONE);
                couponBalanceRoot.setVisibility(View.GONE);
                tljCouponRoot.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder(bean.tlj_per_face);
                builder.append("元专享红包");
                if (couponMoney > 0.0F) {
                    builder.append("+");
                    builder.append(bean.coupon_money);
                    builder.append("元独家券");
                }
                couponText.setText(builder.toString());
                couponSizeText.setText("（限量" + bean.tlj_total_num + "件）");
                couponAllText.setText(bean.total_coupon_money);
            } else if (couponMoney > 0.0F) {
                tljCouponRoot.setVisibility(View.GONE);
                if (goodsDetail.isBalance()) {
                    gotoCouponRoot.setVisibility(View.GONE);
                    couponBalanceRoot.setVisibility(View.VISIBLE);
                    TextView balanceCouponText = (TextView) headerView.findViewById(R.id.shopdetail_tv_coupon_blance);
                    TextView balanceCouponTimeText = (TextView) headerView.findViewById(R.id.shopdetail_tv_coupon_time_blance);
                    balanceCouponText.setText(bean.coupon_money + "元优惠券");
                    // The dates are parsed and reformatted with the same yyyy.MM.dd pattern, so
                    // the server strings must already use that form; a ParseException leaves the
                    // validity text unchanged.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                    try {
                        balanceCouponTimeText.setText("使用期限:" + format.format(format.parse(bean.coupon_starttime))
                                + "-" + format.format(format.parse(bean.coupon_endtime)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    gotoCouponRoot.setVisibility(View.VISIBLE);
                    couponBalanceRoot.setVisibility(View.GONE);
                    ((TextView) headerView.findViewById(R.id.shopdetail_tv_coupon))
                            .setText(bean.coupon_money + "元优惠券");
                    TextView couponTimeText = (TextView) headerView.findViewById(R.id.shopdetail_tv_coupon_time);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                    try {
                        couponTimeText.setText("使用期限:" + format.format(format.parse(bean.coupon_starttime))
                                + "-" + format.format(format.parse(bean.coupon_endtime)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                gotoCouponRoot.setVisibility(View.GONE);
                couponBalanceRoot.setVisibility(View.GONE);
                tljCouponRoot.setVisibility(View.GONE);
            }
            // All three listeners are attached whichever coupon row is visible; hidden rows
            // receive no taps.
            tljCouponRoot.setOnClickListener(new TljCouponClickListener(this));
            gotoCouponRoot.setOnClickListener(new CouponClickListener(this));
            couponBalanceRoot.setOnClickListener(new BalanceCouponClickListener(this));
            // Sets the strike-through flag (16) on the normal layout's old price.
            oldPriceText.getPaint().setFlags(16);
        }
    }

    /*-------------------------------------------- Eval --------------------------------------------*/
    private String buildRateListUrl(String tbItemId) {
        // Returns null for an empty id, and loadEvalWeb passes that null straight to loadUrl.
        if (TextUtils.isEmpty(tbItemId)) {
            return null;
        }
        return "https://h5.m.taobao.com/app/rate/www/rate-list/index.html?auctionNumId=" + tbItemId;
    }

    /**
     * Built once and registered through addDialog. The confirm callback is replaced on every call
     * so that it carries the latest url. onBalanceTljResult calls this with an empty url on code
     * 403.
     */
    private void showRebateDialog(String url) {
        if (rebateDialog == null) {
            rebateDialog = new BottomWebDialog2(this);
            addDialog(rebateDialog);
        }
        rebateDialog.setOnConfirmListener(new GoodBuyCallback(this, url));
        rebateDialog.show();
    }

    //根据服务器时间开启活动倒计时，活动已结束时返回false
    private boolean startCountdownFrom(String serverTime) {
        // Computes the remaining time and starts a 100 ms tick stream whose first item is emitted
        // immediately; CountdownMapper receives the total tick count. Example: end 10:00:00.000
        // and now 09:59:30.250 leave 29750 ms, which is 297 ticks. A campaignEnd that does not
        // parse leaves endTime at 0, and a non-numeric serverTime falls back to the device clock.
        stopCountdown();
        long endTime;
        try {
            endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(campaignEnd).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            endTime = 0L;
        }
        long nowTime;
        try {
            nowTime = Long.valueOf(serverTime);
        } catch (NumberFormatException e) {
            nowTime = System.currentTimeMillis();
            e.printStackTrace();
        }
        // endTime 0 means the end time did not parse, so false is returned with the old countdown
        // already stopped. An endTime equal to now still starts a countdown with 0 ticks.
        if (endTime != 0L && endTime >= nowTime) {
            long ticks = (endTime - nowTime) / 100L;
            countdownHolder.subscription = Observable.interval(0L, 100L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .map(new CountdownMapper(this, ticks))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DetailCountdownSubscriber(this));
            return true;
        }
        return false;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public void initLoadingViews() {
        // Adds the no-data panel and an error-state back button on top of the base loading views;
        // setLoadingState relies on both being found here.
        super.initLoadingViews();
        noDataRoot = (RelativeLayout) findViewById(R.id.taoui_no_data_root);
        errorBackView = findViewById(R.id.iv_back_error);
        errorBackView.setOnClickListener(new ErrorBackClickListener(this));
    }

    public static void accessFoldText(NewGoodDetailActivity activity, TextView view, int maxLines, String text) {
        activity.foldText(view, maxLines, text);
    }

    @Override
    public void setLoadingState(int state) {
        super.setLoadingState(state);
        // noDataRoot is null until initLoadingViews has run, hence the check. The error back
        // button is used without a check, so initLoadingViews must have run before any state
        // change.
        RelativeLayout layout = noDataRoot;
        if (layout != null) {
            // The no-data panel is visible only in STATE_CONTENT, which onGoodsDetailResult
            // selects for error codes 10021–10024 and 10031.
            if (state == STATE_CONTENT) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
        // The extra back button appears only in the no-network state.
        if (state == STATE_NO_NET) {
            errorBackView.setVisibility(View.VISIBLE);
        } else {
            errorBackView.setVisibility(View.GONE);
        }
    }

    /*-------------------------------------------- Data --------------------------------------------*/
    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    public static void accessShowRebateDialog(NewGoodDetailActivity activity, String url) {
        activity.showRebateDialog(url);
    }

    /**
     * Builds the detail request URL for a Taobao item id: the host string resource, then
     * mtopUrlPrefix, then the encoded JSON. For an empty id it returns an empty string, which
     * onGoodsDetailResult still passes to searchGoods.
     */
    private String buildMtopUrl(String tbItemId) {
        if (!TextUtils.isEmpty(tbItemId)) {
            // The item id replaces the "****" placeholder in the JSON template, and the whole JSON
            // is URL-encoded and appended to mtopUrlPrefix.
            // The host of the Taobao detail call is a setting (goods_tb_detail_host).
            return getString(R.string.goods_tb_detail_host) + mtopUrlPrefix + URLEncoder.encode("{\"exParams\":\"{\\\"id\\\":\\\"586823997765\\\",\\\"item_id\\\":\\\"590581552951\\\"}\",\"itemNumId\":\"****\"}"
                    .replace("****", tbItemId));
        }
        return "";
    }

    public static void accessLoadGoodsData(NewGoodDetailActivity activity, boolean showAnim) {
        activity.loadGoodsData(showAnim);
    }

    public static String accessFormatCountNumber(NewGoodDetailActivity activity, long number) {
        return activity.formatCountNumber(number);
    }

    public static GoodsShareDialog accessSetShareDialog(NewGoodDetailActivity activity, GoodsShareDialog dialog) {
        activity.shareDialog = dialog;
        return dialog;
    }

    private void bindGuide(GoodsDetailBean bean) {
        // With empty guide text the section is hidden. Otherwise the text is prefixed and folding
        // is deferred to GuideRunnable through the view's message queue, because foldText measures
        // the view's current width.
        guideRoot = headerView.findViewById(R.id.con_guide);
        guideText = (TextView) headerView.findViewById(R.id.tv_guide);
        if (TextUtils.isEmpty(bean.guide)) {
            guideRoot.setVisibility(View.GONE);
        } else {
            // Six full-width spaces (U+3000) are prepended. The bean's guide field itself is
            // overwritten, so any later read of bean.guide sees the padded text.
            bean.guide = "\u3000\u3000\u3000\u3000\u3000\u3000" + bean.guide;
            guideRoot.setVisibility(View.VISIBLE);
            guideText.post(new GuideRunnable(this, bean));
        }
    }

    public static void accessSwitchTabStyle(NewGoodDetailActivity activity, int tab) {
        activity.switchTabStyle(tab);
    }

    /**
     * Launch helper that puts the id, GoodType, parameter map and source page into the intent; it
     * does not set "mallid".
     */
    public static void start(Context context, String id, HashMap<String, String> map, String sourcePage, GoodType type) {
        context.startActivity(new Intent(context, NewGoodDetailActivity.class).putExtra("id", id)
                .putExtra(PARAMETER_GOOD_TYPE, type).putExtra("map", map).putExtra("parameter_source_page", sourcePage));
    }

    private void bindTitle(GoodsDetailBean bean) {
        TextView titleText = (TextView) headerView.findViewById(R.id.shopdetail_tv_title);
        // The title is drawn fake-bold through its paint and starts with a placeholder character
        // that the icon span then covers.
        titleText.getPaint().setFakeBoldText(true);
        //首字符替换为平台图标
        SpannableString title = new SpannableString("图 " + bean.front_title);
        // price_tag 0 chooses between two platform icons by seller.seller_type ("0" or anything
        // else). Values 1 and 2 choose fixed icons, and any other value gives resource id 0.
        int priceTag = bean.price_tag;
        int iconRes = priceTag == 0
                ? "0".equals(bean.seller.seller_type) ? R.drawable.taoui_shop_detail_taobao_icon
                : R.drawable.taoui_shop_detail_tianmao_icon
                : priceTag == 1 ? R.drawable.taoui_shop_detail_juhuasuan_icon
                : priceTag == 2 ? R.drawable.taoui_shop_detail_taogou_icon : 0;
        // The image span covers only index 0, the placeholder character, so the space after it
        // stays as a gap before the title; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        title.setSpan(new CenteredImageSpan(this, iconRes), 0, 1, 33);
        titleText.setText(title);
        titleText.setOnLongClickListener(new TitleLongClickListener(this, bean));
    }

    /**
     * Tab 0 selects the left title and any other value selects the right one. The selected title
     * is fake-bold at 16 (unit 1 is dp) with its indicator shown; the other is 14 dp with its
     * indicator hidden.
     */
    private void switchTabStyle(int tab) {
        if (tab == 0) {
            titleHolder.leftTitleText.getPaint().setFakeBoldText(true);
            titleHolder.rightTitleText.getPaint().setFakeBoldText(false);
            titleHolder.leftTitleText.setTextSize(1, 16.0F);
            titleHolder.rightTitleText.setTextSize(1, 14.0F);
            titleHolder.leftIndicator.setVisibility(View.VISIBLE);
            titleHolder.rightIndicator.setVisibility(View.GONE);
        } else {
            titleHolder.leftTitleText.getPaint().setFakeBoldText(false);
            titleHolder.rightTitleText.getPaint().setFakeBoldText(true);
            titleHolder.leftTitleText.setTextSize(1, 14.0F);
            titleHolder.rightTitleText.setTextSize(1, 16.0F);
            titleHolder.leftIndicator.setVisibility(View.GONE);
            titleHolder.rightIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the buy action behind a login check; the listener receives the balance flag and the
     * url.
     */
    public void goBuy(String url, boolean flag) {
        boolean balance = goodsDetail.isBalance();
        AppRouter.checkLogin(new GoodDetailActionListener(this, balance, url));
    }

    /**
     * Hides the whole seller block when the seller is null. The three score columns are filled
     * only when exactly three evaluations are present; any other count hides the score row.
     */
    private void bindSeller(TbGoodDetailBean.Seller seller) {
        View sellerRoot = headerView.findViewById(R.id.lin_seller);
        if (seller == null) {
            sellerRoot.setVisibility(View.GONE);
            return;
        }
        sellerRoot.setVisibility(View.VISIBLE);
        ImageView shopAvatar = (ImageView) headerView.findViewById(R.id.shop_detail_shop_avatar_iv);
        ImageLoader.loadImage(this, UiUtils.fixUrl(seller.shopIcon), R.drawable.taoui_shop_detail_shop_default_icon, shopAvatar);
        TextView shopTitleText = (TextView) headerView.findViewById(R.id.shop_detail_shop_tvtitle);
        TextView leftTitleText = (TextView) headerView.findViewById(R.id.item_goods_detail_shop_left_title);
        TextView middleTitleText = (TextView) headerView.findViewById(R.id.item_goods_detail_shop_middle_title);
        TextView rightTitleText = (TextView) headerView.findViewById(R.id.item_goods_detail_shop_right_title);
        TextView leftScoreText = (TextView) headerView.findViewById(R.id.item_goods_detail_shop_left);
        TextView middleScoreText = (TextView) headerView.findViewById(R.id.item_goods_detail_shop_middle);
        TextView rightScoreText = (TextView) headerView.findViewById(R.id.item_goods_detail_shop_right);
        TextView leftLevelText = (TextView) headerView.findViewById(R.id.item_goods_detail_shop_left_level);
        TextView middleLevelText = (TextView) headerView.findViewById(R.id.item_goods_detail_shop_middle_level);
        TextView rightLevelText = (TextView) headerView.findViewById(R.id.item_goods_detail_shop_right_level);
        LinearLayout scoreRoot = (LinearLayout) headerView.findViewById(R.id.shop_detail_shop_score_root);
        TextView gotoShopText = (TextView) headerView.findViewById(R.id.shop_detail_shop_tv_goto);
        // The shop name is set even when empty; only the visibility depends on it.
        if (TextUtils.isEmpty(seller.shopName)) {
            shopTitleText.setVisibility(View.GONE);
        } else {
            shopTitleText.setVisibility(View.VISIBLE);
        }
        shopTitleText.setText(seller.shopName);
        List<TbGoodDetailBean.EvaluateS> evaluates = seller.evaluates;
        if (evaluates != null && evaluates.size() == 3) {
            scoreRoot.setVisibility(View.VISIBLE);
            leftTitleText.setText(seller.evaluates.get(0).title);
            middleTitleText.setText(seller.evaluates.get(1).title);
            rightTitleText.setText(seller.evaluates.get(2).title);
            leftScoreText.setText(seller.evaluates.get(0).score);
            middleScoreText.setText(seller.evaluates.get(1).score);
            rightScoreText.setText(seller.evaluates.get(2).score);
            bindScoreLevel(leftLevelText, leftScoreText, "" + seller.evaluates.get(0).level);
            bindScoreLevel(middleLevelText, middleScoreText, "" + seller.evaluates.get(1).level);
            bindScoreLevel(rightLevelText, rightScoreText, "" + seller.evaluates.get(2).level);
        } else {
            scoreRoot.setVisibility(View.GONE);
        }
        ImageView creditIcon = (ImageView) headerView.findViewById(R.id.shop_detail_shop_sub_title);
        ImageView brandIcon = (ImageView) headerView.findViewById(R.id.shop_detail_shop_sub_title2);
        if (!TextUtils.isEmpty(seller.creditLevelIcon)) {
            creditIcon.setVisibility(View.VISIBLE);
            String url = UiUtils.fixUrl(seller.creditLevelIcon);
            // The icon width follows the image's aspect ratio at the layout height; for example, a
            // 60×20 image in a 20 px tall slot becomes 60 px wide. A height of 0 or less skips
            // resizing, which also avoids dividing by zero.
            int[] size = ImageSizeUtils.getImageSize(seller.creditLevelIcon);
            if (size[1] > 0) {
                ViewGroup.LayoutParams layoutParams = creditIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * ((float) size[0] / size[1]));
                creditIcon.setLayoutParams(layoutParams);
            }
            ImageLoader.loadImage(this, url, R.drawable.taoui_bg_default_iv_translute, creditIcon);
        } else {
            creditIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(seller.brandIcon)) {
            brandIcon.setVisibility(View.VISIBLE);
            String url = UiUtils.fixUrl(seller.brandIcon);
            int[] size = ImageSizeUtils.getImageSize(seller.brandIcon);
            if (size[1] > 0) {
                ViewGroup.LayoutParams layoutParams = brandIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * ((float) size[0] / size[1]));
                brandIcon.setLayoutParams(layoutParams);
            }
            ImageLoader.loadImage(this, url, R.drawable.taoui_bg_default_iv_translute, brandIcon);
        } else {
            brandIcon.setVisibility(View.GONE);
        }
        // sellerType "B" selects one platform label and anything else selects the other; the click
        // listener gets that label together with the seller.
        String platform = "B".equals(seller.sellerType) ? "天猫" : "淘宝";
        sellerRoot.setOnClickListener(new SellerClickListener(this, platform, seller));
    }

    /**
     * Builds one ImageView per URL and loads all of them up front through Glide, with placeholder,
     * error and fallback images, center-cropped to a screen-width square. The pager root is made
     * square to match. The position label starts at "1/N", so an empty list shows "1/0".
     */
    private void loadImagePagerData(List<String> urls) {
        RelativeLayout pagerRoot = (RelativeLayout) headerView.findViewById(R.id.shopdetail_view_pager_root);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = pagerRoot.getLayoutParams();
        layoutParams.height = displayMetrics.widthPixels;
        pagerRoot.setLayoutParams(layoutParams);
        ArrayList<ImageView> images = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            ImageView imageView = new ImageView(this);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.taoui_bg_default_iv)
                    .error(R.drawable.taoui_bg_default_iv).fallback(R.drawable.taoui_bg_default_iv).centerCrop();
            int widthPixels = displayMetrics.widthPixels;
            RequestOptions sizedOptions = options.override(widthPixels, widthPixels).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(url).apply(sizedOptions).into(imageView);
            images.add(imageView);
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(images);
        imageViewPager.setAdapter(adapter);
        positionText.setText("1/" + images.size());
        // Clears earlier listeners so that a reload does not leave one bound to the previous image
        // list.
        imageViewPager.clearOnPageChangeListeners();
        imageViewPager.addOnPageChangeListener(new ImagePageChangeListener(this, images));
    }

    @Override
    public void onTklResult(ShareBean bean, boolean success, String msg) {
        // The base of the share URL comes from the stored shareBean field, not from the bean
        // argument, so onShareInfoResult must already have stored a non-null share bean; only the
        // tkl comes from the argument. The result has the form
        // <share_url>&invite_code=<invite_code>&tkl=<tkl>.
        if (success) {
            shareRoot.setVisibility(View.VISIBLE);
            goodsDetail.share_url = shareBean.share_url + "&invite_code=" + goodsDetail.invite_code + "&tkl=" + bean.tkl;
            shareText1.setVisibility(View.VISIBLE);
            shareText2.setTextSize(10.0F);
        } else {
            shareRoot.setVisibility(View.GONE);
        }
    }

    //店铺评分等级："1"高、"0"平、"-1"低
    private void bindScoreLevel(TextView levelText, TextView scoreText, String level) {
        // level is the evaluation's level converted to a string. "1", "0" and "-1" each set the
        // colour, label and background of both views; any other value leaves both views as they
        // were.
        switch (level) {
            case "1":
                scoreText.setTextColor(Color.parseColor("#FF754B"));
                levelText.setText("高");
                levelText.setTextColor(Color.parseColor("#FF754B"));
                levelText.setBackground(getResources().getDrawable(R.drawable.taoui_shape_circle_height));
                break;
            case "0":
                scoreText.setTextColor(Color.parseColor("#999999"));
                levelText.setText("平");
                levelText.setTextColor(Color.parseColor("#999999"));
                levelText.setBackground(getResources().getDrawable(R.drawable.taoui_shape_circle_mid));
                break;
            case "-1":
                scoreText.setTextColor(Color.parseColor("#16D5B8"));
                levelText.setText("低");
                levelText.setTextColor(Color.parseColor("#16D5B8"));
                levelText.setBackground(getResources().getDrawable(R.drawable.taoui_shape_circle_low));
                break;
            default:
                break;
        }
    }

    //商品描述：有图片列表时直接展示图片，否则用网页展示
    private void fillDescription(List<String> images, String content, boolean isUrl) {
        // The image list takes precedence: when it is non-empty it fills the adapter and the web
        // view is hidden. Otherwise the adapter is cleared and the web view either loads content
        // as a URL or renders it as HTML. Callers pass desc with isUrl false when desc is
        // non-empty, and otherwise desc_url with isUrl true.
        detailWebView = (TinyWebView2) headerView.findViewById(R.id.progress_webview);
        detailWebView.setProgressbaIsVisible(View.GONE);
        if (images != null && images.size() > 0) {
            detailWebView.setVisibility(View.GONE);
            integralAdapter.setNewData(images);
        } else {
            integralAdapter.setNewData(null);
            detailWebView.setVisibility(View.VISIBLE);
            if (isUrl) {
                detailWebView.loadUrl(content);
            } else {
                String newContent = Util.getNewContent(content);
                detailWebView.loadDataWithBaseURL("", newContent, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onGoodsDetailResult(GoodsDetailBean bean, int code, boolean success, String msg) {
        if (success) {
            // Assigned before any binding, because bindPriceViews, initBottomBar and the later
            // callbacks read goodsDetail rather than the argument.
            goodsDetail = bean;
            timestamp = bean.timestamp;
            // Pairs the server time with a monotonic clock reading so that onResume can advance it
            // by the time spent away from the page.
            timestampReceivedAt = SystemClock.elapsedRealtime();
            // Share icons appear only for items that are neither TaoBaoGood nor balance items.
            if (goodType != GoodType.TaoBaoGood && !goodsDetail.isBalance()) {
                titleHolder.shareIcon1.setVisibility(View.VISIBLE);
                titleHolder.shareIcon2.setVisibility(View.VISIBLE);
            } else {
                titleHolder.shareIcon1.setVisibility(View.GONE);
                titleHolder.shareIcon2.setVisibility(View.GONE);
            }
            bindPriceViews(bean);
            bindTitle(bean);
            loadImagePagerData(bean.small_images);
            bindGuide(bean);
            // TaoBaoGood items that have spider_params ask the presenter for the description
            // separately; all other items fill the description from the bean right away.
            if (goodType == GoodType.TaoBaoGood && !TextUtils.isEmpty(bean.spider_params)) {
                presenter.fetchList(bean.spider_params);
            } else {
                fillDescription(bean.desc_list, TextUtils.isEmpty(bean.desc) ? bean.desc_url : bean.desc,
                        TextUtils.isEmpty(bean.desc));
            }
            // A server-provided review endpoint is preferred; without one, the URL that
            // buildMtopUrl builds from tb_item_id is used.
            if (!TextUtils.isEmpty(bean.rate_brief_api)) {
                presenter.searchGoods(bean.rate_brief_api);
            } else {
                presenter.searchGoods(buildMtopUrl(bean.tb_item_id));
            }
            refreshLayout.finishRefresh();
            refreshLayout.setEnableAutoLoadMore(false);
            if ("2".equals(goodsDetail.fastbuy_item_status)) {
                fastbuyEnabled = true;
            } else {
                fastbuyEnabled = false;
            }
            initBottomBar(bean);
            setLoadingState(0);
            presenter.submitForm("2", "", itemId);
        } else {
            // On failure, a retry (nonzero retryState) shows the message as a toast.
            if (retryState != 0) {
                showShortToast(msg);
            }
            // Codes -1 and -3 show the no-network state on a first load, but on a retry they only
            // end the refresh as failed. Codes 10021–10024 and 10031 switch to STATE_CONTENT, and
            // any other code shows the no-network state.
            if (code != -3 && code != -1) {
                if (code != 10021 && code != 10022 && code != 10023 && code != 10024 && code != 10031) {
                    setLoadingState(STATE_NO_NET);
                } else {
                    setLoadingState(STATE_CONTENT);
                }
            } else if (retryState == 0) {
                setLoadingState(STATE_NO_NET);
            } else {
                refreshLayout.finishRefresh(false);
            }
        }
    }

    @Override
    public void onTbDescResult(TBDescBean bean, boolean success, String msg) {
        boolean handled;
        if (success) {
            // Image URLs are pulled from the PC description HTML and used only when there are more
            // than two. With zero to two images, or after a failed request, the bean's own
            // description is used, as on the non-Taobao path in onGoodsDetailResult.
            List<String> htmlImg = Util.getHtmlImg(bean.pcDescContent);
            KLog.e("HTML Content", htmlImg.toArray());
            if (htmlImg.size() > 2) {
                handled = true;
                fillDescription(htmlImg, "", false);
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }
        if (!handled) {
            GoodsDetailBean detail = goodsDetail;
            fillDescription(detail.desc_list, TextUtils.isEmpty(detail.desc) ? goodsDetail.desc_url : goodsDetail.desc,
                    TextUtils.isEmpty(goodsDetail.desc));
        }
    }

    @Override
    public void onShareInfoResult(ShareBean shareBean, boolean success, String msg) {
        if (success) {
            // A successful response may still carry a null bean, which hides the share button;
            // deleteItem is called with the item's Taobao id in either case.
            this.shareBean = shareBean;
            if (shareBean == null) {
                shareRoot.setVisibility(View.GONE);
            }
            presenter.deleteItem(goodsDetail.tb_item_id);
        } else {
            shareRoot.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                showShortToast(msg);
            }
        }
    }

    @Override
    public void onBalanceTljResult(BalanceTljBean bean, boolean success, int code, String msg) {
        if (success) {
            // An empty url from the server falls back to clickUrl, and the "2" event is posted
            // after opening. Code 403 opens the rebate dialog with an empty url, and any other
            // failure shows the message when there is one.
            String url = bean.url;
            openTaobao(TextUtils.isEmpty(url) ? clickUrl : url);
            EventBus.getDefault().post(Event.create("2"));
        } else if (code == 403) {
            showRebateDialog("");
        } else if (!TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        }
    }

    @Override
    public void onTbGoodDetailResult(TbGoodDetailBean bean, boolean success, String msg) {
        if (success) {
            // Reviews and seller are bound together, then RateDelayRunnable is posted 600 ms later
            // on a new Handler bound to the calling thread's looper.
            bindRate(bean.rate);
            bindSeller(bean.seller);
            new Handler().postDelayed(new RateDelayRunnable(this), 600L);
        } else {
            // A failed request hides the whole review section; the seller block keeps the
            // visibility it already had.
            evalHolder.root.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up all review views again on every call and hides the section when rate is null. The
     * keyword chips are rebuilt from scratch, with removeAllViews first so repeated calls do not
     * duplicate them, and only the first review is shown. Keyword type "1" gets the highlighted
     * style and any other type the neutral one.
     */
    private void bindRate(TbGoodDetailBean.Rate rate) {
        evalHolder.titleText = (TextView) headerView.findViewById(R.id.tv_eval);
        evalHolder.keywordFlex = (FlexboxLayout) headerView.findViewById(R.id.flex_eval);
        evalHolder.nameText = (TextView) headerView.findViewById(R.id.tv_eval_name);
        evalHolder.contentText = (TextView) headerView.findViewById(R.id.tv_eval_content);
        evalHolder.avatarImage = (ImageView) headerView.findViewById(R.id.iv_eval_avatar);
        evalHolder.root = headerView.findViewById(R.id.con_eval);
        evalHolder.oneEvalRoot = headerView.findViewById(R.id.con_one_eval);
        if (rate != null) {
            evalHolder.root.setVisibility(View.VISIBLE);
            evalHolder.titleText.setText("宝贝评价 (" + rate.totalCount + ")");
            List<TbGoodDetailBean.Eval> keywords = rate.keywords;
            if (keywords != null && keywords.size() > 0) {
                evalHolder.keywordFlex.setVisibility(View.VISIBLE);
                evalHolder.keywordFlex.removeAllViews();
                for (int i = 0; i < rate.keywords.size(); i++) {
                    View itemView = LayoutInflater.from(this).inflate(R.layout.taoui_item_good_evalute, null, false);
                    TextView keywordText = (TextView) itemView.findViewById(R.id.tv_eval);
                    keywordText.setText(rate.keywords.get(i).word);
                    if ("1".equals(rate.keywords.get(i).type)) {
                        keywordText.setBackgroundResource(R.drawable.taoui_item_eval_bg);
                        keywordText.setTextColor(getResources().getColor(R.color.taoui_text_red));
                    } else {
                        keywordText.setBackgroundResource(R.drawable.taoui_f4f5f9_r50);
                        keywordText.setTextColor(getResources().getColor(R.color.taoui_text_666));
                    }
                    evalHolder.keywordFlex.addView(itemView);
                }
            } else {
                evalHolder.keywordFlex.setVisibility(View.GONE);
            }
            List<TbGoodDetailBean.RateBean> rateList = rate.rateList;
            if (rateList != null && rateList.size() > 0) {
                evalHolder.oneEvalRoot.setVisibility(View.VISIBLE);
                evalHolder.nameText.setText(rate.rateList.get(0).userName);
                String content = rate.rateList.get(0).content;
                // An empty review body is replaced by a fixed placeholder text.
                String shownContent = TextUtils.isEmpty(content) ? "此用户没有填写评价"
                        : content;
                evalHolder.contentText.setText(shownContent);
                ImageLoader.loadImage(this, UiUtils.fixUrl(rate.rateList.get(0).headPic), R.drawable.taoui_sign_icon_avatar, evalHolder.avatarImage);
            } else {
                evalHolder.oneEvalRoot.setVisibility(View.GONE);
            }
            evalHolder.root.setOnClickListener(new EvalClickListener(this));
        } else {
            evalHolder.root.setVisibility(View.GONE);
        }
    }

    //已安装淘宝时走原生页面，否则走H5页面
    public void openTaobao(String url) {
        // Dismisses the exchange dialog if one was created. It then routes to a native or an H5
        // app route, depending on whether the Taobao app package is installed; in both cases the
        // target url is URL-encoded into the route.
        BaseDialog dialog = exchangeDialog;
        if (dialog != null) {
            dialog.dismissDialog();
        }
        AppRouter.openUrl(this,
                Util.isAppInstallen(this, "com.taobao.taobao") ? "yixiang://baichunnative/" + URLEncoder.encode(url)
                : "yixiang://baichunh5/" + URLEncoder.encode(url), pageName);
    }

    @Subscribe
    public void onEvent(Event event) {
        String type = event.getMessage();
        // Only the "finish" message has an effect; all other messages are ignored.
        if (type.equals("finish")) {
            finish();
        }
    }

    //倒计时数字格式化：不足两位补0，超过两位只显示首位
    private String formatCountNumber(long number) {
        // Formats countdown numbers to two characters: 7 gives "07" and 42 gives "42". Any value
        // above 99 keeps only its first digit plus "..", so 123 gives "1..".
        if (number < 10L) {
            return "0" + number;
        }
        if (number > 99L) {
            return String.valueOf(number).charAt(0) + "..";
        }
        return String.valueOf(number);
    }

    //超过指定行数时折叠文本，并在末尾加上“查看全部”
    private void foldText(TextView view, int maxLines, String text) {
        // Measures the text with a StaticLayout at the view's content width. If it needs more than
        // maxLines lines, the text is cut 8 characters before the start of line maxLines and the
        // 8-character suffix "... 查看全部" is appended, so the result ends about where the last
        // allowed line ended. Example: maxLines 3 with the fourth line starting at index 60 keeps
        // text[0,52) plus the suffix, 60 characters in all.
        TextPaint paint = view.getPaint();
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // A negative width means the padding exceeds the view's measured width; the method then
        // returns without setting any text.
        if (width < 0) {
            return;
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (layout.getLineCount() > maxLines) {
            fullText = new SpannableString(text);
            String folded = text.substring(0, layout.getLineStart(maxLines) - 1 - 7) + "... 查看全部";
            foldedText = new SpannableString(folded);
            // The span covers the last four characters, the tap label, and LinkMovementMethod
            // makes it clickable. fullText keeps the original text, which accessFullText exposes.
            foldedText.setSpan(new ShowAllGuideSpan(this, view), folded.length() - 4, folded.length(), 33);
            view.setText(foldedText);
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setSelected(true);
        } else {
            view.setText(text);
            // Text that fits clears any click listener set earlier on the view.
            view.setOnClickListener(null);
        }
    }

    /**
     * Builds the bottom bar. item_show_type 2 shows only the red-packet exchange bar and returns
     * early. Otherwise the buy label is decided in layers: the coupon choice first, then the
     * campaign type, then the balance flag, so a balance item always reads "立即兑换".
     */
    private void initBottomBar(GoodsDetailBean bean) {
        redRoot = findViewById(R.id.con_red);
        exchangeText = (TextView) findViewById(R.id.tv_dui);
        findViewById(R.id.con_b).setOnClickListener(new BottomBarClickListener(this));
        bottomRoot = findViewById(R.id.con_bottom);
        toIndexView = findViewById(R.id.lin_to_index);
        shareRoot = findViewById(R.id.lin_share);
        shareRoot.setVisibility(View.GONE);
        shareIcon1View = findViewById(R.id.iv_p1);
        shareText1 = (TextView) findViewById(R.id.tv_share_z1);
        shareText2 = (TextView) findViewById(R.id.tv_share_z2);
        shareIcon2View = findViewById(R.id.iv_p2);
        buyText = (TextView) findViewById(R.id.tv_buy);
        subsidyText = (TextView) findViewById(R.id.tv_subsidy_p);
        buyRoot = findViewById(R.id.con_buy);
        fastbuyNextView = findViewById(R.id.con_fastbuy_next);
        toIndexView.setOnClickListener(new ToIndexClickListener(this));
        if (goodsDetail.item_show_type == 2) {
            redRoot.setVisibility(View.VISIBLE);
            bottomRoot.setVisibility(View.GONE);
            exchangeText.setOnClickListener(new RedExchangeClickListener(this));
            return;
        }
        redRoot.setVisibility(View.GONE);
        bottomRoot.setVisibility(View.VISIBLE);
        float couponMoney;
        try {
            couponMoney = Float.valueOf(bean.coupon_money);
        } catch (Exception e) {
            e.printStackTrace();
            couponMoney = 0.0F;
        }
        float tljFace;
        try {
            tljFace = Float.valueOf(bean.tlj_per_face);
        } catch (Exception e) {
            e.printStackTrace();
            tljFace = 0.0F;
        }
        String rebateMoneyText = bean.rebate_money;
        float rebateMoney;
        try {
            rebateMoney = Float.valueOf(rebateMoneyText);
        } catch (Exception e) {
            e.printStackTrace();
            rebateMoney = 0.0F;
        }
        try {
            Float.valueOf(bean.zk_final_price).floatValue();
        } catch (Exception e) {}
        try {
            Float.valueOf(bean.after_rebate_price).floatValue();
        } catch (Exception e) {}
        // Same coupon rule as in bindPriceViews; both methods set clickUrl, and this later call
        // wins.
        if (!(couponMoney > 0.0F) && !(tljFace > 0.0F)) {
            buyText.setText("立即购买");
            clickUrl = bean.item_click_url;
        } else {
            clickUrl = bean.coupon_click_url;
            buyText.setText("领券购买");
        }
        // With a platform rebate the two amounts are joined. rebate_money "5.00" with platform
        // "1.00" gives "补贴¥5.00+¥1.00" and "赚¥5.00+¥1.00". Visibility still depends only on
        // rebate_money.
        if (!TextUtils.isEmpty(goodsDetail.rebate_money_platform)) {
            rebateMoneyText = rebateMoneyText + "+¥" + goodsDetail.rebate_money_platform;
        }
        if (rebateMoney > 0.0F) {
            subsidyText.setVisibility(View.VISIBLE);
            subsidyText.setText("补贴¥" + rebateMoneyText);
        } else {
            subsidyText.setVisibility(View.GONE);
        }
        shareText2.setText("赚¥" + rebateMoneyText);
        String campaignType = bean.campaign_type;
        int campaignState = -1;
        // campaign_type "1" to "4" map to states 2, 3, 0 and 1; any other value gives -1. Only
        // states 0 and 1 change the bar: 0 hides the earn and subsidy texts and shows "马上抢", while
        // 1 hides only the subsidy text and shows "马上抢".
        switch (campaignType) {
            case "1":
                campaignState = 2;
                break;
            case "2":
                campaignState = 3;
                break;
            case "3":
                campaignState = 0;
                break;
            case "4":
                campaignState = 1;
                break;
            default:
                break;
        }
        if (campaignState != 0) {
            if (campaignState == 1) {
                subsidyText.setVisibility(View.GONE);
                buyText.setText("马上抢");
            }
        } else {
            shareText2.setVisibility(View.GONE);
            subsidyText.setVisibility(View.GONE);
            shareText2.setText("券后0元");
            buyText.setText("马上抢");
        }
        if (bean.isBalance()) {
            buyText.setText("立即兑换");
            subsidyText.setVisibility(View.GONE);
        }
        shareIcon2View.setOnClickListener(new ShareIcon2ClickListener(this));
        shareIcon1View.setOnClickListener(new ShareIcon1ClickListener(this));
        // Balance items hide the home and share entries and put 40 dp margins on the buy button;
        // goneLeftMargin takes effect when the view it is constrained to is gone.
        if (goodsDetail.isBalance()) {
            toIndexView.setVisibility(View.GONE);
            shareRoot.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) buyRoot.getLayoutParams();
            layoutParams.goneLeftMargin = ImageLoader.dp2px(AppRouter.getAppContext(), 40.0F);
            layoutParams.rightMargin = ImageLoader.dp2px(AppRouter.getAppContext(), 40.0F);
            buyRoot.setLayoutParams(layoutParams);
        } else {
            toIndexView.setVisibility(View.VISIBLE);
        }
        // Fastbuy status "2" replaces the buy button with the fastbuy view, the same condition
        // that sets fastbuyEnabled.
        if ("2".equals(goodsDetail.fastbuy_item_status)) {
            fastbuyNextView.setVisibility(View.VISIBLE);
            buyRoot.setVisibility(View.GONE);
        } else {
            fastbuyNextView.setVisibility(View.GONE);
            buyRoot.setVisibility(View.VISIBLE);
        }
        shareRoot.setOnClickListener(new DetailShareRootClickListener(this));
    }

    private void noOp() {}

    /**
     * Item source carried in the intent. It selects the request in loadGoodsData, and for
     * TaoBaoGood it also hides the share icons and enables the separate description request.
     */
    public enum GoodType {
        TaoBaoGood(1),
        BalanceGood(2),
        Default(0);

        public int goodType;

        GoodType(int goodType) {
            this.goodType = goodType;
        }
    }

    //--------------------- Subclasses ---------------------//
    class ImagePagerAdapter extends PagerAdapter {
        /**
         * Pager adapter over a fixed list of prebuilt ImageViews. Pages add and remove those same
         * views, and isViewFromObject compares identity because instantiateItem returns the view
         * itself.
         */
        public List<ImageView> images;

        public ImagePagerAdapter(List<ImageView> images) {
            this.images = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view from the container so that it can be added again when the
            // pager recreates that page.
            container.removeView(images.get(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = images.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Holds the review section views; bindRate fills it, and onTbGoodDetailResult hides root on
     * failure. bindPriceViews sets root earlier, so a failure that arrives before any bindRate
     * call still has a view to hide.
     */
    private class EvalViewHolder {
        public View root;
        public TextView titleText;
        public FlexboxLayout keywordFlex;
        public ImageView avatarImage;
        public TextView nameText;
        public TextView contentText;
        public View oneEvalRoot;

        public EvalViewHolder() {

        }
    }

    /**
     * Views and subscription of the campaign countdown. bindPriceViews finds the four text views,
     * startCountdownFrom sets the subscription, and stopCountdown unsubscribes it.
     */
    public class CountdownHolder {
        public Subscription subscription;
        public TextView hourText;
        public TextView minuteText;
        public TextView secondText;
        public TextView millisecondText;

        public CountdownHolder() {

        }
    }

    /**
     * Views of the two title bars, filled once by initTitleBar; switchTabStyle reads them, and
     * accessTitleHolder exposes them to the listeners.
     */
    public class TitleHolder {
        public View titleRoot1;
        public View titleRoot2;
        public TextView leftTitleText;
        public View leftIndicator;
        public TextView rightTitleText;
        public View rightIndicator;
        public View shareIcon1;
        public View shareIcon2;

        public TitleHolder() {

        }
    }
}
