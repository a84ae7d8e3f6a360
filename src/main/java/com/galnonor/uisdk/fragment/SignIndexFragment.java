/*
 * Runs a sign-in page with a header and a paged list below it. The header shows the user's avatar
 * and nick, a grid of sign days, banner buttons and a score that animates after signing.
 * refreshData asks the presenter for the header data. onSignIndexResult fills the header and, on a
 * pull refresh, requests a list page at the current offset. onSpecialResult then replaces or
 * appends the rows, sets hasMore and moves offset forward. The fields offset, loadedOffset and
 * hasMore control paging, while returnedFromLogin, paused and refreshOnReturn decide whether a
 * trip to the login screen causes a reload; EventBus is registered in onCreate so login events can
 * reset paging and refresh.
 */
package com.galnonor.uisdk.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.CheckMinutesBean;
import com.evlaza.library_comres.bean.SpecialBean;
import com.evlaza.library_comres.bean.sign.SignIndexBean;
import com.evlaza.library_comres.bean.sign.SignOkBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;
import com.evlaza.library_comres.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.galnonor.uisdk.adapter.SignAdapter;
import com.galnonor.uisdk.adapter.SignBtnAdapter;
import com.galnonor.uisdk.adapter.SignIndexAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.base.ThtBaseFragment;
import com.galnonor.uisdk.utils.MyHeaderView;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.SignOKDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.AppRouter;
import unnamed.ImageLoader;
import unnamed.ListData;
import unnamed.ListPresenter;
import unnamed.PresenterHolder;
import unnamed.ResourceIds;
import unnamed.SignAnimatorListener;
import unnamed.SignBackClickListener;
import unnamed.SignBackClickListener2;
import unnamed.SignBtnItemClickListener;
import unnamed.SignIndexClickListener;
import unnamed.SignFragmentRuleClickListener;
import unnamed.SignNoNetClickListener;
import unnamed.SignItemClickListener;
import unnamed.SignRefreshListener;
import unnamed.SignScrollListener;
import unnamed.SignTabSignClickListener;
import unnamed.SignTimeDetailClickListener;
import unnamed.StatusBarUtil;
import unnamed.AppConfigManager;
import unnamed.WebDialog;
import unnamed.Event;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignIndexFragment extends ThtBaseFragment<ListData, ListPresenter> implements ListData {
    /**
     * Sent as the page key in the "enter" analytics event and passed to AppRouter.openLogin.
     */
    public static String pageKey = "sign";

    //以下是列表专用
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout noMoreLayout;
    public boolean hasMore = true;
    /**
     * refreshMoreData compares this with offset to block a second request for the same page;
     * onSpecialResult and login events reset it to 0.
     */
    public int loadedOffset; // 已经请求过数据的offset
    /**
     * Start of the next list page. A value of 0 makes onSpecialResult replace the rows instead of
     * appending; after each page it becomes the response's offset plus size.
     */
    public int offset = 0;
    public SignIndexAdapter signIndexAdapter;
    /**
     * Set in onCreateView to the current time in milliseconds and sent in the header of each
     * "enter" event.
     */
    public String sessionId;

    //header
    public ImageView avatarImage;
    public TextView phoneText;
    public TextView timeDetailText;
    public RecyclerView dayRecycler;
    public TextView timeCountText;
    public TextView signCountText;
    public TextView signButton;
    public RecyclerView btnRecycler;
    public  View signInView;
    public ImageView explainImage;
    public  ImageView bannerImage;
    public SignAdapter signDayAdapter;
    public SignBtnAdapter signBtnAdapter;
    public SignIndexBean indexBean;

    public WebDialog ruleDialog; // 签到规则
    public SignOKDialog signOkDialog;

    public ImageView titleBgImage;
    public ImageView backImage;
    public ImageView backImage2;
    public TextView titleText;

    public String sourceTag = "index";

    // 跳转登录后返回时不刷新
    public boolean returnedFromLogin = false;
    // 是否暂停过
    public boolean paused = false;
    /**
     * Set by goLogin and passed as returnRefresh when a login event arrives; cleared on pause
     * unless leaving for login, and after every header result.
     */
    public boolean refreshOnReturn = false;

    /**
     * The static helpers from here on expose fields and private methods to code outside the class;
     * the setters return the value they store so a call can be used inside an expression.
     */
    public static int setOffset(SignIndexFragment fragment, int offset) {
        fragment.offset = offset;
        return offset;
    }

    public static int setLoadedOffset(SignIndexFragment fragment, int loadedOffset) {
        fragment.loadedOffset = loadedOffset;
        return loadedOffset;
    }

    public static void callShowRule(SignIndexFragment fragment) {
        fragment.showRule();
    }

    public static PresenterHolder getPresenter(SignIndexFragment fragment) {
        return fragment.presenter;
    }

    public static SignBtnAdapter getSignBtnAdapter(SignIndexFragment fragment) {
        return fragment.signBtnAdapter;
    }

    public static TextView getTimeCountText(SignIndexFragment fragment) {
        return fragment.timeCountText;
    }

    public static SignIndexAdapter getSignIndexAdapter(SignIndexFragment fragment) {
        return fragment.signIndexAdapter;
    }

    public static String getSessionId(SignIndexFragment fragment) {
        return fragment.sessionId;
    }

    public static String getSourceTag(SignIndexFragment fragment) {
        return fragment.sourceTag;
    }

    public static View getSignInView(SignIndexFragment fragment) {
        return fragment.signInView;
    }

    public static ImageView getBackImage(SignIndexFragment fragment) {
        return fragment.backImage;
    }

    public static TextView getTitleText(SignIndexFragment fragment) {
        return fragment.titleText;
    }

    public static ImageView getTitleBgImage(SignIndexFragment fragment) {
        return fragment.titleBgImage;
    }

    public static void callRefreshMoreData(SignIndexFragment fragment) {
        fragment.refreshMoreData();
    }

    public static SignIndexBean getIndexBean(SignIndexFragment fragment) {
        return fragment.indexBean;
    }

    public static boolean callCheckLogin(SignIndexFragment fragment, boolean newUser, String content) {
        return fragment.checkLogin(newUser, content);
    }

    public static void callRefreshData(SignIndexFragment fragment, boolean showLoading, boolean isPullRefresh,
                                       boolean returnRefresh) {
        fragment.refreshData(showLoading, isPullRefresh, returnRefresh);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Both initTitleBar and initRefreshLayout look up views in rootView, so it must be
        // inflated before they run.
        rootView = inflater.inflate(ResourceIds.layout.taoui_fragment_signin_index, container, false);
        initStatusBar();
        bindLoadingViews();
        initTitleBar();
        initRefreshLayout();
        noNetText.setOnClickListener(new SignNoNetClickListener(this));
        // A new session id is made on each view creation, so rebuilding the view starts a new
        // analytics session.
        sessionId = String.valueOf(System.currentTimeMillis());
        return rootView;
    }

    public void initStatusBar() {
        View view = rootView.findViewById(ResourceIds.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The status bar spacer is sized to the full screen width and the device's status bar
        // height.
        layoutParams.width = dm.widthPixels;
        layoutParams.height = Util.getStatusBarHeight(getActivity());
        view.setLayoutParams(layoutParams);
        StatusBarUtil.setTranslucentStatus(getActivity(), false);
        StatusBarUtil.setTranslucentStatus(getActivity(), true);
    }

    public String getPageKey() {
        return pageKey;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry reloads without the loading overlay and as a pull refresh, so the first list page
        // is requested again after the header arrives.
        refreshData(false, true, false);
    }

    @Override
    public ListPresenter createPresenter() {
        return new ListPresenter();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The first lazy load shows the loading state and counts as a pull refresh, so it loads
        // both the header and the first list page.
        refreshData(true, true, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; keep both calls together.
        EventBus.getDefault().register(this);
        // Turns on lazy loading, which means the first data load goes through onLazyLoad below.
        setLazyLoad(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            StatusBarUtil.setStatusBarMode(getActivity(), false);
            TextUtils.isEmpty(AppConfigManager.getInstance().getString("tht_sign_score_mask"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from another screen silently reloads only the header (isPullRefresh false),
        // but not when the pause was caused by goLogin.
        if (paused && !returnedFromLogin) {
            refreshData(false, false, false);
        }
        // Both flags are cleared on every resume so the next pause and resume cycle is judged on
        // its own.
        returnedFromLogin = false;
        paused = false;
        // An "enter" event is posted on every resume with the page key, session id and source tag.
        PostEventUtils.postEvent(new PostEventUtils.EventItem(
                new PostEventUtils.EventHeader(pageKey, sessionId, "0", sourceTag, "2"),
                "enter", new PostEventUtils.EventParams()), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (!returnedFromLogin) {
            // refreshOnReturn is kept only when the pause is a trip to login started by goLogin.
            refreshOnReturn = false;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //初始化头部布局
    private View createHeaderView() {

        View header = getLayoutInflater().inflate(ResourceIds.layout.taoui_sign_header,null,false);
        avatarImage = (ImageView) header.findViewById(ResourceIds.id.iv_avatar);
        phoneText = (TextView)header.findViewById(ResourceIds.id.tv_phone);
        timeDetailText = (TextView)header.findViewById(ResourceIds.id.tv_time_detail);
        dayRecycler = (RecyclerView)header.findViewById(ResourceIds.id.recycler_day);
        signInView = header.findViewById(ResourceIds.id.iv_signin);
        timeCountText = (TextView)header.findViewById(ResourceIds.id.tv_time_count);
        signCountText = (TextView)header.findViewById(ResourceIds.id.tv_sign_count);
        explainImage = (ImageView)header.findViewById(ResourceIds.id.iv_explain);
        signButton = (TextView)header.findViewById(ResourceIds.id.tv_to_sign);
        btnRecycler = (RecyclerView)header.findViewById(ResourceIds.id.recycler_btn);
        bannerImage = (ImageView)header.findViewById(ResourceIds.id.iv_2);

        SignIndexClickListener bt = new SignIndexClickListener(this);
        avatarImage.setOnClickListener(bt);
        phoneText.setOnClickListener(bt);
        timeDetailText.setOnClickListener(new SignTimeDetailClickListener(this));
        explainImage.setOnClickListener(new SignFragmentRuleClickListener(this));
        signButton.setOnClickListener(new SignTabSignClickListener(this));

        // Starts with three columns; onSignIndexResult replaces this with one column per banner.
        btnRecycler.setLayoutManager(new GridLayoutManager(getActivity(),3));
        signBtnAdapter = new SignBtnAdapter(btnRecycler);
        signBtnAdapter.setOnItemClickListener(new SignBtnItemClickListener(this));
        btnRecycler.setAdapter(signBtnAdapter);


        // The day grid has seven columns.
        dayRecycler.setLayoutManager(new GridLayoutManager(getActivity(),7));
        signDayAdapter = new SignAdapter();
        dayRecycler.setAdapter(signDayAdapter);

        // Needs signIndexAdapter to exist already; initRefreshLayout creates the adapter before
        // calling this method.
        signIndexAdapter.addHeaderView(header);
        return header;
    }


    //初始化刷新布局
    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(ResourceIds.id.refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.id.recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        signIndexAdapter = new SignIndexAdapter();
        // The adapter allows load-more, but the refresh layout's own load-more stays off until
        // onSpecialResult reports more pages.
        signIndexAdapter.setEnableLoadMore(true);
        signIndexAdapter.setOnItemClickListener(new SignItemClickListener(this));
        recyclerView.setAdapter(signIndexAdapter);

        View header =   createHeaderView();

        // The scroll listener gets the layout manager and the header view so it can work from the
        // header's scroll position.
        recyclerView.addOnScrollListener(new SignScrollListener(this, linearLayoutManager, header));

        MyHeaderView headerView = new MyHeaderView(getActivity(), true);
        headerView.setmTitleTextColor(getResources().getColor(ResourceIds.color.taoui_text_light2));
        headerView.setmTitleText(new ArrayList<String>());

        refreshLayout.setRefreshHeader(headerView);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new SignRefreshListener(this));

        addNoMoreFooter();
    }

    private void addNoMoreFooter() {
        // Inflated against the list's parent only to get layout params (attach false); the view is
        // then added as the adapter footer.
        View footerView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_layout_no_more_data, (ViewGroup) recyclerView.getParent(), false);
        noMoreLayout = (LinearLayout) footerView.findViewById(ResourceIds.id.index_nomore_ll_root);
        signIndexAdapter.addFooterView(footerView);
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBgImage = (ImageView) rootView.findViewById(ResourceIds.id.iv_title_bg);
        backImage = (ImageView) rootView.findViewById(ResourceIds.id.iv_back);
        backImage2 = (ImageView) rootView.findViewById(ResourceIds.id.iv_back_2);
        titleText = (TextView) rootView.findViewById(ResourceIds.id.tv_title);
        backImage.setOnClickListener(new SignBackClickListener(this));
        backImage2.setOnClickListener(new SignBackClickListener2(this));
    }

    /**
     * 刷新方法
     */
    private void refreshData(boolean showLoading, boolean isPullRefresh, boolean returnRefresh) {
        // The request is made first; the loading overlay is shown only when the caller asks for
        // it.
        presenter.loadData(isPullRefresh, returnRefresh);
        if (showLoading) {
            setLoadingState(BaseActivity.STATE_LOADING);
        }
    }

    private void loadCheckMinutes() {
        if (indexBean != null && indexBean.isLogin()) {
            "1".equals(AppConfigManager.getInstance().getString(indexBean.user.tht_uid + "tht_check_minutes"));
        }
    }

    private void refreshMoreData() {
        // Sends a page request only if more pages exist and the page is either the first or not
        // already requested. For example, with offset 20 and loadedOffset 20 a second scroll is
        // ignored. After the response, loadedOffset is 0 and offset is 30, so the next scroll asks
        // for 30.
        if (hasMore && (offset == 0 || offset != loadedOffset)) {
            loadedOffset = offset;
            presenter.loadPage(loadedOffset);
        }
    }

    private boolean checkLogin(boolean newUser, String content) {
        // Returns false while header data has not loaded yet. When the user is logged out it opens
        // login and returns false.
        if (indexBean != null) {
            if (!indexBean.isLogin()) {
                goLogin(newUser);
                return false;
            }
            return true;
        }
        return false;
    }

    private void goLogin(boolean refreshOnReturn) {
        // Marks the coming pause as a login trip, so onPause keeps refreshOnReturn and onResume
        // skips its silent reload.
        returnedFromLogin = true;
        if (!refreshOnReturn) {
            this.refreshOnReturn = false;
        } else {
            this.refreshOnReturn = true;
        }
        AppRouter.openLogin(getActivity(), pageKey);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code RESULT_OK for request 10202 opens the login screen without asking for a
        // refresh on return.
        if (resultCode == Activity.RESULT_OK && requestCode == 10202) {
            goLogin(false);
        }
    }

    private void showRule() {
        if (indexBean == null) {
            return;
        }
        // The dialog is built once and the rule URL is loaded only at that time; later shows reuse
        // the first URL.
        if (ruleDialog == null) {
            ruleDialog = new WebDialog(getActivity());
            ruleDialog.loadUrl(indexBean.sign_rule_url);
            addDialog(ruleDialog);
        }
        ruleDialog.show();
    }

    @Override
    public void onSignIndexResult(SignIndexBean data, boolean netSuccess, String code, String message,
                                  boolean isPullRefresh, boolean returnRefresh) {
        if (netSuccess) {
            if(isPullRefresh) {
                // A pull refresh chains the list request at the current offset, which is 0 after a
                // login event or on first load.
                presenter.loadPage(offset);
            }
            // The date is saved before the event is posted, so the enter-sign-index event fires at
            // most once per calendar day in the device's time zone.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            String enter = AppConfigManager.getInstance().getString("enter_sign_index_date");
            if (!today.equals(enter)) {
                AppConfigManager.getInstance().putString("enter_sign_index_date", today);
                EventBus.getDefault().post(Event.createEnterSignIndexEvent());
            }
            indexBean = data;
            if (indexBean.isLogin()) {
                ImageLoader.loadImage(getActivity(), indexBean.user.avatar, ResourceIds.drawable.taoui_sign_icon_avatar, avatarImage);
                phoneText.setText(indexBean.user.nick);
            } else {
                ImageLoader.loadImage(getActivity(), "", ResourceIds.drawable.taoui_sign_icon_avatar, avatarImage);
                phoneText.setText("立即登录");
            }
            if (indexBean.isSign()) {
                signButton.setText("连签领更多");
            } else  {
                signButton.setText("签到领金币");
            }
            if (indexBean.list_banner != null && !indexBean.list_banner.isEmpty()){
                // The number of columns equals the number of banners, so four banners give one row
                // of four. An empty or null list keeps the old layout manager.
                btnRecycler.setLayoutManager(new GridLayoutManager(getActivity(),indexBean.list_banner.size()));
            }
            signBtnAdapter.setNewData(indexBean.list_banner);
            timeCountText.setText(String.valueOf(indexBean.remain_score));
            SpannableString  ss =new SpannableString("我的金币 | 连续签到"+indexBean.serial_sign_count+"天");
            // The fixed prefix is 11 characters, so the colour covers only the count digits before
            // the final 天. For example, a count of 5 gives a 13-character string and a span of
            // [11, 12), which is just "5".
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDE31")),11,ss.length() - 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            signCountText.setText(ss);
            ImageLoader.loadImage(getActivity(),indexBean.item_list_banner,ResourceIds.drawable.taoui_bg_default_iv, ImageView.ScaleType.FIT_CENTER,bannerImage);
            signDayAdapter.setNewData(indexBean.sign_list);
            // Follows hasMore here; onSpecialResult updates it again after each page load.
            noMoreLayout.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            if (returnRefresh) {
                // When the refresh was caused by returning from login, presenter.loadMore is
                // called as well.
                presenter.loadMore();
            }
            if (!returnRefresh && indexBean.isLogin()) {
                loadCheckMinutes();
            }
            if (!indexBean.isLogin()) {
                // When logged out, the stored bind info is cleared.
                AppConfigManager.getInstance().setBindInfo((BindInfoBean) null);
            }
        } else {
            // A failed header load ends both refresh and load-more animations and shows the
            // no-network state.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
            setLoadingState(BaseActivity.STATE_NO_NET);
            backImage2.setVisibility(View.GONE);
        }
        // This is cleared after every header result, success or failure, so a return-from-login
        // refresh runs only once.
        refreshOnReturn = false;
    }

    @Override
    public void onSpecialResult(SpecialBean data, boolean netSuccess, String code, String message) {
        // Reset on every response, success or failure, so refreshMoreData can request a page
        // again.
        loadedOffset = 0;
        if (netSuccess) {
            setLoadingState(0);
            backImage2.setVisibility(View.GONE);
            hasMore = data.more == 1;
            if (hasMore) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableAutoLoadMore(true);
                signIndexAdapter.setEnableLoadMore(true);
                noMoreLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setEnableLoadMore(false);
                signIndexAdapter.setEnableLoadMore(false);
                noMoreLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnableAutoLoadMore(false);
            }
            // The check uses the offset the page was requested with, since offset is only updated
            // after this branch.
            if (offset == 0) {
                signIndexAdapter.setNewData(data.list);
                refreshLayout.finishRefresh();
            } else {
                signIndexAdapter.addData(data.list);
                refreshLayout.finishLoadMore();
            }
            try {
                // The next offset is the response offset plus size, for example "20" plus "10"
                // gives 30. If parsing fails, offset is unchanged, so the next scroll asks for the
                // same page again because loadedOffset is now 0.
                offset = Integer.valueOf(data.size) + Integer.valueOf(data.offset);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
            setLoadingState(BaseActivity.STATE_NO_NET);
            backImage2.setVisibility(View.GONE);
        }
    }
    @Override
    public void  onCheckMinutesResult(CheckMinutesBean data, boolean netSuccess, String code, String message){
        if(netSuccess && indexBean != null && indexBean.isLogin()){
            // Stores a per-user flag under a key made from the user's uid followed by
            // "tht_check_minutes".
            AppConfigManager.getInstance().putString(indexBean.user.tht_uid + "tht_check_minutes", "1");
        }
    }
    @Override
    public void onSignOkResult(SignOkBean data, boolean netSuccess, String code, String message) {
        if (netSuccess){
            int from,to;
            // The animation starts from the score currently shown, and win_score is the amount
            // gained; it runs only when that amount is positive.
            from = indexBean.remain_score;
            //+分
            to = data.win_score;
            if (to > 0) {
                animateScore(from, to);
            }
            showSignOkDialog(data.sign_success_txt,data.sign_tip);
            // Marks only the first entry for today as signed and pushes the list back into the day
            // adapter, then reloads the header silently.
            for (int i=0;i<indexBean.sign_list.size();i++){
                if (indexBean.sign_list.get(i).isToday()){
                    indexBean.sign_list.get(i).is_sign = 1;
                    signDayAdapter.setNewData(indexBean.sign_list);
                    break;
                }
            }
            refreshData(false,false,false);
        } else {
            // Code "403" opens login and asks for a refresh on return, and code "20002" shows the
            // message in the success dialog. Any other failure shows the message as a toast if it
            // is not empty.
            if (String.valueOf(403).equals(code)) {
                goLogin(true);
            } else if ("20002".equals(code)) {
                showSignOkDialog(message,null);
                loadCheckMinutes();
            } else if (!TextUtils.isEmpty(message)) {
                showToast(message);
            }
        }
    }

    private void animateScore(int from, int to) {
        // Builds one value per step between the start and the end. For example, from 100 and to 3
        // gives [100, 101, 102, 103], and a negative to counts down instead. The listener receives
        // these values over 800 ms.
        int items[] = new int[Math.abs(to) + 1];
        if (to >= 0) {
            for (int i = 0; i <= to; i++) {
                items[i] = from + i;
            }
        } else {
            for (int i = 0; i <= Math.abs(to); i++) {
                items[i] = from - i;
            }
        }
        ValueAnimator animator = ValueAnimator.ofInt(items);
        animator.setDuration(800);
        animator.addUpdateListener(new SignAnimatorListener(this));
        animator.start();

    }


    private void showSignOkDialog(String successTxt, String signTip) {
        FragmentActivity activity = getActivity();
        // If the fragment is not attached to an activity, no dialog is shown.
        if (activity != null) {
            // One dialog is created and reused; only its content changes between shows.
            if (signOkDialog == null) {
                signOkDialog = new SignOKDialog(activity);
                addDialog(signOkDialog);
            }
            signOkDialog.setContent(successTxt, signTip, null);
            signOkDialog.show();
        }
    }

    @Subscribe
    public void onLoginStateChanged(Event event) {
        switch (event.getMessage()) {
            case "tht_message_login_in":
            case "tht_message_login_out":
                // Login or logout clears paging and reloads as a pull refresh, so list page 0 is
                // fetched again. refreshOnReturn decides whether presenter.loadMore also runs
                // after the header result.
                offset = 0;
                loadedOffset = 0;
                refreshData(false,true,refreshOnReturn);
                break;
            default:
                break;
        }
    }
}
