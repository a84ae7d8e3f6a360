/*
 * Shows a paged withdrawal history list with a header holding the total amount and a footer
 * reading no more data. Paging is offset based: page holds the next offset, lastRequestedPage
 * marks the offset of a pending request, and hasMore stops requests once the server reports no
 * further data. loadData asks the presenter. onHistoryResult replaces the list at offset 0 or
 * appends to it otherwise, and updates the load-more controls. Pull to refresh and a login event
 * reset the three paging fields and reload from offset 0, while empty, not-logged-in and other
 * failures each get their own screen state.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.withdraw.WithdrawHistoryBean;
import com.evlaza.library_comres.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.galnonor.uisdk.adapter.WithdrawHistoryAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppRouter;
import unnamed.ErrorCodes;
import unnamed.Event;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.R;
import unnamed.StatusBarUtil;
import unnamed.WithdrawHistoryItemClickListener;
import unnamed.WithdrawHistoryPresenter;
import unnamed.WithdrawHistoryView;

public class WithdrawHistoryActivity extends BaseActivity<WithdrawHistoryView, WithdrawHistoryPresenter> implements WithdrawHistoryView {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public TextView totalAmountText;


    public static String pageName="withdraw_history";
    public WithdrawHistoryAdapter adapter;
    /**
     * Next offset to request, set from the offset plus size of the last successful response; 0
     * means the first page.
     */
    public int page=0;
    public boolean hasMore=true;
    public LinearLayout noMoreLayout;
    /**
     * Custom state on top of the base ones; setLoadingState shows emptyView only for this value.
     */
    public static int EMPTY_STATE=6;
    public View emptyView;
    /**
     * Offset of the request in flight. It is reset to 0 whenever a result arrives, and loadData
     * uses it to drop a repeated load-more for the same offset.
     */
    public int lastRequestedPage;

    @Override
    public String getPageTag() {
        return pageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_withdraw_history);
        EventBus.getDefault().register(this);
        initStatusBar();
        initLoadingViews();
        // noNetText is created in initLoadingViews, so that call must come first; a tap retries
        // with the loading state shown.
        noNetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        initViews();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void initLoadingViews() {
        // emptyView is bound here so it exists before initViews and before the first
        // setLoadingState call that loadData makes.
        super.initLoadingViews();
        emptyView=findViewById(R.id.lin_no_data);
    }

    @Override
    public void initStatusBar() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        View statusBarView=findViewById(R.id.status_bar_view);
        ViewGroup.LayoutParams params1 = statusBarView.getLayoutParams();
        params1.width = dm.widthPixels;
        params1.height= Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params1);
        StatusBarUtil.setStatusBarMode(this,true);
    }



    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView=findViewById(R.id.lin_no_data);
        refreshLayout=findViewById(R.id.refresh_layout);
        recyclerView=findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter=new WithdrawHistoryAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(new WithdrawHistoryItemClickListener() {
            @Override
            public void redirectSingleClick(WithdrawHistoryBean.WithdrawBean bean) {
                WithdrawDetailActivity.start(WithdrawHistoryActivity.this,bean.apply_id);
            }
        });
        // Load-more starts disabled and is switched on here once a downward scroll brings the last
        // item fully into view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                if (dy > 0) {
                    if (lastVisibleItem == totalItemCount - 1) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableAutoLoadMore(true);
                    }
                }
            }
        });
        MyHeaderView classicsHeader = new MyHeaderView(this, true);
        classicsHeader.setmTitleTextColor(getResources().getColor(R.color.taoui_text_light2));
        List<String> list=new ArrayList<>();
        classicsHeader.setmTitleText(list);
        refreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(classicsFooter);
        // Stays off until a scroll reaches the end or a result reports more data.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting paging makes the result replace the list; the false argument keeps the
                // full-screen loading view hidden during a pull.
                page=0;
                lastRequestedPage=0;
                hasMore=true;
                loadData(false);
            }
        });
        // noMoreLayout's visibility is then driven by hasMore in onHistoryResult.
        addNoMoreFooter();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addHeaderView();
    }

    private void addHeaderView(){
        // The null check stops a second call from adding another header.
        if(totalAmountText==null){
            View headerView = getLayoutInflater().inflate(R.layout.taoui_header_withdraw_history,null,false);
            totalAmountText=headerView.findViewById(R.id.tv_total_amount);
            adapter.addHeaderView(headerView);
        }
    }

    private void addNoMoreFooter(){
        // Uses the RecyclerView's parent only for layout params and does not attach the view,
        // because the adapter adds it as a footer.
        View view = LayoutInflater.from(this).inflate(R.layout.taoui_layout_no_more_data, (ViewGroup) recyclerView.getParent(), false);
        noMoreLayout=view.findViewById(R.id.index_nomore_ll_root);
        adapter.addFooterView(view);
    }

    private void loadData(boolean isFirst){
        // 1008 = loading state
        if(isFirst)
            setLoadingState(STATE_LOADING);
        // When hasMore is false nothing is requested, even if the loading state was just set
        // above.
        if(hasMore){
            // skip a request for an offset that is already pending
            if(page!=0&&page==lastRequestedPage){
                return;
            }
            lastRequestedPage=page;
            presenter.loadHistory(lastRequestedPage);
        }
    }

    @Override
    public WithdrawHistoryPresenter createPresenter() {
        return new WithdrawHistoryPresenter();
    }

    @Override
    public void setLoadingState(int state) {
        super.setLoadingState(state);
        // Every other state hides the empty view, so a later successful result clears an earlier
        // empty screen.
        if(state==EMPTY_STATE){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    public static void start(Context context,String sourcePage){
        Intent intent=new Intent(context,WithdrawHistoryActivity.class);
        intent.putExtra("parameter_source_page",sourcePage);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEvent(Event event) {
        switch (event.getMessage()){
            case "finish":
                finish();
                break;
            case "tht_message_login_in":
                // Same reset as pull to refresh, but without the full-screen loading view.
                page=0;
                lastRequestedPage=0;
                hasMore=true;
                loadData(false);
                break;
            case "tht_message_login_out":
                finish();
                break;
        }
    }

    @Override
    public void onHistoryResult(WithdrawHistoryBean data, boolean success, String code, String msg) {
        // Cleared before anything else, so the next load-more is not blocked whether this request
        // succeeded or failed.
        lastRequestedPage=0;
        if(success){
            setLoadingState(0);
            // A more value of 1 means another page exists; any other value ends paging and shows
            // the no-more footer.
            hasMore=data.more==1;
            // The header text is rebuilt from total_amount on every successful page.
            totalAmountText.setText("提现"+"\u00a5"+data.total_amount);
            if(hasMore){
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableAutoLoadMore(true);
                adapter.setEnableLoadMore(true);
                noMoreLayout.setVisibility(View.GONE);
            }else{
                refreshLayout.setEnableLoadMore(false);
                adapter.setEnableLoadMore(false);
                noMoreLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnableAutoLoadMore(false);
            }
            // page still holds the offset that was requested, since it is only advanced at the end
            // of this branch. Offset 0 replaces the list and ends a refresh; any other offset
            // appends the data and ends load-more.
            if(page==0){
                adapter.setNewData(data.list);
                refreshLayout.finishRefresh();
                // An empty first page shows the empty state; this comes after setLoadingState(0)
                // above, so it overrides it.
                if(data.list==null||data.list.size()==0){
                    setLoadingState(EMPTY_STATE);
                }
            }else{
                adapter.addData((java.util.Collection) data.list);
                refreshLayout.finishLoadMore();
            }
            // Example: offset 0 and size 20 make the next request use offset 20, and offset 20
            // with size 20 gives 40.
            page=data.offset+data.size;
        }else{
            // Both refresh and load-more are ended, because either one could have made the
            // request.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
            // Code 10024 is shown as the empty state rather than the retry view.
            if("10024".equals(code)){
                setLoadingState(EMPTY_STATE);
            }else if(ErrorCodes.NOT_LOGGED_IN.equals(code)){
                setLoadingState(0);
                AppRouter.openLogin(this,getPageTag());
                finish();
            }else{
                // 1009 = no network state
                setLoadingState(STATE_NO_NET);
            }
        }

    }
}
