/*
 * Shows the user-center screen: a header with the profile, wallet amounts, service entries and a
 * recommend image above a two-column, paged grid of goods. refreshData asks the presenter for the
 * user-center, level, user-info and goods data, and the presenter answers through showUserCenter,
 * showLevelInfo, showUserInfo and showSearchResult. requestPage and showSearchResult share the
 * paging state (offset, requestedOffset, hasMore), so goods pages are requested in order and a
 * second request for the same page is skipped. Listener classes reach private members through the
 * static accessors. EventBus login and logout events, resume and becoming visible all trigger
 * reloads.
 */
package com.galnonor.uisdk.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.UserInfoBean;
import com.evlaza.library_comres.bean.search.SearchResultBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;
import com.evlaza.library_comres.bean.user.LevelInfoBean;
import com.evlaza.library_comres.bean.user.UserCenterBean;
import com.evlaza.library_comres.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.galnonor.uisdk.adapter.GoodsAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.base.ThtBaseFragment;
import com.galnonor.uisdk.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.AppConstants;
import unnamed.AppRouter;
import unnamed.AvatarClickListener;
import unnamed.BalanceClickListener;
import unnamed.ErrorCodes;
import unnamed.Event;
import unnamed.HelpClickListener;
import unnamed.ImageLoader;
import unnamed.ImageSizeUtils;
import unnamed.InviteCodeClickListener;
import unnamed.InviteCodeLongClickListener;
import unnamed.ResourceIds;
import unnamed.RefreshLoadListener;
import unnamed.SettingClickListener;
import unnamed.StatusBarUtil;
import unnamed.TbOrderClickListener;
import unnamed.TeamClickListener;
import unnamed.UserCenterAboutClickListener;
import unnamed.UserCenterClickListener;
import unnamed.UserCenterGoodsClickListener;
import unnamed.UserCenterGotopClickListener;
import unnamed.UserCenterNoNetClickListener;
import unnamed.UserCenterInviteClickListener;
import unnamed.UserCenterPresenter;
import unnamed.UserCenterScrollListener;
import unnamed.UserCenterShareClickListener;
import unnamed.UserInfoView;
import unnamed.UserOrderClickListener;
import unnamed.VipClickListener;
import unnamed.WalletClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCenterFragment extends ThtBaseFragment<UserInfoView, UserCenterPresenter> implements UserInfoView {

    /**
     * Passed to AppRouter.openLogin as the page the login was started from, and returned by
     * getPageName.
     */
    public static String PAGE_NAME = "userCenter";


    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public GoodsAdapter goodsAdapter;
    public LinearLayout noMoreLayout;
    public View gotopView;
    public ImageView recommendImage;
    public TextView inviteCodeText;
    /**
     * Start index of the next goods page to request; reset to 0 by a full refresh and advanced by
     * showSearchResult to result.offset + result.size.
     */
    public int offset = 0;
    /**
     * Offset of the page request still in flight; requestPage uses it to skip a repeat request for
     * the same non-zero offset, and showSearchResult clears it to 0 on every response.
     */
    public int requestedOffset = 0;
    /**
     * Turns false once a page reports more != 1; requestPage then sends nothing until refreshData
     * sets it back to true.
     */
    public boolean hasMore = true;
    public AvatarViews avatarViews = new AvatarViews();
    public WalletViews walletViews = new WalletViews();

    public View vipView;
    /**
     * Set only by a successful showUserInfo; copyInviteCodeToClipboard does nothing while it is
     * null.
     */
    public UserInfoBean userInfo;

    public LevelInfoBean levelInfo;

    /**
     * Latest user-center payload; null before the first successful response and again after a
     * not-logged-in error, which makes isLoggedIn false.
     */
    public UserCenterBean userCenterBean;

    /**
     * References into the header that initHeader fills in and showUserCenter writes the amounts
     * into.
     */
    private class WalletViews {
        public View container;
        public TextView availableText;
        public TextView withdrawText;
        public TextView pendingText;
        public TextView pendingAmountText;
    }

    private class AvatarViews {
        public ImageView avatarView;
        public TextView nickText;
    }

    /**
     * Inflates with the RecyclerView's parent for layout params but does not attach it, since the
     * adapter owns the footer; showSearchResult toggles noMoreLayout. Needs goodsAdapter to exist
     * already.
     */
    private void addNoMoreFooter() {
        View header = LayoutInflater.from(getActivity()).inflate(ResourceIds.layout.taoui_layout_no_more_data, (ViewGroup) recyclerView.getParent(), false);
        noMoreLayout = header.findViewById(ResourceIds.id.index_nomore_ll_root);
        goodsAdapter.addFooterView(header);
    }

    /**
     * Removes existing headers first, so a repeat call does not stack a second header. The
     * service, wallet and team sections are shown only when AppConstants.enabled is true; the
     * listeners hold this fragment and call back through the static accessors.
     */
    private void initHeader() {
        goodsAdapter.removeAllHeaderView();
        View headerView = getLayoutInflater().inflate(ResourceIds.layout.taoui_header_user_center, null, false);
        View myService = headerView.findViewById(ResourceIds.id.con_my_service);
        View line = headerView.findViewById(ResourceIds.id.iv_line);
        inviteCodeText = headerView.findViewById(ResourceIds.id.tv_invite);
        // Stays hidden until showUserInfo succeeds and fills in the code.
        inviteCodeText.setVisibility(View.GONE);
        inviteCodeText.setOnClickListener(new InviteCodeClickListener(this));
        inviteCodeText.setOnLongClickListener(new InviteCodeLongClickListener(this));
        if(AppConstants.enabled){
            myService.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }else{
            myService.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }


        headerView.findViewById(ResourceIds.id.con_avatar).setOnClickListener(new AvatarClickListener(this));

        avatarViews.avatarView = headerView.findViewById(ResourceIds.id.iv_avatar);
        avatarViews.nickText = headerView.findViewById(ResourceIds.id.tv_nick);

        walletViews.container = headerView.findViewById(ResourceIds.id.con_my_xj);
        if(AppConstants.enabled){
            walletViews.container.setVisibility(View.VISIBLE);
        }else{
            walletViews.container.setVisibility(View.GONE);
        }
        walletViews.availableText = headerView.findViewById(ResourceIds.id.tv_xj);
        walletViews.availableText.setOnClickListener(new BalanceClickListener(this));
        walletViews.withdrawText = headerView.findViewById(ResourceIds.id.tv_withdraw);
        walletViews.pendingText = headerView.findViewById(ResourceIds.id.tv_ing_t);
        walletViews.pendingAmountText = headerView.findViewById(ResourceIds.id.tv_ing_money);
        walletViews.container.setOnClickListener(new WalletClickListener(this));

        recommendImage = headerView.findViewById(ResourceIds.id.iv_s);

        headerView.findViewById(ResourceIds.id.v_find_order).setOnClickListener(new UserCenterClickListener(this));
        headerView.findViewById(ResourceIds.id.v_subsidy_order).setOnClickListener(new UserOrderClickListener(this));
        headerView.findViewById(ResourceIds.id.v_tb_order).setOnClickListener(new TbOrderClickListener(this));
        headerView.findViewById(ResourceIds.id.v_my_share).setOnClickListener(new UserCenterShareClickListener(this));
        headerView.findViewById(ResourceIds.id.v_my_invite).setOnClickListener(new UserCenterInviteClickListener(this));
        View teamView = headerView.findViewById(ResourceIds.id.v_my_team);

        if(AppConstants.enabled){
            teamView.setVisibility(View.VISIBLE);
        }else{
            teamView.setVisibility(View.GONE);
        }
        teamView.setOnClickListener(new TeamClickListener(this));
        headerView.findViewById(ResourceIds.id.v_help).setOnClickListener(new HelpClickListener(this));
        headerView.findViewById(ResourceIds.id.v_setting).setOnClickListener(new SettingClickListener(this));
        headerView.findViewById(ResourceIds.id.v_about).setOnClickListener(new UserCenterAboutClickListener(this));

        // Its visibility is set later by showUserCenter, depending on login state and
        // AppConstants.enabled.
        vipView = headerView.findViewById(ResourceIds.id.con_vip);
        vipView.setOnClickListener(new VipClickListener(this));

        goodsAdapter.addHeaderView(headerView);
    }

    /**
     * Does nothing until a successful showUserInfo has set userInfo; on success it copies
     * user_info.invite_code and shows a short toast.
     */
    private void copyInviteCodeToClipboard(){
        if(userInfo != null){
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(userInfo.user_info.invite_code);
            showToast("已复制邀请码");
        }
    }

    /**
     * The adapter must be created before addNoMoreFooter and initHeader, since both add views to
     * it. The grid manager is also handed to the scroll listener.
     */
    private void initViews() {
        refreshLayout = rootView.findViewById(ResourceIds.id.refresh_layout);
        recyclerView = rootView.findViewById(ResourceIds.id.recycler);
        gotopView = rootView.findViewById(ResourceIds.id.index_iv_gotop);
        gotopView.setVisibility(View.GONE);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        goodsAdapter = new GoodsAdapter(getContext(), true, true, false, false);
        recyclerView.setAdapter(goodsAdapter);

        goodsAdapter.setEnableLoadMore(true);

        goodsAdapter.setOnItemClickListener(new UserCenterGoodsClickListener(this));

        recyclerView.addOnScrollListener(new UserCenterScrollListener(this, manager));

        // Gets an empty title list.
        MyHeaderView headerView = new MyHeaderView(getContext(), true);
        headerView.setmTitleTextColor(getResources().getColor(ResourceIds.color.taoui_text_light2));
        List<String> titles = new ArrayList<>();
        headerView.setmTitleText(titles);
        refreshLayout.setRefreshHeader(headerView);

        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // Re-enabled by showSearchResult once a page reports that more goods exist.
        refreshLayout.setEnableLoadMore(false);//禁止上拉

        refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener(this));

        addNoMoreFooter();
        gotopView.setOnClickListener(new UserCenterGotopClickListener(this));
        initHeader();
    }

    /**
     * True only when a payload is present and its is_login is exactly "1"; any other value, null
     * included, counts as logged out.
     */
    private boolean isLoggedIn(){
        if(userCenterBean == null){
            return false;
        }
        if("1".equals(userCenterBean.is_login)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * When logged out it opens the login route and returns false, so the caller can stop its
     * action.
     */
    private boolean ensureLoggedIn(){
        if(isLoggedIn()){
            return true;
        }else {
            AppRouter.openLogin(getActivity(), PAGE_NAME);
            return false;
        }
    }

    /**
     * Offset 0 always sends, so a refresh is never blocked. Example: after a first page of 20,
     * offset is 20; the first call sets requestedOffset to 20 and loads, and a second call before
     * the response returns early. The response then clears requestedOffset.
     */
    private void requestPage(){
        if(hasMore){
            // skip when this offset has already been requested
            if(offset != 0 && offset == requestedOffset){
                return;
            }else {
                requestedOffset = offset;
                presenter.loadGoods(offset);
            }
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Full reload with paging reset, but without the loading state.
        refreshData(false, true);
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    // Accessors used by the listener classes
    public static boolean checkLoggedIn(UserCenterFragment fragment) {
        return fragment.isLoggedIn();
    }

    public static boolean ensureLoggedIn(UserCenterFragment fragment) {
        return fragment.ensureLoggedIn();
    }

    public static GoodsAdapter getGoodsAdapter(UserCenterFragment fragment) {
        return fragment.goodsAdapter;
    }

    /**
     * Requests only the next page through requestPage; the paging state is not reset.
     */
    public static void refreshPage(UserCenterFragment fragment) {
        fragment.requestPage();
    }

    /**
     * Same full reload as onRetry: paging reset to offset 0, no loading state.
     */
    public static void refreshAll(UserCenterFragment fragment) {
        fragment.refreshData(false, true);
    }

    public static View getGotopView(UserCenterFragment fragment) {
        return fragment.gotopView;
    }

    public static UserCenterBean getUserCenterBean(UserCenterFragment fragment) {
        return fragment.userCenterBean;
    }

    public static void copyInviteCode(UserCenterFragment fragment) {
        fragment.copyInviteCodeToClipboard();
    }



    /**
     * Sizes the placeholder view to the screen width and the status-bar height, so content below
     * it clears the translucent status bar set on the next line.
     */
    public void initStatusBar() {
        View statusBarView = rootView.findViewById(ResourceIds.id.status_bar_view);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.width = metrics.widthPixels;
        layoutParams.height = Util.getStatusBarHeight(getActivity());
        statusBarView.setLayoutParams(layoutParams);
        StatusBarUtil.setTranslucentStatus(getActivity(), true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onLoginEvent receives events for the
        // fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this);
        // Defers the first load to onLazyLoad.
        setLazyLoad(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.layout.taoui_fragment_user_center, container, false);
        initStatusBar();
        // Must run before noNetText is used on the next line; initViews runs after rootView is
        // set, since it looks views up in it.
        bindLoadingViews();
        noNetText.setOnClickListener(new UserCenterNoNetClickListener(this));
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the header data only; the goods list and paging state are left as they are.
        refreshData(false, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            refreshData(false, false);
            StatusBarUtil.setStatusBarMode(getActivity(), true);
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // First load: shows the loading state and also starts paging from offset 0.
        refreshData(true, true);
    }

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    /**
     * isDialogRetry shows the loading state first. refreshCaches resets the paging fields before
     * requestPage, so the request takes the offset-0 path and is always sent. The user-center,
     * level and user-info loads run on every call.
     */
    private void refreshData(boolean isDialogRetry, boolean refreshCaches) {
        if(isDialogRetry){
            setLoadingState(BaseActivity.STATE_LOADING);
        }

        presenter.loadUserCenter();

        if(refreshCaches) {
            offset = 0;
            requestedOffset = 0;
            hasMore = true;
            requestPage();
        }
        presenter.loadLevelInfo();
        presenter.loadUserInfo();
    }

    @Subscribe
    public void onLoginEvent(Event event) {
        // Login and logout both trigger a full reload; any other message is ignored.
        switch (event.getMessage()) {
            case "tht_message_login_in":
            case "tht_message_login_out":
                refreshData(false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserCenter(UserCenterBean userCenterBean, boolean success, String errorCode, String errorMsg) {
        if(success){
            // State 0 clears the loading or no-net view.
            setLoadingState(0);
            this.userCenterBean = userCenterBean;
            if(userCenterBean != null){
                if(isLoggedIn()) {
                    ImageLoader.loadImage(getContext(), userCenterBean.userInfo.app_avatar, ResourceIds.ThemeIds.taoui_default_contact_avatar, avatarViews.avatarView);
                    avatarViews.nickText.setText(userCenterBean.userInfo.app_nick);
                    walletViews.availableText.setText(userCenterBean.available_amount);
                    // If wait_amount is null or not a number, parsing throws, the exception is
                    // caught, and money stays 0, which shows the no-pending text. Example: "12.5"
                    // gives the pending message with the amount, while "0" or "abc" give the
                    // no-pending text.
                    float money = 0f;

                    try{
                        money = Float.valueOf(userCenterBean.wait_amount);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if(money <= 0){
                        walletViews.pendingText.setText("暂无现金入账");
                    }else {
                        walletViews.pendingText.setText("¥" + userCenterBean.wait_amount + "正在入账...");
                    }

                    walletViews.pendingAmountText.setText(userCenterBean.wait_amount);

                     if(AppConstants.enabled){
                         vipView.setVisibility(View.VISIBLE);
                     }else{
                         vipView.setVisibility(View.GONE);
                     }

                    // Asks for user info again once login is confirmed, so the invite code matches
                    // the logged-in account.
                    presenter.loadUserInfo();
                }else {
                    ImageLoader.loadImage(getContext(), "", ResourceIds.ThemeIds.taoui_default_contact_avatar, avatarViews.avatarView);
                    avatarViews.nickText.setText("立即登录");
                    walletViews.pendingAmountText.setText("0");

                    walletViews.availableText.setText(userCenterBean.available_amount);
                    walletViews.pendingText.setText("暂无现金入账");
                    // Clears the stored bind info while logged out.
                    AppConfigManager.getInstance().setBindInfo((BindInfoBean) null);

                    vipView.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(userCenterBean.recommend_pic)) {
                    recommendImage.setVisibility(View.VISIBLE);

                    // picSize[0] and picSize[1] are used as width and height; if either is 0 the
                    // height is left unchanged and only the image is loaded.
                    int[] picSize = ImageSizeUtils.getImageSize(userCenterBean.recommend_pic);

                    if(picSize[0] != 0 && picSize[1] != 0){
                        int targetWidth = ImageSizeUtils.getScreenWidth();

                        ViewGroup.LayoutParams layoutParams = recommendImage.getLayoutParams();

                        // Keeps the aspect ratio at full screen width. Example: screen 1080,
                        // picture 750×200 gives 1080/750×200 = 288.
                        int targetheight = (int)(targetWidth/(float)picSize[0]*(float)picSize[1]);

                        layoutParams.height = targetheight;

                        recommendImage.setLayoutParams(layoutParams);
                    }

                    ImageLoader.loadImage(getContext(), userCenterBean.recommend_pic, ResourceIds.ThemeIds.taoui_bg_default_iv, ImageView.ScaleType.FIT_CENTER, recommendImage);
                }else {
                    recommendImage.setVisibility(View.GONE);
                }
            }
        }else {
            // Not logged in: shows the logged-out defaults and nulls the payload. Any other error
            // shows the no-net state, whose text retries through its click listener.
            if(ErrorCodes.NOT_LOGGED_IN.equals(errorCode)){
                setLoadingState(0);
                ImageLoader.loadImage(getContext(), "", ResourceIds.ThemeIds.taoui_default_contact_avatar, avatarViews.avatarView);
                avatarViews.nickText.setText("立即登录");
                walletViews.availableText.setText("0");
                walletViews.pendingText.setText("暂无现金入账");
                walletViews.pendingAmountText.setText("0");
                this.userCenterBean = null;
                vipView.setVisibility(View.GONE);
            }else {
                setLoadingState(BaseActivity.STATE_NO_NET);
            }

        }
    }

    @Override
    public void showSearchResult(SearchResultBean result, boolean success, String errorCode, String errorMsg) {
        // Cleared before any other check, so even a stale or failed response frees requestPage for
        // the next call.
        requestedOffset = 0;
        // A page that does not start at the current offset belongs to an earlier paging run.
        if(success && result.offset != offset){
            return;
        }
        if(success){
            // Only more == 1 counts as more pages; this sets both the load-more switches and the
            // "no more" footer.
            hasMore = result.more == 1;
            if (hasMore){
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableAutoLoadMore(true);
                goodsAdapter.setEnableLoadMore(true);
                noMoreLayout.setVisibility(View.GONE);
            }else {
                refreshLayout.setEnableLoadMore(false);
                goodsAdapter.setEnableLoadMore(false);
                noMoreLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnableAutoLoadMore(false);
            }
            // Offset 0 means a fresh list: replace the data and end the pull-to-refresh. Otherwise
            // append and end the load-more.
            if(offset == 0){
                goodsAdapter.setNewData(result.list);
                refreshLayout.finishRefresh();
            }else {
                goodsAdapter.addData(result.list);
                refreshLayout.finishLoadMore();
            }

            try {
                // Example: a page at offset 20 with size 20 moves offset to 40.
                offset = result.offset + result.size;
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            // Offset is not advanced on failure, so the next request retries the same page.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLevelInfo(LevelInfoBean result, boolean success, String errorCode, String errorMsg) {
        if(success){
            levelInfo = result;
        }else {
            // Cleared on failure, so no stale level data stays after an error.
            levelInfo = null;
        }
    }

    @Override
    public void showUserInfo(UserInfoBean result, int errorCode, boolean success, String errorMsg) {
        if(success){
            userInfo = result;
            AppConfigManager.getInstance().setUserInfo(result);

            inviteCodeText.setText("邀请码：" + result.user_info.invite_code);
            inviteCodeText.setVisibility(View.VISIBLE);
        }else {
            inviteCodeText.setVisibility(View.GONE);
        }
    }
}
