/*
 * Shows a paged list of team members, filtered by a map passed in the intent. onCreate reads that
 * map, builds the list with a no-more footer, a hidden go-to-top button and a hidden member card,
 * then asks for the first page through loadMembers. Paging relies on offset, lastRequestOffset and
 * hasMore: loadMembers records the offset it requests, and onMembersLoaded clears that record,
 * replaces or appends rows, and moves offset on by the server's offset plus size. Listener classes
 * change this state through the static setters and call requestMembers; onMemberLoaded fills and
 * shows the member card, which a back press hides first. A "finish" message on the EventBus closes
 * the screen.
 */
package com.galnonor.uisdk.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.team.MemberBean;
import com.evlaza.library_comres.bean.team.TeamListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.galnonor.uisdk.adapter.TeamMembersAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.MyHeaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ErrorCodes;
import unnamed.TeamMemberClickListener;
import unnamed.MemberItemClickListener;
import unnamed.TeamMemberScrollListener;
import unnamed.ServicePresenter;
import unnamed.TeamMemberRefreshListener;
import unnamed.TeamMemberGotopClickListener;
import unnamed.TeamMemberHideClickListener;
import unnamed.TeamMemberContentClickListener;
import unnamed.AppRouter;
import unnamed.ImageLoader;
import unnamed.Repository;
import unnamed.Event;
import unnamed.ResourceIds;

public class TeamMemberActivity extends BaseActivity<Repository, ServicePresenter> implements Repository {
    /**
     * Intent key for the HashMap of request parameters that start puts in and onCreate reads.
     */
    public static final String EXTRA_MAP_DATA = "PARAMETER_MAP_DATA";
    /**
     * An extra loading state that the setLoadingState override uses to show the no-data view.
     */
    public static final int EMPTY_STATE = 12;
    public static String pageName = "team_member";
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Offset of the next page to request; 0 means the first page, and onMembersLoaded uses it to
     * choose between replacing and appending rows.
     */
    public int offset = 0;
    /**
     * Offset of the request in flight. 0 also means no request is pending, so a pending first-page
     * request cannot be told apart from an idle state.
     */
    public int lastRequestOffset = 0;
    public boolean hasMore = true;
    public View gotopView;
    public LinearLayout noMoreRoot;
    public View noDataView;
    public TeamMembersAdapter adapter;
    /**
     * Passed unchanged to every requestList call.
     */
    public HashMap<String, String> paramMap;
    public MemberHeaderViews memberViews = new MemberHeaderViews();

    @Override
    public String getPageTag() {
        return pageName;
    }

    @Override
    public void onBackPressed() {
        // Close the member card first if it is showing
        if (memberViews.inviterCardView.getVisibility() == View.VISIBLE) {
            memberViews.inviterCardView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.taoui_activity_team_members);
        // The cast is unchecked; if the extra is missing, getSerializableExtra returns null and
        // paramMap stays null.
        paramMap = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_MAP_DATA);
        EventBus.getDefault().register(this);

        initStatusBar();
        initLoadingViews();
        noNetText.setOnClickListener(new TeamMemberClickListener(this));
        initViews();
        // The first page is loaded with the full-page loading state showing.
        loadMembers(true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean isTitleWhite() {
        return false;
    }


    @Override
    public ServicePresenter createPresenter() {
        return new ServicePresenter();
    }

    public static void start(Context context, HashMap<String, String> map, String source) {
        Intent intent = new Intent(context, TeamMemberActivity.class);
        intent.putExtra(EXTRA_MAP_DATA, map);
        intent.putExtra("parameter_source_page", source);
        context.startActivity(intent);
    }


    /**
     * The base class applies the state first; then the no-data view shows only for EMPTY_STATE and
     * is hidden for any other state.
     */
    @Override
    public void setLoadingState(int state) {
        super.setLoadingState(state);
        if (state == EMPTY_STATE) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        switch (event.getMessage()) {
            case "finish":
                finish();
                break;
        }
    }


    private void initViews() {
        titleView.setText("团队成员");
        gotopView = findViewById(ResourceIds.id.index_iv_gotop);
        // Starts hidden; the scroll listener reaches it through getGotopView.
        gotopView.setVisibility(View.GONE);
        noDataView = findViewById(ResourceIds.id.lin_no_data);
        refreshLayout = (SmartRefreshLayout) findViewById(ResourceIds.id.refresh_layout);
        recyclerView = findViewById(ResourceIds.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamMembersAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(new MemberItemClickListener(this));
        recyclerView.addOnScrollListener(new TeamMemberScrollListener(this));
        MyHeaderView headerView = new MyHeaderView(this, true);
        headerView.setmTitleTextColor(getResources().getColor(ResourceIds.color.taoui_text_light2));
        // The refresh header is given an empty list of title texts.
        headerView.setmTitleText(new ArrayList<String>());
        refreshLayout.setRefreshHeader(headerView);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more on the refresh layout stays off until a response reports more pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new TeamMemberRefreshListener(this));
        // Must run after the adapter is created, because it adds the footer to that adapter.
        addNoMoreView();
        gotopView.setOnClickListener(new TeamMemberGotopClickListener(this));

        memberViews.inviterCardView = findViewById(ResourceIds.id.con_tjr);
        memberViews.contentView = findViewById(ResourceIds.id.lin_content);
        memberViews.avatarView = (ImageView) findViewById(ResourceIds.id.iv_avatar);
        memberViews.nickView = (TextView) findViewById(ResourceIds.id.tv_nick);
        memberViews.lastMonthView = (TextView) findViewById(ResourceIds.id.tv_pre_month);
        memberViews.timeView = (TextView) findViewById(ResourceIds.id.tv_time);
        memberViews.inviteCodeView = (TextView) findViewById(ResourceIds.id.tv_yqm);
        memberViews.wxAccountView = (TextView) findViewById(ResourceIds.id.tv_wx);
        memberViews.totalView = (TextView) findViewById(ResourceIds.id.tv_total);

        memberViews.inviterCardView.setOnClickListener(new TeamMemberHideClickListener(this));
        memberViews.contentView.setOnClickListener(new TeamMemberContentClickListener(this));
    }

    private void addNoMoreView() {
        // Inflated against the list's parent to get its layout parameters, but not attached there;
        // the adapter holds it as a footer.
        View noMoreView = LayoutInflater.from(this).inflate(ResourceIds.layout.taoui_layout_no_more_data, (ViewGroup) recyclerView.getParent(), false);
        // onMembersLoaded shows or hides this root depending on whether more pages remain.
        noMoreRoot = noMoreView.findViewById(ResourceIds.id.index_nomore_ll_root);
        ((TextView) noMoreView.findViewById(ResourceIds.id.index_nomore_tv)).setText("没有更多了");
        adapter.addFooterView(noMoreView);
    }

    private void loadMembers(boolean isShowLoading) {
        // Skip when there is nothing more or a request for this offset is already pending
        if (hasMore && (offset == 0 || offset != lastRequestOffset)) {
            if (isShowLoading) {
                setLoadingState(STATE_LOADING);
            }
            lastRequestOffset = offset;
            presenter.requestList(offset, paramMap);
        }
    }

    @Override
    public void onMembersLoaded(TeamListBean data, boolean isSuccess, String errorCode, String errorMsg) {
        // Cleared before the success check, so the same offset can be requested again after a
        // failure.
        lastRequestOffset = 0;
        if (isSuccess) {
            setLoadingState(0);
            // Only the value 1 keeps paging on; any other value shows the no-more footer and turns
            // load-more off in both the refresh layout and the adapter.
            hasMore = data.more == 1;
            if (hasMore) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableAutoLoadMore(true);
                adapter.setEnableLoadMore(true);
                noMoreRoot.setVisibility(View.GONE);
            } else {
                refreshLayout.setEnableLoadMore(false);
                adapter.setEnableLoadMore(false);
                noMoreRoot.setVisibility(View.VISIBLE);
                refreshLayout.setEnableAutoLoadMore(false);
            }
            // Offset 0 means a first load or a refresh, so the rows are replaced rather than
            // appended.
            if (offset == 0) {
                adapter.setNewData(data.list);
                refreshLayout.finishRefresh();
                // An empty or null first page switches from state 0 to EMPTY_STATE, which shows
                // the no-data view.
                if (data.list == null || data.list.size() == 0) {
                    setLoadingState(EMPTY_STATE);
                }
            } else {
                adapter.addData(data.list);
                refreshLayout.finishLoadMore();
            }
            // Example: a reply with offset 20 and size 20 sets the next offset to 40. A failure
            // leaves offset unchanged.
            offset = data.offset + data.size;
        } else {
            // Both indicators are stopped, since the failed request may have been a refresh or a
            // load-more.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
            // For error code "10024" nothing more happens, and the loading state is left as it
            // was.
            if (!"10024".equals(errorCode)) {
                if (ErrorCodes.NOT_LOGGED_IN.equals(errorCode)) {
                    setLoadingState(0);
                    // A not-logged-in reply clears the loading state, opens the login screen with
                    // this page's tag, and closes this screen.
                    AppRouter.openLogin(this, getPageTag());
                    finish();
                } else {
                    setLoadingState(STATE_NO_NET);
                }
            }
        }
    }

    @Override
    public void onMemberLoaded(MemberBean data, boolean is, String errorCode, String errorMsg) {
        if (is) {
            bindMemberInfo(data);
        }
    }

    private void bindMemberInfo(MemberBean data) {
        ImageLoader.loadImage(this, data.avatar, ResourceIds.ThemeIds.taoui_bg_default_iv, memberViews.avatarView);
        memberViews.nickView.setText(data.nick);
        memberViews.timeView.setText(data.created_at);
        memberViews.inviteCodeView.setText(data.invite_code);
        memberViews.wxAccountView.setText(data.wx_account);
        memberViews.lastMonthView.setText(data.lmonth_amount);
        memberViews.totalView.setText(data.total_amount);
        // The card is shown only after every field is filled; a back press or a tap on the card's
        // outer area goes through the hide path.
        memberViews.inviterCardView.setVisibility(View.VISIBLE);
    }

    // Accessors used by the listener classes

    public static void setOffset(TeamMemberActivity activity, int offset) {
        activity.offset = offset;
    }

    public static void setLastRequestOffset(TeamMemberActivity activity, int lastRequestOffset) {
        activity.lastRequestOffset = lastRequestOffset;
    }

    /**
     * Setting this to true lets loadMembers send requests again after the last page was reached.
     */
    public static void setHasMore(TeamMemberActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
    }

    /**
     * Goes through the same guards as every other request, so repeated triggers at one offset send
     * a single request.
     */
    public static void requestMembers(TeamMemberActivity activity, boolean isShowLoading) {
        activity.loadMembers(isShowLoading);
    }

    /**
     * True while the full-page loading state shows or a later page is pending.
     */
    public static boolean isLoading(TeamMemberActivity activity) {
        // A pending first-page request leaves lastRequestOffset at 0, so it counts only while the
        // full-page loading view shows, as it does after loadMembers(true).
        return activity.lastRequestOffset != 0
                || (activity.loadingRoot != null && activity.loadingRoot.getVisibility() == View.VISIBLE);
    }

    public static ServicePresenter getPresenter(TeamMemberActivity activity) {
        return activity.presenter;
    }

    public static TeamMembersAdapter getAdapter(TeamMemberActivity activity) {
        return activity.adapter;
    }

    public static View getGotopView(TeamMemberActivity activity) {
        return activity.gotopView;
    }

    /**
     * A non-static inner class that holds the member card views; initViews fills it and
     * bindMemberInfo writes into it.
     */
    public class MemberHeaderViews {
        public View inviterCardView;
        public View contentView;
        public ImageView avatarView;
        public TextView nickView;
        public TextView lastMonthView;
        public TextView timeView;
        public TextView inviteCodeView;
        public TextView wxAccountView;
        public TextView totalView;
    }
}
