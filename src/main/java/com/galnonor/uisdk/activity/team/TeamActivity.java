/*
 * Shows a team summary screen: it builds a list whose header holds the inviter's avatar and
 * nickname, today's invites, a team count and a two-column member grid, then asks the presenter
 * for data while the loading state shows. The presenter answers through onIndexLoaded, which ends
 * any pull-to-refresh, keeps the result in indexBean, and fills both the header and a separate
 * inviter card; on failure it shows the no-network state and may toast the message. Listener
 * objects built with this activity handle refresh, close, card toggling and copying, and the
 * static fetchData accessor lets them request data again. A "finish" message on the EventBus
 * closes the screen, so registering in onCreate is paired with unregistering in onDestroy.
 */
package com.galnonor.uisdk.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.team.TeamIndexBean;
import com.evlaza.library_comres.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.galnonor.uisdk.adapter.InviteAdapter;
import com.galnonor.uisdk.adapter.TodayInviteAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.MyHeaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.TeamItemClickListener;
import unnamed.TeamViewClickListener;
import unnamed.TeamNameClickListener;
import unnamed.SubscribePresenter;
import unnamed.StatusBarUtil;
import unnamed.ImageLoader;
import unnamed.SubscribeView;
import unnamed.TeamBackClickListener;
import unnamed.TeamCloseClickListener;
import unnamed.TeamRefreshListener;
import unnamed.Event;
import unnamed.TeamInviterHideListener;
import unnamed.ResourceIds;
import unnamed.TeamInviterContentListener;
import unnamed.CopyWxClickListener;

public class TeamActivity extends BaseActivity<SubscribeView, SubscribePresenter> implements SubscribeView {

    /**
     * Returned by getPageTag; it is static and not final, so every instance shares one value.
     */
    public static String pageName = "team";
    public RecyclerView listRecycler;
    public SmartRefreshLayout refreshLayout;
    public InviteAdapter mainAdapter;
    public ImageView inviterAvatar;
    public TextView inviterNick;
    public TextView todayInviteText;
    public TextView amountText;
    public RecyclerView todayRecycler;
    public RecyclerView memberRecycler;
    public InviteAdapter memberAdapter;
    /**
     * Created with the activity so that onBackPressed and the listeners always find a holder,
     * though its view fields are filled only in initViews.
     */
    public InviterViews inviterViews = new InviterViews();
    public TeamIndexBean indexBean;

    @Override
    public String getPageTag() {
        return pageName;
    }

    @Override
    public void onBackPressed() {
        // Close the inviter card first if it is showing
        if (inviterViews.inviterCardView.getVisibility() == View.VISIBLE) {
            inviterViews.inviterCardView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initStatusBar, initLoadingViews and initViews all
        // look up views in it.
        setContentView(ResourceIds.layout.taoui_activity_team);
        // EventBus refuses to register an object that has no @Subscribe method; onEvent meets that
        // need.
        EventBus.getDefault().register(this);

        initStatusBar();
        initLoadingViews();
        // noNetText is inherited from the base class and is used here only after initLoadingViews
        // has run.
        noNetText.setOnClickListener(new TeamBackClickListener(this));
        initViews();
        // Data is requested last, because onIndexLoaded writes into header and card views that
        // exist only once initViews has run.
        fetchData();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate; without it the bus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initStatusBar() {
        // Sizes a placeholder view to the full screen width and the status bar height, so the
        // content below it clears the status bar.
        View statusBarView = findViewById(ResourceIds.id.status_bar_view);
        DisplayMetrics display = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.width = display.widthPixels;
        int height = Util.getStatusBarHeight(this);
        lp.height = height;
        statusBarView.setLayoutParams(lp);
        StatusBarUtil.setStatusBarMode(this, true);
    }

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, TeamActivity.class);
        // The source page goes under "parameter_source_page"; this class never reads it back.
        intent.putExtra("parameter_source_page", source);
        context.startActivity(intent);
    }


    @Override
    public SubscribePresenter createPresenter() {
        return new SubscribePresenter();
    }

    @Subscribe
    public void onEvent(Event event) {
        // Only the "finish" message is handled; any other message is ignored.
        switch (event.getMessage()) {
            case "finish":
                finish();
                break;
        }
    }

    private void addHeaderView() {
        // The header is inflated with no parent, so the adapter supplies its layout parameters
        // when it attaches the header.
        View header = getLayoutInflater().inflate(ResourceIds.layout.taoui_team_index_header, null, false);
        inviterAvatar = header.findViewById(ResourceIds.id.iv_avatar);
        inviterNick = header.findViewById(ResourceIds.id.tv_nick);
        todayInviteText = header.findViewById(ResourceIds.id.tv_t);
        amountText = header.findViewById(ResourceIds.id.tv_amount);
        todayRecycler = header.findViewById(ResourceIds.id.recycler_h);
        memberRecycler = header.findViewById(ResourceIds.id.recycler_member);
        // Team members are laid out two per row inside the header, not in the outer list.
        memberRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        memberAdapter = new InviteAdapter();
        memberAdapter.setOnItemClickListener(new TeamItemClickListener(this));
        memberRecycler.setAdapter(memberAdapter);
        inviterAvatar.setOnClickListener(new TeamViewClickListener(this));
        inviterNick.setOnClickListener(new TeamNameClickListener(this));
        // The header is attached to mainAdapter, so it must run after initViews creates that
        // adapter. mainAdapter receives no item data, so the scrolling list consists of this
        // header and the footer.
        mainAdapter.addHeaderView(header);
    }

    private void addBottomView() {
        View footer = getLayoutInflater().inflate(ResourceIds.layout.taoui_team_bottom, null, false);
        mainAdapter.addFooterView(footer);
    }

    private void initViews() {
        ((TextView) findViewById(ResourceIds.id.tv_title)).setText("我的团队");
        // The back arrow uses its own close listener rather than onBackPressed, so it does not
        // first close an open inviter card.
        findViewById(ResourceIds.id.iv_back).setOnClickListener(new TeamCloseClickListener(this));
        refreshLayout = (SmartRefreshLayout) findViewById(ResourceIds.id.refresh_layout);
        final MyHeaderView headerView = new MyHeaderView(this, true);
        headerView.setmTitleTextColor(getResources().getColor(ResourceIds.color.taoui_text_light2));
        refreshLayout.setRefreshHeader(headerView);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Only pull-to-refresh is active; loading more pages is switched off for this screen.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new TeamRefreshListener(this));
        listRecycler = findViewById(ResourceIds.id.recycler);
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        mainAdapter = new InviteAdapter();
        listRecycler.setAdapter(mainAdapter);
        // The header and footer are added only after mainAdapter exists and is attached to the
        // list.
        addHeaderView();
        addBottomView();

        // These card views sit outside the list in the activity layout; their ids differ from the
        // header's avatar and nickname ids.
        inviterViews.inviterAvatarView = (ImageView) findViewById(ResourceIds.id.iv_avatar_d);
        inviterViews.contentView = findViewById(ResourceIds.id.lin_content);
        inviterViews.inviterCardView = findViewById(ResourceIds.id.con_tjr);
        inviterViews.copyWxView = (TextView) findViewById(ResourceIds.id.tv_copy_wx);
        inviterViews.inviterNickView = (TextView) findViewById(ResourceIds.id.tv_nick_d);
        inviterViews.wxAccountView = (TextView) findViewById(ResourceIds.id.tv_wx);
        inviterViews.inviteCodeView = (TextView) findViewById(ResourceIds.id.tv_yqm);

        // Taps on the card's outer area and on its content go to different listeners, so a tap
        // inside the content is handled on its own.
        inviterViews.inviterCardView.setOnClickListener(new TeamInviterHideListener(this));
        inviterViews.contentView.setOnClickListener(new TeamInviterContentListener(this));
        inviterViews.copyWxView.setOnClickListener(new CopyWxClickListener(this));
    }

    private void fetchData() {
        // The loading state stays until onIndexLoaded replaces it with a success or no-network
        // state.
        setLoadingState(STATE_LOADING);
        presenter.subscribeData();
    }

    // Accessor used by the listener classes
    public static void fetchData(TeamActivity activity) {
        activity.fetchData();
    }

    @Override
    public void onIndexLoaded(TeamIndexBean data, boolean isSuccess, String errorCode, String errorMsg) {
        // The refresh indicator is stopped on both success and failure, so a pull never stays
        // spinning.
        refreshLayout.finishRefresh();
        if (isSuccess) {
            indexBean = data;
            setLoadingState(0);
            // The same avatar URL is loaded into both the header and the card, with the default
            // contact avatar as the placeholder.
            ImageLoader.loadImage(this, data.invitorInfo.avatar, ResourceIds.ThemeIds.taoui_default_contact_avatar, inviterAvatar);
            inviterNick.setText(data.invitorInfo.nick);
            todayInviteText.setText(data.today_invite.text);
            amountText.setText(data.team_num);
            ImageLoader.loadImage(this, data.invitorInfo.avatar, ResourceIds.ThemeIds.taoui_default_contact_avatar, inviterViews.inviterAvatarView);
            inviterViews.inviterNickView.setText(data.invitorInfo.nick);
            inviterViews.wxAccountView.setText(data.invitorInfo.wx_account);
            inviterViews.inviteCodeView.setText(data.invitorInfo.invite_code);
            // The span count equals the item count (at least 1), so all of today's invites share one
            // row; for example, 4 items give 4 columns.
            todayRecycler.setLayoutManager(new GridLayoutManager(this, Math.max(1, data.today_invite.data.size())));
            // Each load builds a new adapter for today's invites, which replaces the one from the
            // previous load.
            TodayInviteAdapter todayInviteAdapter = new TodayInviteAdapter();
            todayInviteAdapter.setNewData(data.today_invite.data);
            todayRecycler.setAdapter(todayInviteAdapter);
            // The member grid is replaced with the new list, not appended to.
            memberAdapter.setNewData(data.invite_detail);
        } else {
            setLoadingState(STATE_NO_NET);
            // A toast appears only when the server sent a non-empty message; the no-network state
            // shows either way.
            if (!TextUtils.isEmpty(errorMsg)) {
                showShortToast(errorMsg);
            }
        }
    }

    /**
     * A non-static inner class that groups the inviter card views; initViews fills its fields from
     * the activity layout.
     */
    public class InviterViews {
        public View inviterCardView;
        public View contentView;
        public ImageView inviterAvatarView;
        public TextView inviterNickView;
        public TextView wxAccountView;
        public TextView inviteCodeView;
        public TextView copyWxView;
    }
}
