/*
 * Shows a paged ranking list in a fragment. Four ranking-type tabs and a horizontal category strip
 * sit in the list's header view. onCreateView inflates the layout, then runs status bar, title
 * bar, content and header setup in turn, so tabHolder, cidAdapter, rankAdapter and refreshLayout
 * all exist before onLazyLoad sends the first request with type 1 and cid "0". Tab taps, category
 * picks and the static helpers all reach loadPage, which passes type, cid and offset to
 * RankPresenter. onRankListLoaded then either replaces the list or appends to it, and moves offset
 * past the rows it received.
 */
package com.galnonor.uisdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.rank.RankCidBean;
import com.evlaza.library_comres.bean.rank.RankListBean;
import com.evlaza.library_comres.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.galnonor.uisdk.adapter.RankAdapter;
import com.galnonor.uisdk.adapter.RankCidAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.base.ThtBaseFragment;
import com.galnonor.uisdk.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CidItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.Event;
import unnamed.RankItemClickListener;
import unnamed.RankPresenter;
import unnamed.RankRefreshListener;
import unnamed.RankScrollListener;
import unnamed.RankView;
import unnamed.ResourceIds;
import unnamed.StatusBarUtil;

/**
 * 排行页fragment
 */
public class RankFragement extends ThtBaseFragment<RankView, RankPresenter> implements RankView {
    public static String pageName = "rank";
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RankAdapter rankAdapter;
    public LinearLayout noMoreLayout;
    public RecyclerView cidRecyclerView;
    public RankCidAdapter cidAdapter;
    /**
     * Handed out only through getTypeLayout. It is bound in initTitleBar.
     */
    public View typeLayout;
    /**
     * Stays -1 and cid stays "" until onLazyLoad or a tab tap sets them.
     */
    public int type = -1;
    public String cid = "";
    /**
     * Start of the next page to request. It is 0 for a fresh load. onRankListLoaded sets it to the
     * response's offset plus size, so onRankListLoaded uses it to choose between replacing and
     * appending.
     */
    public int offset = 0;
    /**
     * Offset of the load-more request in flight. loadPage uses it to drop a repeat request for the
     * same page, and every response sets it back to 0.
     */
    public int lastOffset;
    /**
     * Set only from the response's more flag. It is not reset when the type or category changes,
     * but those reloads use offset 0, where loadPage's guard does not apply.
     */
    public boolean hasMore = true;
    /**
     * Holds the four tab views that bindTabs fills. setType and onLazyLoad toggle their selected
     * state so exactly one of tabs 1 to 4 shows as active.
     */
    public TabHolder tabHolder = new TabHolder();

    private class TabHolder {
        public TextView typeView1;
        public TextView typeView2;
        public TextView typeView3;
        public TextView typeView4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // fragment's whole life, not just while its view exists.
        EventBus.getDefault().register(this);
        setLazyLoad(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run first, because every init method below looks up views through rootView.
        rootView = inflater.inflate(ResourceIds.layout.taoui_fragment_rank, container, false);
        initStatusBar();
        bindLoadingViews();
        initTitleBar();
        return rootView;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The first tab is shown selected and its type is asked for.
        type = 1;
        tabHolder.typeView1.setSelected(true);
        tabHolder.typeView2.setSelected(false);
        tabHolder.typeView3.setSelected(false);
        tabHolder.typeView4.setSelected(false);
        // Position 0 is the first category, matching the cid "0" passed on the next line.
        cidAdapter.setSelectedPosition(0);
        resetAndLoadByCid("0");
    }

    /**
     * 初始化状态栏
     */
    public void initStatusBar() {
        final View statusBarView = rootView.findViewById(ResourceIds.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // Gives the placeholder view the full screen width and the height of the system status
        // bar, so the content below starts under the bar.
        params.width = dm.widthPixels;
        params.height = Util.getStatusBarHeight(getActivity());
        statusBarView.setLayoutParams(params);
        StatusBarUtil.setStatusBarMode(getActivity(), true);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        TextView txtTitle = (TextView) rootView.findViewById(ResourceIds.id.tv_title);
        txtTitle.setText("榜单");
        txtTitle.setTextColor(getResources().getColor(ResourceIds.color.taoui_white));
        rootView.findViewById(ResourceIds.id.iv_back).setVisibility(View.GONE);
        typeLayout = rootView.findViewById(ResourceIds.id.lin_type);
        initContent();
    }

    private void initContent() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(ResourceIds.id.refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.id.recycler);
        //设置布局管理器
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置adapter
        rankAdapter = new RankAdapter();
        // The adapter starts with load-more on, while refreshLayout starts with it off.
        // onRankListLoaded then sets both from the server's more flag.
        rankAdapter.setEnableLoadMore(true);
        recyclerView.setAdapter(rankAdapter);
        recyclerView.addOnScrollListener(new RankScrollListener(this, linearLayoutManager));
        //点击事件
        rankAdapter.setOnItemClickListener(new RankItemClickListener(this));
        MyHeaderView headerView = new MyHeaderView(getContext(), true);
        headerView.setmTitleTextColor(getResources().getColor(ResourceIds.color.taoui_text_light2));
        List<String> textList = new ArrayList<>();
        // The header is given an empty text list.
        headerView.setmTitleText(textList);
        refreshLayout.setRefreshHeader(headerView);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        refreshLayout.setRefreshFooter(classicsFooter);
        // Load-more stays off until a response reports more pages, so an empty list cannot trigger
        // a pull-up load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new RankRefreshListener(this));
        // Both helpers attach views to rankAdapter, so they must run after the adapter is created
        // above.
        addNoMoreView();
        addHeaderView();
    }

    private void addNoMoreView() {
        // Inflated against the list's parent so that layout params resolve, but not attached
        // there. It becomes the adapter's footer instead.
        View rootView1 = LayoutInflater.from(getActivity()).inflate(ResourceIds.layout.taoui_layout_no_more_data, (ViewGroup) recyclerView.getParent(), false);
        // Only this inner root is shown or hidden later. The footer view itself stays in the
        // adapter.
        noMoreLayout = rootView1.findViewById(ResourceIds.id.index_nomore_ll_root);
        TextView textView = rootView1.findViewById(ResourceIds.id.index_nomore_tv);
        textView.setTextColor(Color.WHITE);
        rankAdapter.addFooterView(rootView1);
    }

    private void addHeaderView() {
        // The tabs and category list are bound here, before anything calls setType or
        // onLazyLoad, which use tabHolder and cidAdapter.
        View v = getLayoutInflater().inflate(ResourceIds.layout.taoui_rank_header, null, false);
        bindTabs(v);
        initCidList(v);
        rankAdapter.addHeaderView(v);
    }

    /**
     * 切换分类并从第一页重新加载
     */
    private void resetAndLoadByCid(String cid) {
        this.cid = cid;
        // Starting again at offset 0 makes loadPage skip its repeat guard and makes the response
        // replace the list. The current type is kept.
        offset = 0;
        loadPage(true);
    }

    private void initCidList(View v) {
        cidRecyclerView = (RecyclerView) v.findViewById(ResourceIds.id.recycler_cid);
        cidRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        cidAdapter = new RankCidAdapter();
        cidRecyclerView.setAdapter(cidAdapter);
        cidAdapter.setOnItemClickListener(new CidItemClickListener(this));
        // The ids run "0".."17" in list order, so an adapter position equals its cid. onLazyLoad
        // relies on position 0 being "0".
        List<RankCidBean> list = new ArrayList<>();
        list.add(new RankCidBean("全部", "0", ResourceIds.drawable.taoui_cid_0));
        list.add(new RankCidBean("女装", "1", ResourceIds.drawable.taoui_cid_1));
        list.add(new RankCidBean("男装", "2", ResourceIds.drawable.taoui_cid_2));
        list.add(new RankCidBean("内衣", "3", ResourceIds.drawable.taoui_cid_3));
        list.add(new RankCidBean("美妆", "4", ResourceIds.drawable.taoui_cid_4));
        list.add(new RankCidBean("配饰", "5", ResourceIds.drawable.taoui_cid_5));
        list.add(new RankCidBean("鞋品", "6", ResourceIds.drawable.taoui_cid_6));
        list.add(new RankCidBean("箱包", "7", ResourceIds.drawable.taoui_cid_7));
        list.add(new RankCidBean("儿童", "8", ResourceIds.drawable.taoui_cid_8));
        list.add(new RankCidBean("母婴", "9", ResourceIds.drawable.taoui_cid_9));
        list.add(new RankCidBean("居家", "10", ResourceIds.drawable.taoui_cid_10));
        list.add(new RankCidBean("美食", "11", ResourceIds.drawable.taoui_cid_11));
        list.add(new RankCidBean("数码", "12", ResourceIds.drawable.taoui_cid_12));
        list.add(new RankCidBean("家电", "13", ResourceIds.drawable.taoui_cid_13));
        list.add(new RankCidBean("其他", "14", ResourceIds.drawable.taoui_cid_14));
        list.add(new RankCidBean("车品", "15", ResourceIds.drawable.taoui_cid_15));
        list.add(new RankCidBean("文体", "16", ResourceIds.drawable.taoui_cid_16));
        list.add(new RankCidBean("宠物", "17", ResourceIds.drawable.taoui_cid_17));
        cidAdapter.setNewData(list);
    }

    private void bindTabs(View v) {
        tabHolder.typeView1 = (TextView) v.findViewById(ResourceIds.id.tv_type_1);
        tabHolder.typeView2 = (TextView) v.findViewById(ResourceIds.id.tv_type_2);
        tabHolder.typeView3 = (TextView) v.findViewById(ResourceIds.id.tv_type_3);
        tabHolder.typeView4 = (TextView) v.findViewById(ResourceIds.id.tv_type_4);
        tabHolder.typeView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType(1);
            }
        });
        tabHolder.typeView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType(2);
            }
        });
        tabHolder.typeView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType(3);
            }
        });
        tabHolder.typeView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType(4);
            }
        });
    }

    //切换排行类型并从第一页重新加载
    public void setType(int mType) {
        // Tapping the tab that is already active does nothing, so no duplicate reload starts.
        if (type == mType) {
            return;
        }
        type = mType;
        tabHolder.typeView1.setSelected(false);
        tabHolder.typeView2.setSelected(false);
        tabHolder.typeView3.setSelected(false);
        tabHolder.typeView4.setSelected(false);
        // A value outside 1 to 4 leaves all four tabs unselected, but the load still runs with
        // that type.
        switch (mType) {
            case 1:
                tabHolder.typeView1.setSelected(true);
                break;
            case 2:
                tabHolder.typeView2.setSelected(true);
                break;
            case 3:
                tabHolder.typeView3.setSelected(true);
                break;
            case 4:
                tabHolder.typeView4.setSelected(true);
                break;
        }
        // cid is kept, so the new type loads within the current category.
        offset = 0;
        loadPage(true);
    }

    @Override
    public void onRankListLoaded(RankListBean dataBean, boolean isSuccess, String errMsg) {
        // Cleared on success and on failure alike, so the next load-more for any offset, including
        // a retry of a failed one, gets through loadPage's guard.
        lastOffset = 0;
        if (isSuccess) {
            setLoadingState(0);
            if (dataBean.more == 1) {
                hasMore = true;
            } else {
                hasMore = false;
            }

            // Both the refresh layout and the adapter are switched together, and the footer is
            // shown only when the server says there are no more pages.
            if (hasMore) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableAutoLoadMore(true);
                rankAdapter.setEnableLoadMore(true);
                noMoreLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setEnableLoadMore(false);
                rankAdapter.setEnableLoadMore(false);
                noMoreLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnableAutoLoadMore(false);
            }
            // offset still holds the value that was requested. Only a first-page request, at
            // offset 0, replaces the data.
            if (offset == 0) {
                rankAdapter.setNewData(dataBean.list);
                refreshLayout.finishRefresh();
            } else {
                rankAdapter.addData(dataBean.list);
                refreshLayout.finishLoadMore();
            }
            try {
                // Example: a page requested at offset 20 that returns size 20 leaves offset at 40
                // for the next load-more. If this throws, the stack trace is printed and offset
                // keeps its old value.
                offset = dataBean.offset + dataBean.size;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // offset is left unchanged, so a refresh or load-more asks for the same page again.
            setLoadingState(BaseActivity.STATE_NO_NET);
            // The refresh is finished with a failed result, and any pending load-more is ended as
            // well, so neither indicator keeps spinning.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 加载页面
     *
     * @param needToTop 是否回滚到顶部
     */
    private void loadPage(boolean needToTop) {
        // Drops a second load-more request for a page that is already in flight. Example: the
        // first page returns size 20, so offset is 20 and lastOffset is 0. The first call records
        // 20 and sends the request. A second call before the response sees 20 equal to 20 and
        // returns. Requests at offset 0 always go out.
        if (offset > 0 && hasMore) {
            if (offset == lastOffset) {
                return;
            } else {
                lastOffset = offset;
            }
        }
        presenter.loadRankList(type, cid, offset);
        if (needToTop) {
            // Scrolling happens right after the request is sent, before any data arrives.
            recyclerView.scrollToPosition(0);
        }
    }

    public String getPageName() {
        return pageName;
    }

    // Entry points used by the listeners bound to this fragment.
    public static void setOffset(RankFragement fragment, int offset) {
        // Only stores the value. Nothing is loaded until requestData is called.
        fragment.offset = offset;
    }

    public static void requestData(RankFragement fragment, boolean needToTop) {
        // Passes through loadPage's repeat guard, so a call during a load-more already in flight
        // at the same offset sends nothing.
        fragment.loadPage(needToTop);
    }

    public static void selectCid(RankFragement fragment, int position, String cid) {
        // The highlighted position is updated before the reload. The existing position-to-cid
        // match keeps the strip and the request in step.
        fragment.cidAdapter.setSelectedPosition(position);
        fragment.resetAndLoadByCid(cid);
    }

    public static View getTypeLayout(RankFragement fragment) {
        return fragment.typeLayout;
    }

    @Override
    public RankPresenter createPresenter() {
        return new RankPresenter();
    }

    @Subscribe
    public void onLoginEvent(Event event) {
        switch (event.getMessage()) {
            case "tht_message_login_out":
            case "tht_message_login_in":
                break;
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
