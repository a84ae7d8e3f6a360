/*
 * Shows the goods list for one search word. It reads the word and an extra parameter map from the
 * launching intent, builds the toolbar, sort bar, empty-state panel and RecyclerView, then asks
 * SearchResultPresenter for a page and draws what comes back in onSearchResult. Sort type, coupon
 * flag, page number and list style are fields shared by the sort handlers, the refresh listener
 * and the presenter call in loadData, so changing one and calling resetPageAndLoad starts again
 * from page 0. Helper listener classes reach private state through the static pass-through
 * methods. Page events are posted through PostEventUtils, and an EventBus "finish" message closes
 * the page.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.SearchConfigBean;
import com.evlaza.library_comres.bean.SloganBean;
import com.evlaza.library_comres.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.galnonor.uisdk.adapter.GoodsAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.galnonor.uisdk.utils.MyHeaderView;
import com.galnonor.uisdk.utils.PostEventUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppConfigManager;
import unnamed.BrokerageClickListener;
import unnamed.ComSortClickListener;
import unnamed.SearchCouponClickListener;
import unnamed.EditBgClickListener;
import unnamed.Event;
import unnamed.SearchResultItemClickListener;
import unnamed.SearchGotopClickListener;
import unnamed.ImageLoader;
import unnamed.SearchNoNetClickListener;
import unnamed.PriceSortClickListener;
import unnamed.R;
import unnamed.SearchRefreshListener;
import unnamed.SearchRowChangeClickListener;
import unnamed.SalesSortClickListener;
import unnamed.SearchResultClickListener;
import unnamed.SearchResultPresenter;
import unnamed.SearchResultScrollListener;
import unnamed.SearchResultView;
import unnamed.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 搜索结果页
 */
public class SearchResultActivity extends BaseActivity<SearchResultView,SearchResultPresenter> implements SearchResultView {

    // 排序类型：0 综合，1 销量降序，2 价格升序，3 价格降序，4 金额降序
    public static final int SORT_COMPREHENSIVE = 0; // 综合
    public static final int SORT_SALES = 1;         // 销量降序
    public static final int SORT_PRICE_UP = 2;      // 价格升序
    public static final int SORT_PRICE_DOWN = 3;    // 价格降序
    public static final int SORT_BROKERAGE = 4;     // 金额降序

    /** 列表样式：1 单列显示，2 双列显示 */
    private static final int LIST_STYLE_SPAN_2 = 1;
    private static final int LIST_STYLE_SPAN_1 = 2;

    /**
     * Required extra: parseIntent finishes the activity when it is empty, and onNewIntent ignores
     * any intent that lacks it.
     */
    public static final String EXTRA_SEARCH_WORD = "parameter_search_word";

    /**
     * showState picks out 11, 111 and 1111 by value. Any other value, STATE_CONTENT included,
     * hides the mask and turns nested scrolling back on.
     */
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING2 = 11;
    public static final int STATE_NO_NET2 = 111;
    public static final int STATE_NO_DATA = 1111;
    /**
     * Used by start() only when the caller is a SearchActivity, so that activity gets a result
     * callback.
     */
    public static final int REQUEST_CODE_SEARCH = 1001;

    /**
     * Value 1 gives a LinearLayoutManager with item type 2 (one column). Value 2 gives a two-span
     * GridLayoutManager with item type 0. onSearchResult applies the same types to each new page.
     */
    public int listStyle = LIST_STYLE_SPAN_2;

    public String searchWord;
    /**
     * Read from AppConfigManager in parseIntent and may be null. initEmptyViews and initRecycler
     * check for that before using it.
     */
    public SearchConfigBean searchConfig;
    /**
     * Returned as the page tag and used as the page name in every event header this class posts.
     */
    public static String pageName = "searchresult";

    // ================panel==================
    public View maskView;
    public RelativeLayout loadingRoot2;
    public ImageView loadingIv;
    public View noNetRoot;
    public TextView noNetTv;
    public View noDataRoot;
    public TextView noDataTv;

    // ===================toolbar===============
    public ImageView rowChangeIv;

    public TextView comTv;
    public ImageView comSelectedIv;
    public TextView salesTv;
    public ImageView salesSelectedIv;
    public View priceBg;
    public TextView priceTv;
    public ImageView priceIv;
    public ImageView priceSelectedIv;
    public View couponView;
    public ImageView couponIv;
    public TextView couponTv;
    public TextView brokerageTv;
    public ImageView brokerageSelectedIv;

    /**
     * One of the SORT_ constants and sent to the presenter by loadData. initViews resets it to
     * SORT_COMPREHENSIVE each time it runs.
     */
    public int sortType = SORT_COMPREHENSIVE;
    /**
     * Both colours are loaded in initViews before sortBy and setCouponFlag paint the bar with
     * them.
     */
    public int textColorNormal;
    public int textColorRed;

    // ===================result=================
    public SmartRefreshLayout refreshLayout;
    // 商品列表
    public RecyclerView recyclerView;
    public GoodsAdapter goodsAdapter;

    /**
     * Page sent with the next request. onSearchResult compares it with 0 to tell a first page from
     * a load-more, then stores the page number the presenter returned, so the next loadData sends
     * that value.
     */
    public int pageNo = 0;
    /**
     * initViews calls setCouponFlag(0, false) before the first request, so the first search sends
     * 0 and not this initial 1.
     */
    public int couponFlag = 1; // 0 不限；1 有券
    /**
     * Updated from every onSearchResult, success or failure, and read by helper listeners through
     * isHasMore.
     */
    public boolean hasMore = true;
    public View noMoreView;

    public View gotopView;
    /**
     * Set in initToolbar and read by initEmptyViews, so the toolbar must be set up first.
     */
    public int statusBarHeight;

    public AppBarLayout appBar;
    public CollapsingToolbarLayout collapsingToolbar;

    /**
     * Cleared whenever a page-0 result arrives. getSelectedIds hands out this same set, so callers
     * change it in place.
     */
    public Set<String> selectedIds = new HashSet<>();

    /**
     * The "map" extra, passed as it is to every presenter search. It is null when the intent
     * carries no such extra.
     */
    public HashMap<String, String> extraMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.taoui_activity_search_result);
        // register ebus
        EventBus.getDefault().register(this);

        // The layout must be set before any findViewById call. parseIntent runs before initViews
        // because the toolbar shows searchWord and the panels read searchConfig, and loadData
        // needs the fields initViews sets.
        initStatusBar();

        parseIntent(getIntent());

        // views
        initViews();

        // load data
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the destroyed activity no longer gets "finish"
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with a non-empty search word replaces the page. The whole view setup runs
        // again and page 0 of the new word is requested; any other intent leaves the current
        // results as they are.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_SEARCH_WORD))) {
            parseIntent(intent);
            pageNo = 0;

            // views
            initViews();

            // load data
            loadData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // A new page id on every resume, taken from the clock, so each return to the page is
        // logged as a separate entry.
        pageId = String.valueOf(System.currentTimeMillis());
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, pageId, "0", sourcePage, "2");

        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        params.query = searchWord;
        params.pid = AppConfigManager.getInstance().getPid();
        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(header, "enter", params);
        PostEventUtils.postEvent(eventItem, true);
    }

    @Override
    public String getPageTag() {
        return pageName;
    }

    private void parseIntent(Intent intent) {
        // finish() does not stop this method: the config and map are still read, and onCreate goes
        // on with the rest of its setup.
        searchWord = intent.getStringExtra(EXTRA_SEARCH_WORD);
        if (TextUtils.isEmpty(searchWord)) {
            finish();
        }
        searchConfig = AppConfigManager.getInstance().getSearchConfig();
        // Unchecked cast of the serializable extra; start() puts a HashMap<String, String> under
        // this key.
        extraMap = (HashMap<String, String>) intent.getSerializableExtra("map");
    }

    private void initViews() {
        // Order matters here. initToolbar sets statusBarHeight for the mask margin and creates
        // rowChangeIv for setListStyle. initSortViews must run before sortBy and setCouponFlag
        // touch the sort views, and initRecycler must run before showState uses recyclerView and
        // refreshLayout.
        Resources res = getResources();
        textColorNormal = res.getColor(R.color.taoui_text_666);
        textColorRed = res.getColor(R.color.taoui_text_red);

        // toolbar
        initToolbar();

        // panel
        initEmptyViews();

        // sort bar
        initSortViews();

        // recycler
        initRecycler();

        // With clearData false, sortBy and setCouponFlag only set the fields and repaint the bar.
        // The request that follows therefore sends comprehensive sort and coupon flag 0, while the
        // mask shows the loading GIF.
        showState(STATE_LOADING2);
        sortBy(SORT_COMPREHENSIVE, false);
        setCouponFlag(0, false);
    }

    @Override
    public void initStatusBar() {
        // Sizes the placeholder view to the full screen width and the status bar height, so the
        // content starts below the status bar.
        View statusBarView = findViewById(R.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.width = dm.widthPixels;
        lp.height = Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(lp);
        StatusBarUtil.setStatusBarMode(this, true);
    }

    private void initToolbar() {
        // toolbar
        appBar = (AppBarLayout) findViewById(R.id.app_bar);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.coll_search);
        ViewGroup.LayoutParams lp = collapsingToolbar.getLayoutParams();
        statusBarHeight = Util.getStatusBarHeight(this);
        int toolbarHeight = ImageLoader.dp2px(this, 44f);
        // For example, a 72 px status bar at density 3 gives 72 + 132 = 204 px. The minimum height
        // below lets the bar collapse until only the status-bar strip stays on screen.
        lp.height = statusBarHeight + toolbarHeight;
        collapsingToolbar.setLayoutParams(lp);
        collapsingToolbar.setMinimumHeight(statusBarHeight);

        TextView wordTv = (TextView) findViewById(R.id.tv_word_search);
        wordTv.setText(searchWord);

        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(new SearchResultClickListener(this));

        View editBg = findViewById(R.id.iv_edit_bg);
        editBg.setOnClickListener(new EditBgClickListener(this));

        // Created here because setListStyle, called from initRecycler, sets this icon.
        rowChangeIv = (ImageView) findViewById(R.id.iv_row_change);
        rowChangeIv.setOnClickListener(new SearchRowChangeClickListener(this));
    }

    /** 初始化empty视图 */
    private void initEmptyViews() {
        maskView = findViewById(R.id.fra_mask);

        loadingRoot2 = (RelativeLayout) findViewById(R.id.taoui_index_loading_root);
        loadingIv = (ImageView) findViewById(R.id.taoui_index_loading_iv);
        noNetRoot = findViewById(R.id.taoui_no_net_root);
        noNetTv = (TextView) findViewById(R.id.taoui_no_net_tv);
        noDataRoot = findViewById(R.id.lin_no_data);
        noDataTv = (TextView) findViewById(R.id.tv_no_data);

        // layout
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) maskView.getLayoutParams();
        // Puts the mask below the status bar, the 44 dp toolbar and a 40 dp strip. At density 3
        // with a 72 px status bar that is 120 + 72 + 132 = 324 px.
        layoutParams.topMargin = ImageLoader.dp2px(this, 40f) + statusBarHeight + ImageLoader.dp2px(this, 44f);
        maskView.setLayoutParams(layoutParams);

        // no data
        if (searchConfig != null) {
            // Without a config the no-result text keeps whatever the layout gives it.
            noDataTv.setText(searchConfig.search_no_result_txt);
        }

        // drawable
        RequestOptions options = new RequestOptions().placeholder(R.drawable.taoui_index_default_iv)
                .error(R.drawable.taoui_bg_default_iv_translute)
                .dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
        // The same drawable is both the GIF source and the placeholder. Caching is on both in
        // memory and on disk.
        Glide.with(this).asGif().load(R.drawable.taoui_index_default_iv).apply(options).into(loadingIv);
        noNetTv.setOnClickListener(new SearchNoNetClickListener(this));
    }

    /** 初始化顶部排序视图 */
    private void initSortViews() {
        comTv = (TextView) findViewById(R.id.tv_com);
        comSelectedIv = (ImageView) findViewById(R.id.iv_com_selected);
        salesTv = (TextView) findViewById(R.id.tv_sales);
        salesSelectedIv = (ImageView) findViewById(R.id.iv_sales_selected);
        priceBg = findViewById(R.id.iv_p_bg);
        priceTv = (TextView) findViewById(R.id.tv_price);
        priceIv = (ImageView) findViewById(R.id.iv_price);
        priceSelectedIv = (ImageView) findViewById(R.id.iv_price_selected);
        couponView = findViewById(R.id.v_coupon);
        couponIv = (ImageView) findViewById(R.id.iv_coupon);
        couponTv = (TextView) findViewById(R.id.tv_coupon);
        brokerageTv = (TextView) findViewById(R.id.tv_brokerage);
        brokerageSelectedIv = (ImageView) findViewById(R.id.iv_brokerage_selected);

        comTv.setOnClickListener(new ComSortClickListener(this));
        salesTv.setOnClickListener(new SalesSortClickListener(this));
        priceBg.setOnClickListener(new PriceSortClickListener(this));
        couponView.setOnClickListener(new SearchCouponClickListener(this));
        brokerageTv.setOnClickListener(new BrokerageClickListener(this));
    }

    /** 初始化recycler */
    @SuppressWarnings("unchecked")
    private void initRecycler() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        // gotop view
        gotopView = findViewById(R.id.index_iv_gotop);
        gotopView.setOnClickListener(new SearchGotopClickListener(this));

        // header & footer
        MyHeaderView headerView = new MyHeaderView(this, true);
        // The custom header gets an empty word list and is used only when the slogan config has at
        // least one refresh tip. Otherwise the stock ClassicsHeader is set.
        headerView.setmTitleTextColor(getResources().getColor(R.color.taoui_text_light2));
        List<String> words = new ArrayList<>();
        headerView.setmTitleText(words);
        SloganBean sloganBean = AppConfigManager.getInstance().getSloganBean();
        if (sloganBean != null && sloganBean.home_refresh_tip != null && sloganBean.home_refresh_tip.size() > 0) {
            refreshLayout.setRefreshHeader(headerView);
        } else {
            refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        }

        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Stays off until a successful result reports hasMore, which enables it in onSearchResult.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new SearchRefreshListener(this));

        // adapter
        goodsAdapter = new GoodsAdapter(this, true, true);
        // The parent is passed only for layout params (attach is false). The adapter owns the
        // footer, and noMoreView inside it stays hidden until a result reports no more pages.
        View footer = LayoutInflater.from(this).inflate(R.layout.taoui_layout_no_more_data, (ViewGroup) recyclerView.getParent(), false);
        noMoreView = footer.findViewById(R.id.index_nomore_ll_root);
        noMoreView.setVisibility(View.GONE);
        goodsAdapter.addFooterView(footer);

        // A saved style wins. Without one, the config's search_list_style picks the style, and no
        // config means one column. For example, saved "2" gives 2 (grid), and config "3" gives 2
        // as well, since only "1" maps to 1.
        String style = AppConfigManager.getInstance().getSearchListStyle();
        if(TextUtils.isEmpty(style)){
            if(searchConfig != null){
                setListStyle("1".equals(searchConfig.search_list_style) ? 1 : 2,false);
            }else{
                setListStyle(1,false);
            }
        }else{
            setListStyle("1".equals(style) ? 1 : 2,false);
        }

        goodsAdapter.setOnItemClickListener(new SearchResultItemClickListener(this));

        // scroll listener
        if (scrollListener != null) {
            // initRecycler runs again on each accepted onNewIntent. Removing the old listener
            // first keeps one scroll listener on the view.
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new SearchResultScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        // Set after setListStyle, which has already attached this adapter once.
        recyclerView.setAdapter(goodsAdapter);
    }

    // 显示/隐藏gotop
    /**
     * Static pass-through accessors for the page's helper listeners.
     */
    public static boolean isHasMore(SearchResultActivity activity) {
        return activity.hasMore;
    }

    public static int getPageNo(SearchResultActivity activity) {
        return activity.pageNo;
    }

    public static int getScrollOffset(SearchResultActivity activity) {
        return activity.scrollOffset;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static int setScrollOffset(SearchResultActivity activity, int offset) {
        activity.scrollOffset = offset;
        return offset;
    }

    public static void loadDataStatic(SearchResultActivity activity) {
        activity.loadData();
    }

    public static View getGotopView(SearchResultActivity activity) {
        return activity.gotopView;
    }

    public static GoodsAdapter getGoodsAdapter(SearchResultActivity activity) {
        return activity.goodsAdapter;
    }

    public static Set<String> getSelectedIds(SearchResultActivity activity) {
        return activity.selectedIds;
    }

    public static String getSearchWord(SearchResultActivity activity) {
        return activity.searchWord;
    }

    public static void callSortBy(SearchResultActivity activity, int sortType, boolean clearData) {
        activity.sortBy(sortType, clearData);
    }

    public static void callSetCouponFlag(SearchResultActivity activity, int couponFlag, boolean clearData) {
        activity.setCouponFlag(couponFlag, clearData);
    }

    public static void callSetListStyle(SearchResultActivity activity, int style, boolean saveStyle) {
        activity.setListStyle(style, saveStyle);
    }

    public static void callShowState(SearchResultActivity activity, int state) {
        activity.showState(state);
    }

    public static void callResetPageAndLoad(SearchResultActivity activity) {
        activity.resetPageAndLoad();
    }

    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Reset to 0 by every onSearchResult and read or written by helper listeners through the
     * static accessors.
     */
    public int scrollOffset = 0;

    private void loadData(){
        // The presenter answers through onSearchResult. The request uses the current page, sort
        // type, coupon flag and extra map, so those fields must be set before this call.
        presenter.search(searchWord,pageNo,sortType, couponFlag,extraMap);
    }

    /**
     * 设置排序
     *
     * @param sortType 排序类型
     * @param clearData 是否清空商品列表数据
     */
    private void sortBy(int sortType, boolean clearData) {
        // Every sort indicator goes back to the normal colour and hidden mark first, so only one
        // is highlighted after the switch. An unknown sort type leaves all of them unselected.
        this.sortType = sortType;
        // 清空所有选中状态
        comTv.setTextColor(textColorNormal);
        comSelectedIv.setVisibility(View.GONE);

        salesTv.setTextColor(textColorNormal);
        salesSelectedIv.setVisibility(View.GONE);

        priceTv.setTextColor(textColorNormal);
        priceIv.setImageResource(R.drawable.taoui_search_price_icon);
        priceSelectedIv.setVisibility(View.GONE);

        brokerageTv.setTextColor(textColorNormal);
        brokerageSelectedIv.setVisibility(View.GONE);

        // 设置当前选中状态
        switch (sortType) {
            case SORT_COMPREHENSIVE:
                comTv.setTextColor(textColorRed);
                comSelectedIv.setVisibility(View.VISIBLE);
                break;
            case SORT_SALES:
                salesTv.setTextColor(textColorRed);
                salesSelectedIv.setVisibility(View.VISIBLE);
                break;
            case SORT_PRICE_UP:
                // 价格升序
                priceTv.setTextColor(textColorRed);
                priceIv.setImageResource(R.drawable.taoui_search_price_icon_up);
                priceSelectedIv.setVisibility(View.VISIBLE);
                break;
            case SORT_PRICE_DOWN:

                priceTv.setTextColor(textColorRed);
                priceIv.setImageResource(R.drawable.taoui_search_price_icon_down);
                priceSelectedIv.setVisibility(View.VISIBLE);
                break;
            case SORT_BROKERAGE:
                brokerageTv.setTextColor(textColorRed);
                brokerageSelectedIv.setVisibility(View.VISIBLE);
                break;
        }

        // With clearData the list reloads from page 0, the app bar opens with animation, and a
        // "sort" event is posted. With false only the fields and bar change.
        if (clearData) {
            resetPageAndLoad();
            appBar.setExpanded(true, true);

            // ut
            String sortStr = sortType + "";
            // The sort type is logged as its number in text; price ascending, for example, gives
            // style "2".
            PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, pageId, "0", sourcePage, "2");
            PostEventUtils.EventParams params = new PostEventUtils.EventParams();
            params.style = sortStr;

            PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(header, "sort", params);
            PostEventUtils.postEvent(eventItem, true);
        }
    }

    /**
     * Only 1 shows the open coupon icon in red; any other value shows the shut icon in the normal
     * colour. clearData reloads from page 0 and opens the app bar, as sortBy does.
     */
    private void setCouponFlag(int couponFlag, boolean clearData) {
        this.couponFlag = couponFlag;
        if (couponFlag == 1) {
            couponIv.setImageResource(R.drawable.taoui_search_coupon_open);
            couponTv.setTextColor(textColorRed);
        } else {
            couponIv.setImageResource(R.drawable.taoui_search_coupon_shut);
            couponTv.setTextColor(textColorNormal);
        }

        if (clearData) {
            resetPageAndLoad();
            appBar.setExpanded(true, true);
        }
    }

    /**
     * The page number has to be reset before loadData, which sends the current pageNo.
     */
    private void resetPageAndLoad() {
        pageNo = 0;
        loadData();
    }

    private void setListStyle(int style, boolean saveStyle) {
        this.listStyle = style;

        // Position and pixel offset are read from the old manager before it is replaced. On the
        // first call from initRecycler there is no manager yet, so nothing is restored.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = 0, top = 0;
        if (layoutManager != null) {
            position = layoutManager.findFirstVisibleItemPosition();

            // 定位位置会发生变化，需要进行偏移补偿
            top = computeScrollOffset();
        }

        // Each loaded bean gets the item type that matches the new layout. setNewData with the
        // adapter's own list then rebinds every row with the new type.
        if (this.listStyle == LIST_STYLE_SPAN_2) {
            // 单列
            if (goodsAdapter != null) {
                for (int i = 0; i < goodsAdapter.getData().size(); i++) {
                    goodsAdapter.getData().get(i).setType(2);
                }
                goodsAdapter.setNewData(goodsAdapter.getData());
            }

            rowChangeIv.setImageResource(R.drawable.taoui_search_span_2);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            // 双列
            if (goodsAdapter != null) {
                for (int i = 0; i < goodsAdapter.getData().size(); i++) {
                    goodsAdapter.getData().get(i).setType(0);
                }
                goodsAdapter.setNewData(goodsAdapter.getData());
            }

            rowChangeIv.setImageResource(R.drawable.taoui_search_span_1);
            GridLayoutManager gm = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(gm);
        }

        // The adapter is attached again after the manager is swapped.
        recyclerView.setAdapter(goodsAdapter);

        if (layoutManager != null) {
            // At the top item the saved pixel offset is scrolled back. Further down, the old first
            // visible position is restored, which drops the offset inside that item.
            if (position == 0) {
                recyclerView.scrollBy(0, top);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }

        // Only changes made from a row-change click need saving. The startup call passes false, so
        // the stored preference stays as it was.
        if (saveStyle) {
            // 保存
            AppConfigManager.getInstance().saveSearchListStyle(String.valueOf(style));
        }
    }

    /**
     * 计算滚动偏移
     *
     * @return 偏移
     */
    public int computeScrollOffset() {
        // Needs a LinearLayoutManager on recyclerView; GridLayoutManager extends it. Returns -1
        // when no view is laid out at the first visible position.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        if (firstVisibleChildView == null) {
            // 定位到的子view为空
            return -1;
        }
        int itemHeight = firstVisibleChildView.getHeight();
        // Treats every row as the height of the first visible one. Position 3, height 200 and top
        // -50 give 600 + 50 = 650 px.
        return (position * itemHeight) - firstVisibleChildView.getTop();
    }

    /**
     * 合并商品并去重，返回列表中尚未有的商品
     * @param goodsBeans 请求结果
     * @return 结果
     */
    public List<GoodsBean> mergeGoods(List<GoodsBean> goodsBeans) {
        // A null page adds nothing to the list.
        if (goodsBeans == null) {
            return new ArrayList<>();
        }
        // Beans from goodsAdapter.getData() go in before the new page. The LinkedHashMap keeps the first
        // bean for each tb_item_id, so an incoming bean whose id is already listed is dropped. A
        // repeated id within the page is dropped too, and the order is kept. For example, listed
        // [A,B] plus incoming [B',C,C'] gives A,B,C in the map. The removeAll then leaves [C].
        // Beans with a null id collapse into one entry.
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        goodsBeanList.addAll(goodsAdapter.getData());
        goodsBeanList.addAll(goodsBeans);

        Map<String, GoodsBean> map = new LinkedHashMap<>();
        for (GoodsBean bean : goodsBeanList) {
            String id = bean.tb_item_id;
            if (!map.containsKey(id)) {
                map.put(id, bean);
            }
        }
        goodsBeanList = new ArrayList<>();
        for (Map.Entry<String, GoodsBean> entry : map.entrySet()) {
            goodsBeanList.add(entry.getValue());
        }
        // removeAll matches by equals(). The beans taken from goodsAdapter.getData() are the same
        // objects, so only the new ones remain.
        goodsBeanList.removeAll(goodsAdapter.getData());
        return goodsBeanList;
    }

    /**
     * 显示某种状态
     *
     * @param state 状态
     */
    private void showState(int state) {
        // 是否启用嵌套滚动
        boolean enableScroll = false;
        // Loading, no-net and no-data each show the mask with only their own panel. Nested
        // scrolling stays off while any of them is on screen.
        switch (state) {
            case STATE_LOADING2:
                maskView.setVisibility(View.VISIBLE);
                loadingRoot2.setVisibility(View.VISIBLE);
                loadingIv.setVisibility(View.VISIBLE);

                noNetRoot.setVisibility(View.GONE);
                noNetTv.setVisibility(View.GONE);
                noDataRoot.setVisibility(View.GONE);
                break;
            case STATE_NO_NET2:
                maskView.setVisibility(View.VISIBLE);
                loadingRoot2.setVisibility(View.GONE);
                loadingIv.setVisibility(View.GONE);

                noNetRoot.setVisibility(View.VISIBLE);
                noNetTv.setVisibility(View.VISIBLE);
                noDataRoot.setVisibility(View.GONE);
                break;
            case STATE_NO_DATA:
                maskView.setVisibility(View.VISIBLE);
                loadingRoot2.setVisibility(View.GONE);
                loadingIv.setVisibility(View.GONE);

                noNetRoot.setVisibility(View.GONE);
                noNetTv.setVisibility(View.GONE);
                noDataRoot.setVisibility(View.VISIBLE);
                break;
            default:
                enableScroll = true;
                maskView.setVisibility(View.GONE);
                break;
        }
        // Scrolling is turned on or off in both the list and the refresh layout, so the app bar
        // only collapses while content is shown.
        recyclerView.setNestedScrollingEnabled(enableScroll);
        refreshLayout.setEnableNestedScroll(enableScroll);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // ut-离开页面
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, pageId, "1", sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();

        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(header, "systemcancel", params);
        PostEventUtils.postEvent(eventItem, true);
    }

    @Override
    public SearchResultPresenter createPresenter() {
        return new SearchResultPresenter();
    }

    /**
     * searchWord must be non-empty or the new page finishes at once. sourcePageName goes under
     * "parameter_source_page", and the map becomes extraMap.
     */
    public static void start(Context context, HashMap<String, String> map, String searchWord, String sourcePageName) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(EXTRA_SEARCH_WORD, searchWord);
        intent.putExtra("parameter_source_page", sourcePageName);
        intent.putExtra("map", map);
        if (context instanceof SearchActivity) {
            ((SearchActivity) context).startActivityForResult(intent, REQUEST_CODE_SEARCH);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void onSearchResult(List<GoodsBean> goodsList, int pageNo, boolean hasMore,
                               int errorCode, boolean success, String msg) {
        // hasMore and scrollOffset are set before the success check, so a failed request also
        // updates them.
        this.hasMore = hasMore;
        this.scrollOffset = 0;
        if (success) {
            // 请求成功
            showState(STATE_CONTENT);
            // Load-more is switched on the refresh layout and on the adapter together, so both
            // follow the latest hasMore.
            if (hasMore) {
                refreshLayout.setEnableLoadMore(true);
                goodsAdapter.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
                goodsAdapter.setEnableLoadMore(false);
            }

            if (goodsList != null) {
                // New beans get the item type of the current list style before they reach the
                // adapter, matching what setListStyle does for loaded beans.
                if(this.listStyle == LIST_STYLE_SPAN_2){
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).setType(2);
                    }
                }else{
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).setType(0);
                    }
                }

            }

            // this.pageNo still holds the page that was requested, so 0 here means the result
            // replaces the list. An empty or null first page then swaps the content state for the
            // no-data panel.
            if (this.pageNo == 0) {
                // 首次数据
                selectedIds.clear();
                goodsAdapter.setNewData(goodsList);
                // 结束刷新
                refreshLayout.finishRefresh();
                refreshLayout.setEnableAutoLoadMore(false);

                if (goodsList == null || goodsList.size() == 0) {
                    showState(STATE_NO_DATA);
                }
                recyclerView.setAdapter(goodsAdapter);
                // Runs the scroll listener once with zero deltas after the list is replaced, with
                // scrollOffset already reset to 0.
                scrollListener.onScrolled(recyclerView, 0, 0);
            } else {
                // Later pages pass through mergeGoods, so only beans whose tb_item_id is not yet
                // listed are appended.
                goodsAdapter.addData((Collection<GoodsBean>) mergeGoods(goodsList));
                refreshLayout.finishLoadMore();
            }

            if (hasMore) {
                noMoreView.setVisibility(View.GONE);
            } else {
                noMoreView.setVisibility(View.VISIBLE);
            }

            // Stored only on success. After a failure the next request asks for the same page
            // again.
            this.pageNo = pageNo;
        } else {
            // Both refresh and load-more are ended, since the failed request could have been
            // either.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
            // 请求失败
            if (errorCode == -3 || errorCode == -1) {
                // For error codes -3 and -1, only a failed first page clears the list and shows
                // the no-net panel. On later pages the list stays as it was; other codes just show
                // the content state.
                if (this.pageNo == 0) {
                    goodsAdapter.setNewData(null);
                    showState(STATE_NO_NET2);
                }
            } else {
                // 其他错误类型先不做处理
                showState(STATE_CONTENT);
            }
        }
    }

    @Subscribe
    public void onEventMessage(Event event) {
        // Registered in onCreate, so any "finish" message posted on the default bus closes this
        // page while it is alive.
        if ("finish".equals(event.getMessage())) {
            // 收到关闭事件
            finish();
        }
    }
}
