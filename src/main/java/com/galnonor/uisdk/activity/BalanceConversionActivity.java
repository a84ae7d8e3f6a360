/*
 * Shows a paged list of goods that can be bought with the account balance, along with the
 * available balance. onCreate builds the views and requests the first page. presenter.loadPage
 * answers in onBalanceGoodsResult, which either replaces or appends the list and moves offset on
 * to the next page. Pull-to-refresh, load-more, scrolling, the layout toggle and back-to-top are
 * handled by listener classes that read and write this activity's fields through the static
 * accessors at the end. offset, lastRequestedOffset and hasMore are shared by these paths and
 * decide whether loadGoods sends a request at all.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.balance.BalanceGoodsBean;
import com.evlaza.library_comres.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.galnonor.uisdk.adapter.GoodsAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.MyHeaderView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppRouter;
import unnamed.BackClickListener;
import unnamed.BalanceConversionClickListener;
import unnamed.BalanceConversionView;
import unnamed.BalanceGoodsItemClickListener;
import unnamed.BalanceIconClickListener;
import unnamed.BalanceRefreshListener;
import unnamed.BalanceScrollListener;
import unnamed.BalanceGoTopClickListener;
import unnamed.BalanceRowChangeClickListener;
import unnamed.ErrorCodes;
import unnamed.Event;
import unnamed.PagedPresenter;
import unnamed.ResourceIds;
import unnamed.StatusBarUtil;

public class BalanceConversionActivity extends BaseActivity<BalanceConversionView, PagedPresenter> implements BalanceConversionView {

    /**
     * Loading state that makes the overridden setLoadingState show the empty view;
     * onBalanceGoodsResult uses it for error code 10024.
     */
    public static final int EMPTY_CODE = 12;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageView topIcon;
    public ImageView balanceIcon;
    public TextView balanceText;
    public LinearLayout noMoreLayout;
    public GoodsAdapter goodsAdapter;
    /**
     * 1 means a single-column list whose items have type 2; 2 means a two-column grid whose items
     * have type 0. initViews switches to 1, so the default of 2 is replaced before any data
     * arrives.
     */
    public int layoutType = 2;
    public ImageView rowChangeView;
    public View emptyView;
    public View gotopView;
    /**
     * Offset of the next page to request. 0 means the first page, which replaces the list instead
     * of appending to it.
     */
    public int offset = 0;
    /**
     * Taken from the server's more flag; once it is false, loadGoods sends nothing until a
     * listener sets it back through setHasMore.
     */
    public boolean hasMore = true;
    /**
     * Offset of the request in flight, or 0 once any reply has come back.
     */
    public int lastRequestedOffset;
    /**
     * Rule link from the last successful reply, read by listeners through getRuleUrl.
     */
    public String ruleUrl;

    @Override
    public String getPageTag() {
        return pageName;
    }

    public static String pageName = "balance_conversion";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.layout.taoui_activity_balance_conversion);
        EventBus.getDefault().register(this);
        initStatusBar();
        initLoadingViews();
        noNetText.setOnClickListener(new BalanceConversionClickListener(this));
        initViews();

        loadGoods(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initStatusBar() {
        View statusBar = findViewById(ResourceIds.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.width = dm.widthPixels;
        params.height = Util.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);
        StatusBarUtil.setStatusBarMode(this, true);
    }

    /**
     * The footer is inflated against the RecyclerView's parent so its layout params resolve, but
     * it is not attached there: the adapter owns it as a footer, and onBalanceGoodsResult toggles
     * noMoreLayout's visibility.
     */
    private void addNoMoreFooter() {
        View v = LayoutInflater.from(this).inflate(ResourceIds.layout.taoui_layout_no_more_data, (ViewGroup) (recyclerView.getParent()), false);
        noMoreLayout = (LinearLayout) v.findViewById(ResourceIds.id.index_nomore_ll_root);
        goodsAdapter.addFooterView(v);
    }

    /**
     * Last scroll distance applied to the top icon. updateTopIconOffset keeps it so it can skip
     * updates while the icon is already fully scrolled away.
     */
    public int scrollOffset;

    /**
     * Distance scrolled = first visible row (position divided by the grid's span count) × that
     * row's height − its top. Example: position 3 in the two-column grid, height 200, top −50
     * gives 1 × 200 + 50 = 250 px. This is exact only when all rows share that height. It
     * needs a LinearLayoutManager (a GridLayoutManager also qualifies) and a laid-out first row.
     */
    private int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        //找到可见的第一个item的position
        int position = layoutManager.findFirstVisibleItemPosition();
        View frtsView = layoutManager.findViewByPosition(position);
        int row = layoutManager instanceof GridLayoutManager
                ? position / ((GridLayoutManager) layoutManager).getSpanCount() : position;
        int v = row * frtsView.getHeight() - frtsView.getTop();
        return v;
    }

    private void initViews() {

        this.findViewById(ResourceIds.id.iv_back).setOnClickListener(new BackClickListener(this));

        this.emptyView = this.findViewById(ResourceIds.id.lin_no_data);

        topIcon = (ImageView) this.findViewById(ResourceIds.id.iv_top);
        balanceIcon = (ImageView) this.findViewById(ResourceIds.id.iv_balance);

        balanceText = (TextView) this.findViewById(ResourceIds.id.tv_balance);

        balanceIcon.setOnClickListener(new BalanceIconClickListener(this));

        this.gotopView = this.findViewById(ResourceIds.id.index_iv_gotop);
        gotopView.setVisibility(View.GONE);

        this.rowChangeView = (ImageView) this.findViewById(ResourceIds.id.iv_row_change);
        rowChangeView.setVisibility(View.GONE);
        rowChangeView.setOnClickListener(new BalanceRowChangeClickListener(this));

        refreshLayout = (SmartRefreshLayout) findViewById(ResourceIds.id.refresh_layout);

        recyclerView = (RecyclerView) findViewById(ResourceIds.id.recycler);
        // The adapter must exist before switchLayout, because that call retags the adapter's data
        // (still empty here) and reattaches it.
        goodsAdapter = new GoodsAdapter(this, true, true, false, false);
        // Starts in single-column mode. There is no layout manager yet, so no scroll position is
        // restored.
        switchLayout(1);
        goodsAdapter.setEnableLoadMore(true);

        goodsAdapter.setOnItemClickListener(new BalanceGoodsItemClickListener(this));

        recyclerView.addOnScrollListener(new BalanceScrollListener(this));

        MyHeaderView headerView = new MyHeaderView(this, true);
        headerView.setmTitleTextColor(getResources().getColor(ResourceIds.color.taoui_text_light2));
        headerView.setmTitleText(new ArrayList<String>());

        refreshLayout.setRefreshHeader(headerView);

        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(classicsFooter);
        // Load-more stays off until the first reply reports more pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new BalanceRefreshListener(this));

        addNoMoreFooter();


        this.findViewById(ResourceIds.id.iv_back).setOnClickListener(new BackClickListener(this));

        gotopView.setOnClickListener(new BalanceGoTopClickListener(this));
    }

    // 根据列表滚动距离更新顶部图片的上边距
    private void updateTopIconOffset() {

        // Example with an icon 300 px tall: at scroll 250 the margin becomes -250. A jump to 400
        // is still applied once, because the stored 250 is below 300. After that, further scrolls
        // past 300 are skipped.
        int tipsHeight = topIcon.getHeight();
        int s = getScrollOffset();

        if (scrollOffset > tipsHeight && s > tipsHeight) {
            return;
        }

        // 更新
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topIcon.getLayoutParams();
        // A negative top margin equal to the scroll distance moves the icon up in step with the
        // list.
        params.topMargin = -s;
        topIcon.setLayoutParams(params);

        scrollOffset = s;
    }

    @Override
    public PagedPresenter createPresenter() {
        return new PagedPresenter();
    }

    public static void start(Context context, String sourcePage) {
        Intent intent = new Intent(context, BalanceConversionActivity.class);
        intent.putExtra("parameter_source_page", sourcePage);
        context.startActivity(intent);
    }

    /**
     * A true flag sets the loading state before the hasMore and duplicate checks, so it is set
     * even when no request follows.
     */
    private void loadGoods(boolean loading) {
        if (loading) {
            setLoadingState(STATE_LOADING);
        }
        if (!hasMore) {
            return;
        }
        // 避免重复请求同一页
        if (offset != 0 && offset == lastRequestedOffset) {
            return;
        }
        // Example: a request for offset 20 sets this to 20, and a second call before the reply is
        // blocked by the check above. The reply resets it to 0 and moves offset on, so the next
        // page is allowed. Offset 0 is never blocked, so a refresh always goes out.
        lastRequestedOffset = offset;
        presenter.loadPage(offset);
    }

    /**
     * Adds the empty view to the base states: it is visible only for EMPTY_CODE and hidden for
     * every other state.
     */
    @Override
    public void setLoadingState(int state) {
        super.setLoadingState(state);
        if (state == EMPTY_CODE) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Retags every loaded item so the adapter uses the row style for the new layout. It then swaps
     * the layout manager, reattaches the adapter and scrolls back to the item that was first
     * visible.
     */
    private void switchLayout(int layout) {
        layoutType = layout;

        // Read before the manager is replaced. It is null on the first call from initViews, and in
        // that case no position is restored.
        LinearLayoutManager manager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        // item index
        int position = 0;
        if (manager != null) {
            //找到可见的第一个item的position
            position = manager.findFirstVisibleItemPosition();
        }

        // Single column: items get type 2 and the toggle shows the span_2 icon; the other branch
        // uses a two-span grid with type 0 and the span_1 icon.
        if (layoutType == 1) {

            if (goodsAdapter != null) {
                for (int i = 0; i < goodsAdapter.getData().size(); i++) {
                    goodsAdapter.getData().get(i).setType(2);
                }
                goodsAdapter.setNewData(goodsAdapter.getData());
            }

            rowChangeView.setImageResource(ResourceIds.ThemeIds.taoui_search_span_2);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

        } else {

            if (goodsAdapter != null) {
                for (int i = 0; i < goodsAdapter.getData().size(); i++) {
                    goodsAdapter.getData().get(i).setType(0);
                }
                goodsAdapter.setNewData(goodsAdapter.getData());
            }

            rowChangeView.setImageResource(ResourceIds.ThemeIds.taoui_search_span_1);
            GridLayoutManager manager2 = new GridLayoutManager(this, 2);


            recyclerView.setLayoutManager(manager2);
        }

        recyclerView.setAdapter(goodsAdapter);
        // Position 0 needs no scroll; otherwise the list jumps to the saved item in the new
        // layout.
        if (manager != null) {
            if (position == 0) {
                recyclerView.scrollBy(0, 0);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    @Subscribe
    public void onEvent(Event event) {

        // Login and logout both reload goods without the loading overlay; loadGoods still applies
        // its hasMore and duplicate-offset checks.
        switch (event.getMessage()) {
            case "finish":
                finish();
                break;
            case "tht_message_login_in":
            case "tht_message_login_out":
                loadGoods(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBalanceGoodsResult(BalanceGoodsBean data, boolean success, String errorCode, String message) {
        // Cleared on every reply, success or failure, so the duplicate guard in loadGoods never
        // blocks a retry of the same offset.
        lastRequestedOffset = 0;

        if (success) {
            ruleUrl = data.rule_url;

            setLoadingState(0);

            // Only a more value of exactly 1 means there are further pages.
            hasMore = data.more == 1;

            balanceText.setText("余额" + data.available_amount + "元");

            // New items are tagged to match the current layoutType before they reach the adapter,
            // using the same mapping as switchLayout.
            if (data.list != null) {
                if (layoutType == 2) {
                    for (int i = 0; i < data.list.size(); i++) {
                        data.list.get(i).setType(0);
                    }
                } else {
                    for (int i = 0; i < data.list.size(); i++) {
                        data.list.get(i).setType(2);
                    }
                }
            }

            // The refresh layout, the adapter and the no-more footer are switched together, so
            // load-more and the footer are never active at once.
            if (hasMore) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableAutoLoadMore(true);
                goodsAdapter.setEnableLoadMore(true);
                noMoreLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setEnableLoadMore(false);
                goodsAdapter.setEnableLoadMore(false);
                noMoreLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnableAutoLoadMore(false);
            }

            // offset still holds the requested page here: 0 replaces the list and ends a refresh,
            // and anything else appends and ends load-more.
            if (offset == 0) {
                goodsAdapter.setNewData(data.list);
                refreshLayout.finishRefresh();
            } else {
                goodsAdapter.addData(data.list);
                refreshLayout.finishLoadMore();
            }
            try {
                // The next page starts after the items just returned; for example, offset 20 and
                // size 20 give 40.
                offset = data.offset + data.size;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
                // Both indicators are stopped, because the failed request may have come from
                // either a refresh or a load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore();

                // 10024 shows the empty view. Not being logged in opens login and closes the
                // screen. Anything else shows the no-network state.
                if ("10024".equals(errorCode)) {
                    setLoadingState(EMPTY_CODE);
                } else if (ErrorCodes.NOT_LOGGED_IN.equals(errorCode)) {
                    setLoadingState(0);
                    AppRouter.openLogin(this, getPageTag());
                    finish();
                } else {
                    setLoadingState(STATE_NO_NET);
                }
        }
    }

    // 供外部监听类访问
    public static int setOffset(BalanceConversionActivity activity, int offset) {
        // setOffset and setLastRequestedOffset return the value they store. Setting offset to 0
        // while hasMore is true lets loadGoods fetch the first page again.
        activity.offset = offset;
        return offset;
    }

    public static int setLastRequestedOffset(BalanceConversionActivity activity, int lastRequestedOffset) {
        activity.lastRequestedOffset = lastRequestedOffset;
        return lastRequestedOffset;
    }

    public static String getRuleUrl(BalanceConversionActivity activity) {
        return activity.ruleUrl;
    }

    public static int getLayoutType(BalanceConversionActivity activity) {
        return activity.layoutType;
    }

    public static GoodsAdapter getGoodsAdapter(BalanceConversionActivity activity) {
        return activity.goodsAdapter;
    }

    public static View getGotopView(BalanceConversionActivity activity) {
        return activity.gotopView;
    }

    public static ImageView getRowChangeView(BalanceConversionActivity activity) {
        return activity.rowChangeView;
    }

    public static void updateTopIconOffset(BalanceConversionActivity activity) {
        activity.updateTopIconOffset();
    }

    public static RecyclerView getRecyclerView(BalanceConversionActivity activity) {
        return activity.recyclerView;
    }

    public static void switchLayout(BalanceConversionActivity activity, int layout) {
        activity.switchLayout(layout);
    }

    public static boolean setHasMore(BalanceConversionActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static void loadGoods(BalanceConversionActivity activity, boolean loading) {
        activity.loadGoods(loading);
    }
}
