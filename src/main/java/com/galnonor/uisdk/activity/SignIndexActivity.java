/*
 * Drives a sign-in page: a scrolling list whose header holds the user's avatar, coin count,
 * streak, daily sign grid and banner buttons, followed by paged items fetched through
 * ListPresenter. Startup loads the index, and a reset index load then asks for the first page.
 * Each page result advances nextOffset, and scrolling asks for the next page while hasMore is
 * true. Callbacks from the presenter fill the header and list, play the coin animation after
 * signing and send the user to login when needed. Three flags, loginPending, paused and
 * refreshAfterLogin, decide whether resuming or a login/logout event reloads the page and whether
 * the follow-up loadMore call runs.
 */
package com.galnonor.uisdk.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.galnonor.uisdk.utils.MyHeaderView;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.SignOKDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.ActivityEntry;
import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.Event;
import unnamed.ImageLoader;
import unnamed.ListData;
import unnamed.ListPresenter;
import unnamed.PresenterHolder;
import unnamed.R;
import unnamed.ScoreAnimatorListener;
import unnamed.SignAvatarClickListener;
import unnamed.SignBack2ClickListener;
import unnamed.SignBackClickListener;
import unnamed.SignGiftClickListener;
import unnamed.SignActivityRuleClickListener;
import unnamed.SignIndexItemClickListener;
import unnamed.SignListItemClickListener;
import unnamed.SignRefreshListener;
import unnamed.SignRetryClickListener;
import unnamed.SignScrollListener;
import unnamed.SignTimeDetailClickListener;
import unnamed.StatusBarUtil;
import unnamed.WebDialog;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignIndexActivity extends BaseActivity<ListData, ListPresenter> implements ListData {
    /**
     * Serves as the page tag, the page name in the enter event and the source passed when opening
     * login.
     */
    public static String pageName = "sign";
    /**
     * Offset of the next page to request; onSpecialResult sets it to size plus offset from the
     * last page, and account events reset it to 0.
     */
    public int nextOffset = 0;
    /**
     * Offset of the page in flight, used by loadNextPage to skip repeat requests; onSpecialResult
     * resets it to 0 once any page result arrives.
     */
    public int lastRequestedOffset;
    /**
     * Taken from the page result's more flag; while false no further page is requested and the
     * no-more footer is shown.
     */
    public boolean hasMore = true;
    public int loadedCount = 0;
    public Set<String> dateSet = new HashSet<>();
    // 记录是否已经跳转登录页，从登录页返回时不重复刷新
    public boolean loginPending = false;
    // 记录是否执行过onPause
    public boolean paused = false;
    // 记录触发登录的是否需要刷新页面
    public boolean refreshAfterLogin = false;


    public TextView toSignText;
    public ImageView backImage;
    public ImageView backImage2;
    public TextView titleText;
    public ImageView explainImage;
    public ImageView titleBgImage;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView btnRecycler;
    public SignIndexAdapter indexAdapter;
    public RecyclerView dayRecycler;
    public View signInView;
    public TextView timeCountText;
    public TextView signCountText;
    public TextView timeDetailText;
    public TextView phoneText;
    public ImageView avatarImage;
    public ImageView bannerImage;
    public SignAdapter signAdapter;
    public SignBtnAdapter btnAdapter;
    public SignOKDialog signOkDialog;
    public WebDialog ruleDialog;
    public SignIndexBean indexBean;

    public LinearLayout noMoreView;

    @Override
    public String getPageTag() {
        return pageName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return for request code 10202 opens login without asking for the follow-up
        // loadMore after the reload.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 10202) {
            gotoLogin(false);
        }
    }

    @Override
    public ListPresenter createPresenter() {
        return new ListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus registration happens before the first load so login/logout events are caught
        // from the start; it is undone in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_signin_index);
        EventBus.getDefault().register(this);
        initStatusBar();
        initLoadingViews();
        initTitleBar();
        initRefreshLayout();
        noNetText.setOnClickListener(new SignRetryClickListener(this));
        // Shows the loading state and requests a reset index load; with nextOffset still 0, a
        // successful result then fetches the first page.
        loadData(true, true, false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Scrolls back by a large fixed distance so that a re-launch lands at or near the top of
        // the list.
        recyclerView.scrollBy(0, -100000);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // A pause that is not caused by opening login drops any pending request for the post-login
        // loadMore.
        if (!loginPending) {
            refreshAfterLogin = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads silently when returning from another screen, but not when returning from login:
        // there the login event does the reload instead.
        if (paused && !loginPending) {
            loadData(false, false, false);
        }
        loginPending = false;
        paused = false;
        // Posts an enter event each time the page resumes, including the first time it is shown.
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, pageId, "0", sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(header, "enter", params);
        PostEventUtils.postEvent(eventItem, true);
    }


    @ActivityEntry
    public static void launch(final Context context, final String source) {
        Intent intent = new Intent(context, SignIndexActivity.class);
        intent.putExtra("parameter_source_page", source);
        context.startActivity(intent);
    }

    /**
     * The static accessors below let code holding an activity reference set paging fields, read
     * views and adapters, or call private methods; the setters return the value they stored.
     */
    public static int setNextOffset(SignIndexActivity activity, int offset) {
        activity.nextOffset = offset;
        return offset;
    }

    public static int setLastRequestedOffset(SignIndexActivity activity, int offset) {
        activity.lastRequestedOffset = offset;
        return offset;
    }

    public static int setLoadedCount(SignIndexActivity activity, int count) {
        activity.loadedCount = count;
        return count;
    }

    public static SignBtnAdapter getBtnAdapter(SignIndexActivity activity) {
        return activity.btnAdapter;
    }

    public static TextView getTimeCountText(SignIndexActivity activity) {
        return activity.timeCountText;
    }

    public static SignIndexAdapter getIndexAdapter(SignIndexActivity activity) {
        return activity.indexAdapter;
    }

    public static View getSignInView(SignIndexActivity activity) {
        return activity.signInView;
    }

    public static ImageView getBackImage(SignIndexActivity activity) {
        return activity.backImage;
    }

    public static TextView getTitleText(SignIndexActivity activity) {
        return activity.titleText;
    }

    public static ImageView getTitleBgImage(SignIndexActivity activity) {
        return activity.titleBgImage;
    }

    public static void requestNextPage(SignIndexActivity activity) {
        activity.loadNextPage();
    }

    public static SignIndexBean getIndexBean(SignIndexActivity activity) {
        return activity.indexBean;
    }

    public static void openSignRuleDialog(SignIndexActivity activity) {
        activity.showSignRuleDialog();
    }

    public static PresenterHolder getPresenter(SignIndexActivity activity) {
        return activity.presenter;
    }

    public static void requestData(SignIndexActivity activity, boolean showLoading, boolean reset, boolean isTap) {
        activity.loadData(showLoading, reset, isTap);
    }

    public static boolean requestLoginCheck(SignIndexActivity activity, boolean needRefresh, String from) {
        return activity.checkLogin(needRefresh, from);
    }


    @Override
    public void initStatusBar() {
        // Sizes a placeholder view to the screen width and status bar height before making the
        // status bar translucent, so the content starts below the bar.
        View statusBarView = findViewById(R.id.status_bar_view);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.width = displayMetrics.widthPixels;
        params.height = Util.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);
        StatusBarUtil.setStatusBarMode(this, false);
        StatusBarUtil.setTranslucentStatus(this, true);
    }

    private void initTitleBar() {
        titleBgImage = (ImageView) findViewById(R.id.iv_title_bg);
        backImage = (ImageView) findViewById(R.id.iv_back);
        backImage2 = (ImageView) findViewById(R.id.iv_back_2);
        titleText = (TextView) findViewById(R.id.tv_title);
        backImage.setOnClickListener(new SignBackClickListener(this));
        backImage2.setOnClickListener(new SignBack2ClickListener(this));
    }

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        indexAdapter = new SignIndexAdapter();
        // Load-more stays off on the refresh layout itself until a page result reports more data;
        // onSpecialResult switches both in step.
        indexAdapter.setEnableLoadMore(true);
        indexAdapter.setOnItemClickListener(new SignListItemClickListener(this));
        recyclerView.setAdapter(indexAdapter);

        // The header is built first and attached to indexAdapter, then handed with the layout
        // manager to the scroll listener.
        View view = createHeaderView();
        recyclerView.addOnScrollListener(new SignScrollListener(this, layoutManager, view));

        final MyHeaderView headerView = new MyHeaderView(this, true);
        headerView.setmTitleTextColor(getResources().getColor(R.color.taoui_text_light2));
        headerView.setmTitleText(new ArrayList<String>());

        refreshLayout.setRefreshHeader(headerView);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new SignRefreshListener(this));

        addNoMoreView();
    }

    private void addNoMoreView() {
        // Inflated against the list's parent for layout params without attaching, then added as an
        // adapter footer that is hidden or shown as hasMore changes.
        View view = LayoutInflater.from(this).inflate(R.layout.taoui_layout_no_more_data, (ViewGroup) recyclerView.getParent(),false);
        noMoreView = (LinearLayout) view.findViewById(R.id.index_nomore_ll_root);
        indexAdapter.addFooterView(view);
    }


    private View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.taoui_sign_header, null, false);
        avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        timeDetailText = (TextView) view.findViewById(R.id.tv_time_detail);
        dayRecycler = (RecyclerView) view.findViewById(R.id.recycler_day);
        signInView = (View) view.findViewById(R.id.iv_signin);
        timeCountText = (TextView) view.findViewById(R.id.tv_time_count);
        signCountText = (TextView) view.findViewById(R.id.tv_sign_count);
        explainImage = (ImageView) view.findViewById(R.id.iv_explain);
        toSignText = (TextView) view.findViewById(R.id.tv_to_sign);
        btnRecycler = (RecyclerView) view.findViewById(R.id.recycler_btn);
        bannerImage = (ImageView) view.findViewById(R.id.iv_2);

        SignAvatarClickListener listener = new SignAvatarClickListener(this);
        avatarImage.setOnClickListener(listener);
        phoneText.setOnClickListener(listener);
        timeDetailText.setOnClickListener(new SignTimeDetailClickListener(this));
        explainImage.setOnClickListener(new SignActivityRuleClickListener(this));
        toSignText.setOnClickListener(new SignGiftClickListener(this));

        // Starts with three columns; onSignIndexResult replaces the layout manager with one column
        // per banner.
        btnRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        btnAdapter = new SignBtnAdapter(btnRecycler);
        btnAdapter.setOnItemClickListener(new SignIndexItemClickListener(this));
        btnRecycler.setAdapter(btnAdapter);

        // Seven columns, one per day of the week, for the sign_list entries.
        dayRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        signAdapter = new SignAdapter();
        dayRecycler.setAdapter(signAdapter);
        indexAdapter.addHeaderView(view);
        return view;
    }

    private void loadNextPage() {
        // Asks only while more pages exist, and not for the same nonzero offset twice before a
        // result arrives. Example: after a page with offset "0" and size "20", nextOffset is 20
        // and lastRequestedOffset 0, so a request goes out and lastRequestedOffset becomes 20;
        // further scroll triggers are skipped until onSpecialResult resets it to 0.
        if (hasMore && (nextOffset == 0 || nextOffset != lastRequestedOffset)) {
            lastRequestedOffset = nextOffset;
            presenter.loadPage(nextOffset);
        }
    }

    private void loadData(boolean showLoading, boolean reset, boolean isTap) {
        presenter.loadData(reset, isTap);
        if (showLoading) {
            // The loading state is set after the request is issued; silent reloads pass false and
            // keep the current content on screen.
            setLoadingState(STATE_LOADING);
        }
    }

    @Override
    public void onSignIndexResult(SignIndexBean bean, boolean isSuccess, String code, String msg, boolean isReset, boolean isTap) {
        if (isSuccess) {
            if (isReset) {
                // A reset load chains the page request, usually at offset 0 because the account
                // events and startup leave nextOffset at 0.
                presenter.loadPage(nextOffset);
            }
            // Today's date as yyyy-MM-dd is compared with the stored value, so the enter event
            // below is posted at most once per calendar day on this device.
            String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            String lastDate = AppConfigManager.getInstance().getString("enter_sign_index_date");
            // 当天首次进入签到页时记录日期并发送事件
            if (!currentDate.equals(lastDate)) {
                AppConfigManager.getInstance().putString("enter_sign_index_date", currentDate);
                EventBus.getDefault().post(Event.createEnterSignIndexEvent());
            }
            indexBean = bean;
            if (bean.isLogin()) {
                ImageLoader.loadImage(SignIndexActivity.this, bean.user.avatar, R.drawable.taoui_sign_icon_avatar, avatarImage);
                phoneText.setText(bean.user.nick);
            } else {
                ImageLoader.loadImage(SignIndexActivity.this, "", R.drawable.taoui_sign_icon_avatar, avatarImage);
                // A logged-out user gets the default avatar and a tap-to-log-in label in place of
                // the nickname.
                phoneText.setText("立即登录");
            }
            if (bean.isSign()) {//判断是否已签到
                toSignText.setText("连签领更多");
            } else {
                toSignText.setText("签到领金币");
            }
            List<SignIndexBean.BannerBean> list_banner = bean.list_banner;
            // One grid column per banner. A null or empty list keeps the previous layout manager.
            if (list_banner != null && !list_banner.isEmpty()) {
                btnRecycler.setLayoutManager(new GridLayoutManager(SignIndexActivity.this, list_banner.size()));
            }
            btnAdapter.setNewData(bean.list_banner);
            timeCountText.setText(String.valueOf(bean.remain_score));
            SpannableString ss = new SpannableString("我的金币 | 连续签到" + bean.serial_sign_count + "天");
            // The span starts at index 11, just after the fixed eleven-character prefix, and ends
            // before the final character, so only the streak number is coloured. Example:
            // serial_sign_count 5 gives a 13-character string and the span covers 11 to 12, the
            // "5".
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDE31")), 11, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            signCountText.setText(ss);
            ImageLoader.loadImage(SignIndexActivity.this, bean.item_list_banner, R.drawable.taoui_bg_default_iv, ImageView.ScaleType.FIT_CENTER, bannerImage);
            signAdapter.setNewData(bean.sign_list);
            // Shown after an index load only when no more pages exist. onSpecialResult updates it
            // when a page arrives.
            noMoreView.setVisibility(hasMore ? View.GONE : View.VISIBLE);

            // A load triggered with isTap set, such as the reload after a login that asked for a
            // refresh, goes on to call presenter.loadMore().
            if (isTap) {
                presenter.loadMore();
            }

            if (!isTap && bean.isLogin()) {
                checkMinutes();
            }
            if (!bean.isLogin()) {
                // Clears the stored bind info whenever the index reports no logged-in user.
                AppConfigManager.getInstance().setBindInfo((BindInfoBean) null);
            }
        } else {
            // A failed index load ends any running refresh or load-more, shows the no-network
            // state and the second back button so the user can leave.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
            setLoadingState(STATE_NO_NET);
            backImage2.setVisibility(View.VISIBLE);
        }
        // Cleared after every index result, success or failure, so the post-login loadMore runs at
        // most once.
        refreshAfterLogin = false;
    }

    @Override
    public void onSpecialResult(SpecialBean bean, boolean isSuccess, String code, String msg) {
        // Any page result, success or failure, clears the in-flight offset, which reopens
        // loadNextPage for the next attempt.
        this.lastRequestedOffset = 0;
        if (isSuccess) {
            setLoadingState(0);
            backImage2.setVisibility(View.GONE);
            this.hasMore = bean.more == 1;
            if (hasMore) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableAutoLoadMore(true);
                indexAdapter.setEnableLoadMore(true);
                noMoreView.setVisibility(View.GONE);
            } else {
                refreshLayout.setEnableLoadMore(false);
                indexAdapter.setEnableLoadMore(false);
                noMoreView.setVisibility(View.VISIBLE);
                refreshLayout.setEnableAutoLoadMore(false);
            }
            // nextOffset still holds the requested offset here, because it is advanced only below;
            // offset 0 replaces the list and ends a refresh, any other offset appends and ends a
            // load-more.
            if (nextOffset == 0) {
                indexAdapter.setNewData(bean.list);
                refreshLayout.finishRefresh();
            } else {
                indexAdapter.addData(bean.list);
                refreshLayout.finishLoadMore();
            }
            try {
                // The server sends size and offset as strings; if either fails to parse,
                // nextOffset keeps its old value.
                nextOffset = Integer.valueOf(bean.size) + Integer.valueOf(bean.offset);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
            setLoadingState(STATE_NO_NET);
            backImage2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckMinutesResult(CheckMinutesBean bean, boolean isSuccess, String code, String msg) {
        // Stores "1" under the user id followed by tht_check_minutes, the key checkMinutes reads;
        // nothing is stored when the index is missing or logged out.
        if (isSuccess && indexBean != null && indexBean.isLogin()) {
            AppConfigManager.getInstance().putString(indexBean.user.tht_uid + "tht_check_minutes", "1");
        }
    }

    @Override
    public void onSignOkResult(SignOkBean bean, boolean isSuccess, String code, String msg) {
        if (isSuccess) {
            // Uses the score from the last index load as the animation start; the reload at the
            // end of this branch fetches the new total.
            int oldScore = indexBean.remain_score;
            int addScore = bean.win_score;
            if (addScore > 0) {
                animateScore(oldScore, addScore);
            }
            showSignOkDialog(bean.sign_success_txt, bean.sign_tip);
            // Marks only the first entry flagged as today as signed and redraws the day grid right
            // away, before the reload returns.
            for (int i = 0; i < indexBean.sign_list.size(); i++) {
                if (indexBean.sign_list.get(i).isToday()) {
                    indexBean.sign_list.get(i).is_sign = 1;
                    signAdapter.setNewData(indexBean.sign_list);
                    break;
                }
            }
            loadData(false, false, false);
        } else {
            // A 403 code sends the user to login and asks for the refresh with loadMore once the
            // login event arrives.
            if (String.valueOf(403).equals(code)) {
                gotoLogin(true);
            } else if ("20002".equals(code)) {
                // Code 20002 shows the server message in the same dialog, with no subtitle, and
                // runs checkMinutes.
                showSignOkDialog(msg, null);
                checkMinutes();
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showShortToast(msg);
                }
            }

        }
    }

    private void checkMinutes() {
        if (indexBean != null && indexBean.isLogin()) {
            // Reads the per-user flag written by onCheckMinutesResult and returns at once when it
            // is "1"; a missing index or logged-out user skips the lookup.
            String myIsCheck = AppConfigManager.getInstance().getString(indexBean.user.tht_uid + "tht_check_minutes");
            if ("1".equals(myIsCheck)) {
                return;
            }
        }
    }

    private void animateScore(int oldScore, int addScore) {
        // Builds every integer between the old and new score so the animator steps through each
        // one. Example: oldScore 100, addScore 3 gives [100, 101, 102, 103] played over 800 ms; a
        // negative addScore counts down the same way.
        int[] scores = new int[Math.abs(addScore) + 1];
        if (addScore >= 0) {
            for (int i = 0; i <= addScore; i++) {
                scores[i] = oldScore + i;
            }
        } else {
            for (int i = 0; i <= Math.abs(addScore); i++) {
                scores[i] = oldScore - i;
            }
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(scores);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new ScoreAnimatorListener(this));
        valueAnimator.start();
    }

    private void showSignOkDialog(String title, String subTitle) {
        // Created once and registered with addDialog, then reused with new content on each later
        // call.
        if (signOkDialog == null) {
            signOkDialog = new SignOKDialog(this);
            addDialog(signOkDialog);
        }
        signOkDialog.setContent(title, subTitle, null);
        signOkDialog.show();
    }

    private void showSignRuleDialog() {
        // Does nothing until an index has loaded, since the rule URL comes from it.
        if (indexBean == null) {
            return;
        }
        if (ruleDialog == null) {
            ruleDialog = new WebDialog(this);
            // The URL is loaded only when the dialog is first created, so a later index with a
            // different sign_rule_url still shows the first page.
            ruleDialog.loadUrl(indexBean.sign_rule_url);
            addDialog(ruleDialog);
        }
        ruleDialog.show();
    }

    private boolean checkLogin(boolean needRefresh, String from) {

        // Returns true only when an index has loaded and reports a logged-in user; a logged-out
        // user is sent to login, with needRefresh deciding whether loadMore follows the reload.
        if (indexBean == null) {
            return false;
        }
        if (!indexBean.isLogin()) {
            gotoLogin(needRefresh);
            return false;
        }
        return true;
    }


    private void gotoLogin(boolean isNeedRefresh) {
        // Marks a login as pending so the next onResume does not reload; the login event performs
        // the reload instead.
        loginPending = true;
        if (!isNeedRefresh) {
            refreshAfterLogin = false;
        } else {
            refreshAfterLogin = true;
        }
        AppRouter.openLogin(this, pageName);
    }

    @Subscribe
    public void onAccountEvent(Event event) {
        // Any other message is ignored.
        switch (event.getMessage()) {
            case "finish":
                finish();
                break;
            case "tht_message_login_in":
            case "tht_message_login_out":
                // Login or logout restarts paging from the first page: both offsets go to 0 and a
                // reset index load requests page 0, passing refreshAfterLogin as isTap so a login
                // that asked for a refresh also triggers loadMore.
                nextOffset = 0;
                lastRequestedOffset = 0;
                loadData(false, true, refreshAfterLogin);
                break;
        }
    }
}
