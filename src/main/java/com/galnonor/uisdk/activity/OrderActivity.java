/*
 * Shows a screen with two top tabs: a paged list of subsidy orders in a RecyclerView with
 * pull-to-refresh and load-more, and a second tab that loads a fixed page into an embedded web
 * view. A filter row of four entries picks orderType, and any change resets the paging fields and
 * calls loadOrders, which asks PagedRequestLoader for the page at nextOffset. onOrderListLoaded
 * then fills or extends the adapter and updates hasMore, nextOffset and the loading state.
 * setLoadingState records each state except -1 in lastType, so returning to the list tab restores
 * it. onCreate must run initLoadingViews before initViews, because showTab already calls
 * setLoadingState, which touches noDataView.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.order.SubsidyOrderBean;
import com.evlaza.library_comres.bean.order.SubsidyOrderListBean;
import com.evlaza.library_comres.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.galnonor.uisdk.adapter.SubsidyOrderAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppRouter;
import unnamed.BackClickListener;
import unnamed.DoingOrderTabClickListener;
import unnamed.DoneOrderTabClickListener;
import unnamed.Event;
import unnamed.FindClickListener;
import unnamed.OrderClickListener;
import unnamed.OrderNoNetClickListener;
import unnamed.OrderRefreshListener;
import unnamed.OrderScrollListener;
import unnamed.OrderTabClickListener;
import unnamed.InvalidOrderTabClickListener;
import unnamed.OrderWebChromeClient;
import unnamed.PagedRequestLoader;
import unnamed.R;
import unnamed.StatusBarUtil;
import unnamed.SubsidyTabClickListener;
import unnamed.TbTabClickListener;
import unnamed.SubsidyOrderView;

/**
 * 我的资助订单
 */

public class OrderActivity extends BaseActivity<SubsidyOrderView, PagedRequestLoader> implements SubsidyOrderView {
    /**
     * State code that makes setLoadingState show noDataView; every other state hides it.
     */
    public static int NO_DATA_CODE = 6;
    public final static String PARAM_TYPE = "parameter_type";
    public static String PAGE_NAME = "order";
    public TabHolder tabViews = new TabHolder();
    public ListViewHolder listViews = new ListViewHolder();
    /**
     * Offset of the next page to request, set to body.offset + body.size after each successful
     * load; 0 means the next response replaces the list instead of appending to it.
     */
    public int nextOffset = 0;
    /**
     * Taken from body.more == 1 on each success; while false, loadOrders requests nothing.
     */
    public boolean hasMore = true;
    public WebViewHolder webViews = new WebViewHolder();
    /**
     * 0 while the order list tab is showing, any other value while the web tab is showing; written
     * at the end of showTab.
     */
    public int currentType = 0;
    /**
     * Starts at -1 so the first updateFilterStyle(0) counts as a change and triggers the first
     * load.
     */
    public int orderType = -1;
    /**
     * Offset of the request in flight, used by loadOrders to drop a repeated request for the same
     * page; onOrderListLoaded puts it back to 0.
     */
    public int loadOffset;
    public View noDataView;
    /**
     * Last loading state other than -1, reapplied by showTab(0) when the user returns to the list
     * tab.
     */
    public int lastType;
    /**
     * Taken from the latest successful response and read by listener classes through getHelpUrl.
     */
    public String helpUrl;

    @Override
    public String getPageTag() {
        return PAGE_NAME;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_order);
        EventBus.getDefault().register(this);
        initStatusBar();
        initLoadingViews();
        noNetText.setOnClickListener(new OrderNoNetClickListener(this));
        initViews();
        // Runs after initViews, so the loading indicator replaces the state that showTab applied
        // while the first request from updateFilterStyle(0) is pending.
        setLoadingState(STATE_LOADING);
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no further event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public PagedRequestLoader createPresenter() {
        return new PagedRequestLoader();
    }

    private void initViews() {
        findViewById(R.id.iv_explain).setOnClickListener(new OrderClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        tabViews.setSubsidyTab((TextView) findViewById(R.id.tv_subsidy_order));
        tabViews.setTbTab((TextView) findViewById(R.id.tv_tb_order));

        tabViews.getTbTab().setOnClickListener(new TbTabClickListener(this));

        tabViews.getSubsidyTab().setOnClickListener(new SubsidyTabClickListener(this));


        listViews.setConSubsidy(findViewById(R.id.con_subsidy));
        listViews.setTvAllOrder((TextView) findViewById(R.id.tv_all_order));
        listViews.setTvDoingOrder((TextView) findViewById(R.id.tv_doing_order));
        listViews.setTvDoneOrder((TextView) findViewById(R.id.tv_done_order));
        listViews.setTvInvalidOrder((TextView) findViewById(R.id.tv_invalid_order));

        listViews.setIvAllOrder((ImageView) findViewById(R.id.iv_all_order));
        listViews.setIvDoingOrder((ImageView) findViewById(R.id.iv_doing_order));
        listViews.setIvDoneOrder((ImageView) findViewById(R.id.iv_done_order));
        listViews.setIvInvalidOrder((ImageView) findViewById(R.id.iv_invalid_order));

        listViews.setRefreshLayout((SmartRefreshLayout) findViewById(R.id.refresh_layout));
        listViews.setRecycler((RecyclerView) findViewById(R.id.recycler));
        // The same layout manager goes to OrderScrollListener, which reads scroll positions from
        // it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listViews.getRecycler().setLayoutManager(layoutManager);
        listViews.setAdapter(new SubsidyOrderAdapter());
        listViews.getRecycler().setAdapter(listViews.getAdapter());
        listViews.getRecycler().addOnScrollListener(new OrderScrollListener(this, layoutManager));

        MyHeaderView headerView = new MyHeaderView(this, true);
        headerView.setmTitleTextColor(getResources().getColor(R.color.taoui_text_light2));
        headerView.setmTitleText(new ArrayList<>());

        listViews.getRefreshLayout().setRefreshHeader(headerView);

        listViews.getRefreshLayout().setRefreshFooter(new ClassicsFooter(this));

        // Load-more stays off until a response reports more pages.
        listViews.getRefreshLayout().setEnableLoadMore(false);
        listViews.getRefreshLayout().setOnRefreshLoadMoreListener(new OrderRefreshListener(this));

        // The footer is added once here; onOrderListLoaded only toggles its visibility.
        addNoMoreView();
        initHeaderView();
        listViews.getTvAllOrder().setOnClickListener(new OrderTabClickListener(this));
        listViews.getTvDoingOrder().setOnClickListener(new DoingOrderTabClickListener(this));
        listViews.getTvDoneOrder().setOnClickListener(new DoneOrderTabClickListener(this));
        listViews.getTvInvalidOrder().setOnClickListener(new InvalidOrderTabClickListener(this));

        webViews.setWebView((TinyWebView) findViewById(R.id.webView));
        webViews.setWebChromeClient(new OrderWebChromeClient(this));
        webViews.getWebView().setWebChromeClient(webViews.getWebChromeClient());
        // Tab to open first, taken from the extra set by start; 0 (the list tab) when the extra is
        // absent.
        int type = getIntent().getIntExtra(PARAM_TYPE, 0);
        showTab(type);
        // Because orderType starts at -1, this both highlights the "all" filter and triggers the
        // first request.
        updateFilterStyle(0);
    }

    @Override
    public void initLoadingViews() {
        super.initLoadingViews();
        noDataView = findViewById(R.id.lin_no_data);
    }

    /**
     * Dims all four filter labels and hides their indicators, then highlights one: 0 all, 1 doing,
     * 2 done, and any other value invalid. When the type actually changes, it resets paging and
     * loads the first page. For example, with orderType 0, tapping "done" passes 2: nextOffset and
     * loadOffset become 0, loadOrders requests offset 0 with type 2, and the response replaces the
     * adapter data because nextOffset is 0.
     */
    public void updateFilterStyle(int type) {
        listViews.getTvAllOrder().setTextColor(getResources().getColor(R.color.taoui_text_light));
        listViews.getTvDoingOrder().setTextColor(getResources().getColor(R.color.taoui_text_light));
        listViews.getTvDoneOrder().setTextColor(getResources().getColor(R.color.taoui_text_light));
        listViews.getTvInvalidOrder().setTextColor(getResources().getColor(R.color.taoui_text_light));
        listViews.getIvAllOrder().setVisibility(View.GONE);
        listViews.getIvDoingOrder().setVisibility(View.GONE);
        listViews.getIvDoneOrder().setVisibility(View.GONE);
        listViews.getIvInvalidOrder().setVisibility(View.GONE);
        switch (type) {
            case 0:
                listViews.getTvAllOrder().setTextColor(getResources().getColor(R.color.taoui_text_dark));
                listViews.getIvAllOrder().setVisibility(View.VISIBLE);
                break;
            case 1:
                listViews.getTvDoingOrder().setTextColor(getResources().getColor(R.color.taoui_text_dark));
                listViews.getIvDoingOrder().setVisibility(View.VISIBLE);
                break;
            case 2:
                listViews.getTvDoneOrder().setTextColor(getResources().getColor(R.color.taoui_text_dark));
                listViews.getIvDoneOrder().setVisibility(View.VISIBLE);
                break;
            default:
                listViews.getTvInvalidOrder().setTextColor(getResources().getColor(R.color.taoui_text_dark));
                listViews.getIvInvalidOrder().setVisibility(View.VISIBLE);
                break;
        }
        // Picking the filter that is already active only restyles the row and sends no request.
        if (type == orderType)
            return;
        orderType = type;
        hasMore = true;
        nextOffset = 0;
        loadOffset = 0;
        loadOrders();
    }

    @Override
    public void initStatusBar() {
        // Sizes a placeholder view to the screen width and the status bar height so content starts
        // below the status bar.
        View view = findViewById(R.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = Util.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarMode(this, true);
    }

    private void addNoMoreView() {
        // The parent is passed only so the inflater can build the right layout params; false
        // leaves the view unattached, because the adapter adds it as a footer.
        View noMoreView = LayoutInflater.from(this).inflate(R.layout.taoui_layout_no_more_data, ((ViewGroup) listViews.getRecycler().getParent()), false);
        LinearLayout noMoreLayout = noMoreView.findViewById(R.id.index_nomore_ll_root);
        listViews.setNoMoreLayout(noMoreLayout);
        listViews.getAdapter().addFooterView(noMoreView);
    }

    private void initHeaderView() {
        // Removes any existing header first, so calling this again can't stack duplicate headers.
        listViews.getAdapter().removeAllHeaderView();
        View appHeaderView = getLayoutInflater().inflate(R.layout.taoui_header_order, null, false);
        listViews.getAdapter().addHeaderView(appHeaderView);
        appHeaderView.findViewById(R.id.lin_to_find).setOnClickListener(new FindClickListener(this));
    }

    private void loadWebPage() {
        // State -1 hides noDataView but is not stored in lastType, so the list tab's state
        // survives a visit to the web tab.
        setLoadingState(-1);
        webViews.getWebView().loadUrl("https://main.m.taobao.com/olist/index.html");
    }

    /**
     * Does nothing once hasMore is false. A repeat call for a page already in flight is dropped.
     * For example, after a first page with offset 0 and size 20, nextOffset is 20, and this call
     * sets loadOffset to 20 and sends the request. A second scroll-triggered call before the reply
     * sees 20 == 20 and returns. The nextOffset != 0 exemption lets first-page requests (filter
     * change, refresh) always go out.
     */
    private void loadOrders() {
        if (hasMore) {
            if (nextOffset != 0 && nextOffset == loadOffset)
                return;
            loadOffset = nextOffset;
            presenter.loadOrderPage(loadOffset, orderType);
        }
    }

    @Override
    public void setLoadingState(int state) {
        super.setLoadingState(state);
        if (state == NO_DATA_CODE) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        if (state != -1)
            lastType = state;
    }

    /**
     * Highlights the chosen tab and dims the other, then shows either the order list container or
     * the web view. While the no-network view is visible the call returns at once, leaving the tab
     * and currentType unchanged.
     */
    private void showTab(int type) {
        if (noNetRoot.getVisibility() == View.VISIBLE)
            return;
        if (type == 0) {
            tabViews.getSubsidyTab().setTextColor(getResources().getColor(R.color.taoui_text_red));
            tabViews.getSubsidyTab().setBackgroundResource(R.drawable.taoui_bg_white_radius);

            tabViews.getTbTab().setTextColor(getResources().getColor(R.color.taoui_text_dark));
            tabViews.getTbTab().setBackgroundResource(0);

            listViews.getConSubsidy().setVisibility(View.VISIBLE);
            webViews.getWebView().setVisibility(View.GONE);

            // Restores whatever state the list had before the web tab replaced it with -1.
            setLoadingState(lastType);
        } else {
            tabViews.getTbTab().setTextColor(getResources().getColor(R.color.taoui_text_red));
            tabViews.getTbTab().setBackgroundResource(R.drawable.taoui_bg_white_radius);

            tabViews.getSubsidyTab().setTextColor(getResources().getColor(R.color.taoui_text_dark));
            tabViews.getSubsidyTab().setBackgroundResource(0);

            listViews.getConSubsidy().setVisibility(View.GONE);
            webViews.getWebView().setVisibility(View.VISIBLE);

            loadWebPage();

        }
        currentType = type;
    }

    /**
     * The source page and tab type go in as extras; onCreate reads PARAM_TYPE to choose the
     * opening tab.
     */
    public static void start(Context ctx, String sourcePage, int type) {
        Intent intent = new Intent(ctx, OrderActivity.class);
        intent.putExtra("parameter_source_page", sourcePage);
        intent.putExtra(PARAM_TYPE, type);
        ctx.startActivity(intent);
    }

    @Subscribe
    public void onEvent(Event event) {
        switch (event.getMessage()) {
            case "finish":
                finish();
                break;
            case "tht_message_login_in":
            case "tht_message_login_out":
                loadOrders();
                break;
        }
    }

    @Override
    public void onOrderListLoaded(SubsidyOrderListBean body, int code, boolean success, String errorMsg) {
        // Clears the in-flight marker, so loadOrders can request the next page even if it repeats
        // this offset.
        loadOffset = 0;
        if (success) {
            // Plain content state first; an empty first page overrides it below with NO_DATA_CODE.
            setLoadingState(0);
            helpUrl = body.help_url;
            hasMore = 1 == body.more;
            if (hasMore) {
                listViews.getRefreshLayout().setEnableLoadMore(true);
                listViews.getRefreshLayout().setEnableAutoLoadMore(true);
                listViews.getAdapter().setEnableLoadMore(true);

                listViews.getNoMoreLayout().setVisibility(View.GONE);
            } else {
                listViews.getRefreshLayout().setEnableLoadMore(false);
                listViews.getAdapter().setEnableLoadMore(false);
                listViews.getNoMoreLayout().setVisibility(View.VISIBLE);
                listViews.getRefreshLayout().setEnableAutoLoadMore(false);
            }

            // nextOffset is still the offset this reply answers here, so 0 means a fresh first
            // page.
            if (nextOffset == 0) {
                listViews.getAdapter().setNewData(body.list);
                listViews.getRefreshLayout().finishRefresh();
                // Only an empty first page shows the empty view; an empty appended page leaves the
                // existing rows.
                if (body.list == null || body.list.size() == 0) {
                    setLoadingState(NO_DATA_CODE);
                }
            } else {
                listViews.getAdapter().addData((Collection<SubsidyOrderBean>) body.list);
                listViews.getRefreshLayout().finishLoadMore();
            }
            // For example, body.offset 40 and body.size 20 give nextOffset 60 for the following
            // request.
            nextOffset = body.offset + body.size;
        } else {
            listViews.getRefreshLayout().finishRefresh(false);
            //当前页面加载失败给出提示
            listViews.getRefreshLayout().finishLoadMore();
            // 403 leads to the login screen and this activity finishes; any other failure shows
            // the no-network view, where OrderNoNetClickListener takes over.
            if (code == 403) {
                setLoadingState(0);
                AppRouter.openLogin(this, getPageTag());
                finish();
            } else {
                setLoadingState(STATE_NO_NET);
            }
        }
    }

    // Accessors for the listener classes
    public static String getHelpUrl(OrderActivity activity) {
        return activity.helpUrl;
    }

    /**
     * Static entry points let the listener classes reach private methods of this activity.
     */
    public static void showTab(OrderActivity activity, int type) {
        activity.showTab(type);
    }

    public static void loadOrders(OrderActivity activity) {
        activity.loadOrders();
    }

    /**
     * Holds the filter row labels and indicators, the refresh layout, the recycler with its
     * adapter, the footer root toggled by onOrderListLoaded, and the list container that showTab
     * hides or shows.
     */
    public static class ListViewHolder {
        public TextView tvAllOrder;
        public TextView tvDoingOrder;
        public TextView tvDoneOrder;
        public TextView tvInvalidOrder;
        public ImageView ivAllOrder;
        public ImageView ivDoingOrder;
        public ImageView ivDoneOrder;
        public ImageView ivInvalidOrder;
        public SmartRefreshLayout refreshLayout;
        public RecyclerView recycler;
        public SubsidyOrderAdapter adapter;
        public LinearLayout noMoreLayout;
        public View conSubsidy;

        public TextView getTvAllOrder() {
            return tvAllOrder;
        }

        public void setTvAllOrder(TextView tvAllOrder) {
            this.tvAllOrder = tvAllOrder;
        }

        public TextView getTvDoingOrder() {
            return tvDoingOrder;
        }

        public void setTvDoingOrder(TextView tvDoingOrder) {
            this.tvDoingOrder = tvDoingOrder;
        }

        public TextView getTvDoneOrder() {
            return tvDoneOrder;
        }

        public void setTvDoneOrder(TextView tvDoneOrder) {
            this.tvDoneOrder = tvDoneOrder;
        }

        public TextView getTvInvalidOrder() {
            return tvInvalidOrder;
        }

        public void setTvInvalidOrder(TextView tvInvalidOrder) {
            this.tvInvalidOrder = tvInvalidOrder;
        }

        public ImageView getIvAllOrder() {
            return ivAllOrder;
        }

        public void setIvAllOrder(ImageView ivAllOrder) {
            this.ivAllOrder = ivAllOrder;
        }

        public ImageView getIvDoingOrder() {
            return ivDoingOrder;
        }

        public void setIvDoingOrder(ImageView ivDoingOrder) {
            this.ivDoingOrder = ivDoingOrder;
        }

        public ImageView getIvDoneOrder() {
            return ivDoneOrder;
        }

        public void setIvDoneOrder(ImageView ivDoneOrder) {
            this.ivDoneOrder = ivDoneOrder;
        }

        public ImageView getIvInvalidOrder() {
            return ivInvalidOrder;
        }

        public void setIvInvalidOrder(ImageView ivInvalidOrder) {
            this.ivInvalidOrder = ivInvalidOrder;
        }

        public SmartRefreshLayout getRefreshLayout() {
            return refreshLayout;
        }

        public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        public RecyclerView getRecycler() {
            return recycler;
        }

        public void setRecycler(RecyclerView recycler) {
            this.recycler = recycler;
        }

        public SubsidyOrderAdapter getAdapter() {
            return adapter;
        }

        public void setAdapter(SubsidyOrderAdapter adapter) {
            this.adapter = adapter;
        }

        public LinearLayout getNoMoreLayout() {
            return noMoreLayout;
        }

        public void setNoMoreLayout(LinearLayout noMoreLayout) {
            this.noMoreLayout = noMoreLayout;
        }

        public View getConSubsidy() {
            return conSubsidy;
        }

        public void setConSubsidy(View conSubsidy) {
            this.conSubsidy = conSubsidy;
        }
    }

    /**
     * Holds the two top tab labels restyled by showTab.
     */
    private static class TabHolder {
        public TextView subsidyTab;
        public TextView tbTab;

        public TextView getSubsidyTab() {
            return subsidyTab;
        }

        public void setSubsidyTab(TextView subsidyTab) {
            this.subsidyTab = subsidyTab;
        }

        public TextView getTbTab() {
            return tbTab;
        }

        public void setTbTab(TextView tbTab) {
            this.tbTab = tbTab;
        }
    }

    /**
     * Keeps the web view together with the chrome client attached to it in initViews.
     */
    private static class WebViewHolder {
        public TinyWebView webView;
        public WebChromeClient webChromeClient;

        public TinyWebView getWebView() {
            return webView;
        }

        public void setWebView(TinyWebView webView) {
            this.webView = webView;
        }

        public WebChromeClient getWebChromeClient() {
            return webChromeClient;
        }

        public void setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
        }
    }

}
