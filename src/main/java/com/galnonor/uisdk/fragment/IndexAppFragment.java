/*
 * Hosts the home screen: a collapsing header with a search bar, a tab strip and a ViewPager
 * holding one IndexSecondFragment per channel, plus an optional floating image and queued popup
 * and guide dialogs. The presenter loads data and reports back through the DataModel callbacks,
 * and onIndexLoaded builds the channel fragments, tabs, search setup, popup and float from that
 * result. Loading progress is tracked as named boolean flags that putFlag stores in the host
 * BaseActivity or, for other hosts, in pendingStates. Lifecycle methods post enter and exit
 * analytics events, run a repeating search-tip timer, track a detach flag in the arguments and,
 * for hosts that are not a BaseActivity, check the clipboard on resume.
 */
package com.galnonor.uisdk.fragment;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.ChannelBean;
import com.evlaza.library_comres.bean.ClipBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.Index.FloatsBean;
import com.evlaza.library_comres.bean.Index.IndexBean;
import com.evlaza.library_comres.bean.Index.PopupsBean;
import com.evlaza.library_comres.bean.SearchConfigBean;
import com.evlaza.library_comres.bean.SloganBean;
import com.evlaza.library_comres.bean.SpecialBean;
import com.evlaza.library_comres.bean.ThemeBean;
import com.evlaza.library_comres.bean.search.SearchInfoBean;
import com.evlaza.library_comres.bean.sign.SignInfoBean;
import com.evlaza.library_comres.bean.sign.SignOkBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;
import com.evlaza.library_comres.utils.DensityUtil;
import com.evlaza.library_comres.utils.Util;
import com.my.umeng.analytics.MobclickAgent;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.base.ThtBaseFragment;
import com.galnonor.uisdk.utils.DialogManager;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.GuideDialog;
import com.galnonor.uisdk.weight.PicDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.AutoRefresh;
import unnamed.PicPopupClickListener;
import unnamed.SearchRequestFactory;
import unnamed.DataPresenter;
import unnamed.StatusBarUtil;
import unnamed.AppConfigManager;
import unnamed.ClipFailureCallback;
import unnamed.IndexTabSelectedListener;
import unnamed.AppBarOffsetListener;
import unnamed.PageChangeListener;
import unnamed.SearchClickListener;
import unnamed.IndexRetryClickListener;
import unnamed.FloatCloseListener;
import unnamed.FloatClickListener;
import unnamed.TitleBottomClickListener;
import unnamed.ScrollChangeListener;
import unnamed.SearchTipTimerAction;
import unnamed.DataModel;
import unnamed.ApiClient2;
import unnamed.ImageLoader;
import unnamed.BaseDialog;
import unnamed.Event;
import unnamed.ImageSizeUtils;
import unnamed.ResourceIds;

public class IndexAppFragment extends ThtBaseFragment<DataModel, DataPresenter> implements DataModel {

    /**
     * Message that onMessageEvent treats as a close request for the popup dialog; it also clears
     * the popup-pending flag.
     */
    public static final String POP_CLOSE_ACTION = "pop_close";

    // 页面可见且未被标记为已分离
    private boolean isPageVisible() {
        // Reads the flag that saveDetachFlag writes and onResume clears. With no arguments bundle,
        // the answer rests on isVisible() alone.
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean detached = bundle.getBoolean(detachKey, false);
            return isVisible() && !detached;
        }
        return isVisible();

    }

    // 防止短时间内重复触发
    private boolean isDebounced() {
        //800毫秒之内不重复触发
        long current = System.currentTimeMillis();
        // Worked example: a call at t=1000 stores 1000 and returns false; one at t=1500 differs by
        // 500 < 800 and returns true without moving lastClickTime; one at t=1900 differs by 900
        // and is let through.
        if (Math.abs(current - lastClickTime) < 800L) {
            return true;
        }
        lastClickTime = current;
        return false;
    }

    /**
     * Once set, the flag stays true in this instance's arguments until onResume clears it. Until
     * then, isPageVisible returns false even while the fragment is visible.
     */
    private void saveDetachFlag() {
        // A fragment built without arguments gets an empty bundle here, so the put below has
        // somewhere to write.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putBoolean(detachKey, true);
    }

    private void cancelSearchTipTimer() {
        // Safe to call before any timer has started; startSearchTipTimer replaces the reference
        // each time it subscribes.
        if (searchTipSubscription != null)
            searchTipSubscription.unsubscribe();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView.
        super.onActivityCreated(null);
        //注册通知事件
        EventBus.getDefault().register(this);
        //日期变化时重置弹窗和浮窗的计数
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Runs once per calendar day: when the stored reset date differs from today's yyyy-MM-dd
        // string, the date is saved and show counts are zeroed, but only for popups and floats
        // whose show_rule is 1; others keep counting across days.
        if (!formatter.format(new Date()).equals(AppConfigManager.getInstance().getPopupResetDate())) {
            AppConfigManager.getInstance().setPopupResetDate(formatter.format(new Date()));
            List<PopupsBean> popupsBeanList = AppConfigManager.getInstance().getPopups();
            for (int i = 0; i < popupsBeanList.size(); i++) {
                //show_rule为1的才重置计数
                if (popupsBeanList.get(i).show_rule == 1) {
                    AppConfigManager.getInstance().setPopupShowCount(popupsBeanList.get(i).popup_id, 0);
                }

            }
            List<FloatsBean> floatsBeanList = AppConfigManager.getInstance().getFloats();
            for (int i = 0; i < floatsBeanList.size(); i++) {
                //show_rule为1的才重置计数
                if (floatsBeanList.get(i).show_rule == 1) {
                    AppConfigManager.getInstance().setFloatShowCount(floatsBeanList.get(i).float_id, 0);
                }
            }

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on lazy loading in the base fragment, which leads to onLazyLoad, the path that
        // starts the first load through finishLoading.
        setLazyLoad(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.layout.taoui_index_app, container, false);
        // Requires an arguments bundle, which newInstance provides; bindViews later turns a
        // missing value into an empty string.
        sourcePage = getArguments().getString("parameter_source_page");
        bindLoadingViews();
        // bindViews must run before adjustStatusBar, which resizes views that bindViews looks up.
        bindViews(rootView);
        adjustStatusBar(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The clipboard request started by checkClipboard is cancelled before the view is torn
        // down, and the reference is cleared so a later check starts fresh.
        if (null != clipSubscription) {
            clipSubscription.unsubscribe();
            clipSubscription = null;
        }
        super.onDestroyView();

        //注销通知事件
        EventBus.getDefault().unregister(this);

        //退出时,保存状态到自定义的arguments里
        saveDetachFlag();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //退出时,保存状态到自定义的arguments里
        saveDetachFlag();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking ends here and starts again in onResume under the same simple
        // class name.
        MobclickAgent.onPageEnd(IndexAppFragment.class.getSimpleName());
        // The tip rotation is stopped while paused and restarted with a random start index in
        // onResume.
        cancelSearchTipTimer();
        //隐藏状态下不做事件传递
        if (!isHidden()) {//可见为非隐藏
            //退出埋点
            PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, sessionStamp, "1", sourcePage, "2");
            PostEventUtils.EventParams params = new PostEventUtils.EventParams();
            PostEventUtils.EventItem item = new PostEventUtils.EventItem(header, "exit", params);
            PostEventUtils.postEvent(item, true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(IndexAppFragment.class.getSimpleName());
        MobclickAgent.onEvent(getActivity(), "eb_home");
        // With no search info yet, this returns without starting a timer; onSearchInfoLoaded
        // starts it later.
        startSearchTipTimer(true);//需要随机引导语
        // A new stamp per resume marks each visit; onPause and the float and popup events read it.
        sessionStamp = String.valueOf(System.currentTimeMillis());
        //隐藏状态下不做事件传递
        if (!isHidden()) {//可见为非隐藏
            //进入埋点
            PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, sessionStamp, "0", sourcePage, "2");
            PostEventUtils.EventParams params = new PostEventUtils.EventParams();
            params.type = sourcePage;
            PostEventUtils.EventItem item = new PostEventUtils.EventItem(header, "enter", params);
            PostEventUtils.postEvent(item, true);
        }
        if (getArguments() != null) {
            // The detach flag is cleared before the isPageVisible check below; otherwise a flag
            // left by onSaveInstanceState or onDestroyView would make a resumed, visible page look
            // detached.
            getArguments().putBoolean(detachKey, false);
        }
        // A BaseActivity host takes care of dialogs and clipboard itself, so this fragment does it
        // only for other hosts and only while visible.
        if (!isBaseActivity() && isPageVisible()) {
            //宿主不是BaseActivity时单独处理对话框和剪切板
            dismissTopDialog();
            //判断剪切板内容
            checkClipboard();
        }
        presenter.loadUserInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveDetachFlag();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Status bar mode is applied only when the page becomes visible while already resumed, so
        // a hint received before resume changes nothing here.
        if (isVisibleToUser && isResumed()) {
            StatusBarUtil.setStatusBarMode(getActivity(), true);
        }
    }

    /**
     * 频道页的滚动监听器
     */
    public IndexSecondFragment.OnScrollChangeListener scrollListener = new ScrollChangeListener(this);

    public View statusBarView;
    /**
     * Header height in pixels, computed by adjustStatusBar as status bar height + 2dp + 90dp.
     */
    public int toolbarHeight;
    public View clickView;
    public TextView tipText;
    public ImageView floatImage;
    public ImageView floatCloseImage;
    public ImageView clipGuideImage;
    public ConstraintLayout iconContainer;
    public AppBarLayout appBarLayout;
    public View titleTopView;
    public View titleBottomView;
    public View collapsingToolbar;
    public View toolbarView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<IndexSecondFragment> fragments = new ArrayList<>();
    public TabFragmentAdapter tabAdapter;
    public List<ChannelBean> channels = new ArrayList<>();
    /**
     * Timestamp in milliseconds of the last call that isDebounced let through.
     */
    public long lastClickTime = 0;
    public PicDialog picDialog;
    public String pageName = "home";
    /**
     * The popup chosen by onIndexLoaded; onDialogShown reads its popup_id for the display event,
     * so it is set before the PicDialog is queued.
     */
    public PopupsBean popup;
    public View searchIcon;
    /**
     * Index of the current channel page; refreshCurrentPage uses it to index fragments.
     */
    public int currentPosition;
    public SearchConfigBean searchConfig;
    public SearchInfoBean searchInfo;
    public SearchInfoBean.SearchTip searchTip;
    public String sourcePage;
    public Subscription searchTipSubscription;
    public GoodsBean goods;
    public String sessionStamp;
    public Subscription clipSubscription;
    public static IndexAppFragment newInstance(String sourcePage) {
        // Creating through this factory guarantees the arguments bundle and source page key that
        // onCreateView reads.
        IndexAppFragment fragment = new IndexAppFragment();
        Bundle args = new Bundle();
        args.putString("parameter_source_page", sourcePage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 宿主不是BaseActivity时，在这里保存各项加载状态
     */
    public Map<String, Boolean> pendingStates = new ConcurrentHashMap<>(4);
    public String detachKey = "tht_index_detach";

    @Override
    public void onSearchInfoLoaded(SearchInfoBean data, boolean isOk, String msg) {
        if (isOk) {
            this.searchInfo = data;
            // Only a resumed page restarts the timer, starting at index 0; otherwise onResume
            // starts it with a random index.
            if (isResumed()) {
                startSearchTipTimer(false);//搜索的时候不需要随机文案
            }
        }
    }

    @Override
    public void onSessionLoaded(String taobaoId, String tbNick, String openSId, int isBind, boolean isOk, String msg) {
        // isBind is passed as the position argument, so the retry listener is bound only if it
        // equals -1 or -3.
        handleLoadResult(isOk, isBind);
        if (isOk) {
            //保存状态
            AppConfigManager.getInstance().saveTaobaoId(taobaoId);
            AppConfigManager.getInstance().saveTaobaoNick(tbNick);
            // Coupons are requested only after the session loads and its id and nick are saved.
            presenter.loadCoupons();

        } else {
            TextUtils.isEmpty(msg);
        }

    }

    @Override
    public void onIndexLoaded(ThemeBean themeData, List<PopupsBean> popupsData, List<FloatsBean> floatsData, List<ChannelBean> channelsData,
                              SloganBean sloganData, IndexBean.PromotionRes promotionRes, SearchConfigBean searchData, IndexBean.SignConfig signData, boolean isOk, String msg) {
        // Passing -1 makes a failed load bind the retry listener on the no-network view.
        handleLoadResult(isOk, -1);
        if (isOk) {
            //设置标志
            setLoadingState(0);
            //设置搜索配置
            applySearchConfig(searchData);
            //搜索引导文案
            if (themeData.isShowSearch()) {
                // Favorites are requested only when the theme shows search; otherwise the current
                // tip is dropped.
                presenter.loadFavorites();
            } else {//不显示的时候需要将搜索引导文案置为null
                searchTip = null;
            }
            //渠道标语
            AppConfigManager.getInstance().saveSlogan(sloganData);
            //设置需要显示的fragment
            if (channelsData != null && channelsData.size() > 0) {
                // Fragments are built before setupChannels because the adapter created there reads
                // fragments and channels by the same index.
                showChannelFragments(channelsData, sloganData, themeData);
                setupChannels(channelsData);
                // A single channel marked primary (is_primary == 1) hides the tab strip; any other
                // list, including a single non-primary channel, shows it.
                if (channelsData.size() == 1 && channelsData.get(0).is_primary == 1) {//只有主频道时隐藏tab
                    tabLayout.setVisibility(View.GONE);
                } else {//其他情况都要显示
                    tabLayout.setVisibility(View.VISIBLE);
                }


            }
            //引导次数为0时显示引导页
            int count = 0;
            try {
                // A missing or non-numeric value makes Integer.valueOf throw
                // NumberFormatException, leaving count at 0, so the guide dialog is then queued.
                count = Integer.valueOf(AppConfigManager.getInstance().getString("tht_search_guide_count"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (count == 0) {
                List<Integer> drawables = new ArrayList<>();
                drawables.add(ResourceIds.ThemeIds.taoui_index_guide_1);
                GuideDialog.GuideData guideBean = new GuideDialog.GuideData(!isBaseActivity(), drawables);
                DialogManager.getInstance().addDialog(getActivity(),new DialogManager.DialogBean(guideBean, GuideDialog.class));
            }

            //如果弹窗里有东西的话，显示对话框
            if (null != popupsData && popupsData.size() > 0) {//加一层判断弹窗里是否有内容

                // Popups are cached before selection, so the daily reset in onActivityCreated
                // walks the latest list.
                if(AppConfigManager.getInstance().isPopupEnabled()){//允许显示弹窗时才去显示
                    //先刷新通用缓存
                    AppConfigManager.getInstance().savePopups(popupsData);
                    List<PopupsBean> showList = new ArrayList<>();
                    //判断哪一个需要弹出
                    for (int i = 0; i < popupsData.size(); i++) {
                        //如果已经达到最大次数那么就不显示了
                        if (AppConfigManager.getInstance().getPopupShowCount(popupsData.get(i).popup_id) < popupsData.get(i).show_rule_limit) {
                            popup = popupsData.get(i);
                            showList.add(popup);
                            break;//只显示第一个弹窗
                        }
                    }
                    if (showList.size() > 0) {//确保弹窗有可显示的内容再去弹
                        PicDialog.PicData dialogData = new PicDialog.PicData(new ArrayList<>(showList));
                        DialogManager.getInstance().addDialog(getActivity(),new DialogManager.DialogBean(dialogData,PicDialog.class));
                        KLog.e("PicDialog", System.currentTimeMillis());
                    } else {//没有可显示的弹窗要更新标志
                        // With nothing eligible, the pending flag set in bindViews is cleared here
                        // instead of by the popup close event.
                        AppConfigManager.getInstance().setPopupPending(false);
                    }
                }
            }
            if (null != floatsData && floatsData.size() > 0) {//加一层判断浮窗里是否有内容
                if(AppConfigManager.getInstance().isFloatEnabled()){//允许显示浮窗时才去显示
                    //每次请求到首页接口的时候先更新缓存
                    AppConfigManager.getInstance().saveFloats(floatsData);
                    for (int i = 0; i < floatsData.size(); i++) {
                        //如果已经达到最大次数那么就不显示了
                        if (AppConfigManager.getInstance().getFloatShowCount(floatsData.get(i).float_id) < floatsData.get(i).show_rule_limit) {
                            showFloat(floatsData.get(i));//只显示第一个满足条件的
                            break;
                        }
                    }
                }
            }
            if (null != promotionRes) {
                AppConfigManager.getInstance().savePromotion(promotionRes);
            }
        }
        // getDoor is set true whether or not the load succeeded, marking this step finished for
        // isAllPendingTrue.
        putFlag("getDoor", true);
    }

    @Override
    public void onSignInfoLoaded(SignInfoBean signInfoData, boolean isOk, String msg, String month) {
    }

    @Override
    public void onSignOk(SignOkBean signOkBeanData, boolean isOk, String msg, String month) {
    }

    @Override
    public void onBindInfoLoaded(BindInfoBean bindInfoData, int pos, boolean isOk, String msg) {

    }

    @Override
    public void onSpecialLoaded(SpecialBean specialData, boolean isOk, String msg, String extrea) {

    }

    @Override
    public void onMessageResult(String msg, boolean isOk, String reason) {

    }

    @Override
    public void onLoadFailed(boolean isOk, String reason) {

    }

    /**
     * Shows one float image sized from its URL, binds its close and click listeners and broadcasts
     * a display event.
     */
    private void showFloat(FloatsBean floatsBean) {

        String imageUrl = floatsBean.pic_url;
        //解析图片获得宽高比例
        String subUrl = imageUrl.substring(0, imageUrl.lastIndexOf("_"));
        String widthStr = subUrl.substring(subUrl.lastIndexOf("_") + 1);
        subUrl = imageUrl.substring(imageUrl.lastIndexOf("_") + 1);
        String heightStr = subUrl.substring(0, subUrl.lastIndexOf("."));
        int width = Integer.valueOf(widthStr);
        int height = Integer.valueOf(heightStr);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams vp = floatImage.getLayoutParams();
        // The float is 20% of the screen width, with height kept to the image ratio. Example: a
        // 1080 px screen gives 216 px wide and 216 * 160 / 120 = 288 px high, using integer
        // division.
        vp.width = dm.widthPixels * 20 / 100;
        vp.height = dm.widthPixels * 20 / 100 * height / width;
        floatImage.setLayoutParams(vp);
        int failResId = ResourceIds.ThemeIds.taoui_bg_default_iv;
        ImageLoader.loadImage(getActivity(), imageUrl, failResId, floatImage);

        //显示浮窗
        floatCloseImage.setVisibility(View.VISIBLE);
        floatImage.setVisibility(View.VISIBLE);
        //添加监听器
        floatCloseImage.setOnClickListener(new FloatCloseListener(this, floatsBean));
        floatImage.setOnClickListener(new FloatClickListener(this, floatsBean));

        //浮窗显示埋点
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, sessionStamp, "0", sourcePage, "1");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        params.ad_id = String.valueOf(floatsBean.float_id);
        PostEventUtils.EventItem item = new PostEventUtils.EventItem(header, "float", params);
        // The display event is broadcast through the activity, while enter and exit events go
        // through postEvent.
        PostEventUtils.broadcastEvent(getActivity(), item);

    }

    private void hideFloat() {
        floatCloseImage.setVisibility(View.GONE);
        floatImage.setVisibility(View.GONE);
    }

    /**
     * pos only matters on failure: -1 or -3 binds IndexRetryClickListener to noNetText from the
     * base fragment.
     */
    private void handleLoadResult(boolean isOk, int pos) {
        if (isOk) {//加载成功
            setLoadingState(0);
        } else {//加载失败
            setLoadingState(BaseActivity.STATE_NO_NET);
            if (pos == -3 || pos == -1) {
                this.noNetText.setOnClickListener(new IndexRetryClickListener(this));
            }
        }
    }

    /**
     * Saves the search config and shows the guide icon area only when a url is set; otherwise the
     * area is hidden.
     */
    private void applySearchConfig(SearchConfigBean searchData) {
        searchConfig = searchData;
        AppConfigManager.getInstance().saveSearchConfig(searchData);
        if (!TextUtils.isEmpty(searchData.url)) {
            iconContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(searchData.url_range)) {
                try {
                    // url_range is a percentage taken from the full width. Example: "25" on a 1080
                    // px screen gives (100 - 25) / 100 * 1080 = 810 px. A value that is not a
                    // number leaves the width unchanged.
                    float progress = Float.valueOf(searchData.url_range);
                    ViewGroup.LayoutParams vp = clickView.getLayoutParams();
                    vp.width = (int) ((100 - progress) / 100 * ImageSizeUtils.getScreenWidth());
                    clickView.setLayoutParams(vp);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            clickView.setOnClickListener(new SearchClickListener(this, searchData));
            int failResId = ResourceIds.ThemeIds.taoui_bg_default_iv_translute;
            ImageLoader.loadImage(getActivity(), searchData.pic, failResId, clipGuideImage);
        } else {
            iconContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 生成tab标题视图
     *
     * @param pos
     * @return
     */
    public View createTabView(int pos) {
        // Type "1" builds a text tab; any other value, including null, builds an image tab from
        // title_pic_url.
        if ("1".equals(channels.get(pos).title_show_type)) {//带文案标题指示
            View view = LayoutInflater.from(getActivity()).inflate(ResourceIds.layout.taoui_custom_tab_layout_text, null);
            TextView textView = (TextView) view.findViewById(ResourceIds.id.taoui_tab_item_id);
            View iconView = view.findViewById(ResourceIds.id.iv_selected);
            textView.setText(channels.get(pos).channel_name);
            textView.setTextColor(getResources().getColor(ResourceIds.color.taoui_text_dark));
            // Tab 0 starts in the selected style (16sp bold with indicator) because the pager
            // opens on the first page; other tabs start at 14sp plain.
            if (0 == pos) {//如果是第一个页面
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                iconView.setVisibility(View.VISIBLE);
            } else {//其他页面使用普通样式
                textView.setTextSize(14);
                textView.setTypeface(Typeface.DEFAULT);
                iconView.setVisibility(View.GONE);
            }

            return view;
        } else {//带图片标题指示显示图片
            View view = LayoutInflater.from(getActivity()).inflate(ResourceIds.layout.taoui_custom_tab_layout_img, null);
            ImageView imageView = (ImageView) view.findViewById(ResourceIds.id.taoui_tab_item_id);
            View iconView = view.findViewById(ResourceIds.id.iv_selected);
            iconView.setVisibility(View.GONE);
            String img_url = channels.get(pos).title_pic_url;
            //根据图片地址获取宽高比
            String subUrl = img_url.substring(0, img_url.lastIndexOf("_"));
            String widthStr = subUrl.substring(subUrl.lastIndexOf("_") + 1);
            subUrl = img_url.substring(img_url.lastIndexOf("_") + 1);
            String heightStr = subUrl.substring(0, subUrl.lastIndexOf("."));
            int width = Integer.valueOf(widthStr);
            int height = Integer.valueOf(heightStr);
            ViewGroup.LayoutParams param = imageView.getLayoutParams();
            param.width = new DensityUtil(getActivity()).dip2px(30) * width / height;
            imageView.setLayoutParams(param);
            //图片加载失败时的设置
            int failResId = ResourceIds.ThemeIds.taoui_bg_default_iv_translute;
            ImageLoader.loadImage(getActivity(), channels.get(pos).title_pic_url, failResId, imageView);
            if (0 == pos) {
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * 将结果绑定到控件上
     */
    private void bindViews(View view) {
        floatImage = (ImageView) view.findViewById(ResourceIds.id.index_iv_float);
        floatCloseImage = (ImageView) view.findViewById(ResourceIds.id.index_iv_float_close);
        //搜索引导图标
        //剪切板引导
        iconContainer = (ConstraintLayout) view.findViewById(ResourceIds.id.con_iv);
        clipGuideImage = (ImageView) view.findViewById(ResourceIds.id.iv_clip_guide);
        clickView = view.findViewById(ResourceIds.id.tv_click);
        //搜索引导文案
        tipText = (TextView) view.findViewById(ResourceIds.id.tv_tip);
        titleTopView = view.findViewById(ResourceIds.id.con_title_top);
        titleBottomView = view.findViewById(ResourceIds.id.lin_title_bottom);
        collapsingToolbar = view.findViewById(ResourceIds.id.collapsingToolbar);
        //顶部工具栏
        toolbarView = view.findViewById(ResourceIds.id.toolbar);
        //右上方搜索控件
        searchIcon = view.findViewById(ResourceIds.id.iv_search_ic);

        //搜索栏点击监听
        titleBottomView.setOnClickListener(new TitleBottomClickListener(this));

        //标记弹窗待显示
        AppConfigManager.getInstance().setPopupPending(true);
        //记录来源
        if (null == sourcePage) {
            // Blank rather than null, so analytics headers and channel fragment arguments always
            // get a string.
            sourcePage = "";
        }
        //Tab标签选项卡显示
        tabLayout = (TabLayout) view.findViewById(ResourceIds.id.fragment_info_tabs);
        //fragment页面显示
        viewPager = (ViewPager) view.findViewById(ResourceIds.id.viewpage);

        //监听appbarlayout的滑动偏移
        appBarLayout = (AppBarLayout) view.findViewById(ResourceIds.id.app_bar);
        // The listener gets this fragment so it can update public state such as scrollRatio.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    /**
     * 判断剪切板状态
     */
    private void checkClipboard() {
        if (getActivity() == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Only plain-text clips are read, and only from the first item.
            if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription() != null
                    && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    ClipData.Item item = clip.getItemAt(0);
                    // 获取粘贴板的文本内容
                    CharSequence str = item.getText();
                    if (!TextUtils.isEmpty(str)) {
                        //获取上次处理的剪切板记录
                        ClipBean clipBean = AppConfigManager.getInstance().getClipRecord();
                        // A text equal to the saved record is requested again only after 12 hours
                        // (43200 s), comparing seconds. Example: saved at 1000, now 44201, the
                        // difference 43201 passes.
                        if (clipBean != null && str.toString().equals(clipBean.clipText)) {//这个内容已经请求过了
                            long current = System.currentTimeMillis() / 1000;
                            if (current - clipBean.time > 12 * 60 * 60) {//超过12小时可以再次请求
                                KLog.e("剪贴板内容", str);
                                if (null != clipSubscription) {
                                    clipSubscription.unsubscribe();
                                    clipSubscription = null;
                                }
                                // Setting clip to false before the request keeps isAllPendingTrue
                                // false until the callbacks set it back; any earlier request is
                                // cancelled first so only one is in flight.
                                putFlag("clip", false);
                                clipSubscription = ApiClient2.getInstance().request(new SearchRequestFactory(this, str), new ClipFailureCallback(this, str));
                            }
                        } else {//新的内容，发起请求
                            KLog.e("剪贴板内容", str);
                            if (null != clipSubscription) {
                                clipSubscription.unsubscribe();
                                clipSubscription = null;
                            }
                            putFlag("clip", false);
                            clipSubscription = ApiClient2.getInstance().request(new SearchRequestFactory(this, str), new ClipFailureCallback(this, str));
                        }
                    }
                }
            }
        }
    }

    /**
     * 关闭最前面正在显示的对话框
     */
    private void dismissTopDialog() {
        // Uses the first showing dialog in the order dialogs were added, and dismisses it only if
        // that dialog asks to be dismissed on resume.
        BaseDialog dialog = getTopDialog();
        if (null != dialog && dialog.shouldDismissOnResume()) {
            dialog.dismissDialog();
        }
    }

    private void clearPending() {
        // Clears whichever store putFlag writes to for the current host.
        if (isBaseActivity()) {
            ((BaseActivity) getActivity()).clearLoadStates();
        } else {
            pendingStates.clear();
        }
    }

    private boolean isBaseActivity() {
        return getActivity() instanceof BaseActivity;
    }

    private void finishLoading(boolean isOk) {
        // Resets getDoor, which onIndexLoaded sets back to true when the index result arrives.
        putFlag("getDoor", false);
        presenter.loadCoupons();
        setLoadingState(BaseActivity.STATE_LOADING);
        if (null != picDialog) {
            // Any PicDialog left from a previous load is destroyed so onDialogShown can set a new
            // one.
            picDialog.destroy();
            picDialog = null;
        }
    }

    private void adjustStatusBar(View rootView) {
        statusBarView = rootView.findViewById(ResourceIds.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams param = statusBarView.getLayoutParams();
        param.width = dm.widthPixels;
        // The spacer equals the status bar height plus 2dp; the heights below add to this value.
        param.height = Util.getStatusBarHeight(getActivity()) + ImageLoader.dp2px(getActivity(), 2);
        statusBarView.setLayoutParams(param);
        //顶部标题栏
        ViewGroup.LayoutParams paramCollapse = collapsingToolbar.getLayoutParams();
        // Expanded header height: spacer + 155dp.
        paramCollapse.height = param.height + ImageLoader.dp2px(getContext(), 155);
        collapsingToolbar.setLayoutParams(paramCollapse);
        ViewGroup.LayoutParams toolParam = toolbarView.getLayoutParams();
        toolbarHeight = param.height + ImageLoader.dp2px(getContext(), 90);//累计工具栏高度
        toolParam.height = toolbarHeight;
        toolbarView.setLayoutParams(toolParam);
        ViewGroup.MarginLayoutParams marginParam = (ViewGroup.MarginLayoutParams) titleTopView.getLayoutParams();
        // The top title sits just below the spacer.
        marginParam.topMargin = param.height;
        titleTopView.setLayoutParams(marginParam);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        //重试时刷新当前页面
        refreshCurrentPage();
    }

    /**
     * 刷新当前tab对应的页面
     */
    @AutoRefresh
    public void refreshCurrentPage() {
        // Does nothing before channels load; otherwise currentPosition must be a valid index into
        // fragments.
        if (fragments.size() > 0)
            fragments.get(currentPosition).scrollToTop();
    }

    public String getPageName() {
        return pageName;
    }

    // Entry points used by the listeners and callbacks bound to this fragment.
    public static void putFlagOf(IndexAppFragment fragment, String key, Boolean value) {
        // Static accessors let the separate listener and callback classes reach private members of
        // a given instance.
        fragment.putFlag(key, value);
    }

    public static ViewPager getViewPager(IndexAppFragment fragment) {
        return fragment.viewPager;
    }

    public static TabLayout getTabLayout(IndexAppFragment fragment) {
        return fragment.tabLayout;
    }

    public static void hideFloatOf(IndexAppFragment fragment) {
        fragment.hideFloat();
    }

    public String getSessionStamp() {
        return sessionStamp;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Starts the first load: address request, then the getDoor reset, coupon request and
        // loading state in finishLoading.
        presenter.loadAddress();
        finishLoading(false);
        StatusBarUtil.setStatusBarMode(getActivity(), true);

    }

    public BaseDialog getTopDialog() {
        // Locks the same monitor as addDialog, so the scan never overlaps an insertion.
        synchronized (this) {
            if (null != dialogs) {
                BaseDialog recentDialog = null;
                for (BaseDialog baseDialog : dialogs) {
                    // Returns the earliest added dialog that is showing, not the most recent one.
                    if (null != baseDialog && baseDialog.isShowing()) {
                        recentDialog = baseDialog;
                        return recentDialog;
                    }
                }
            }
            return null;
        }
    }

    public boolean isAllPendingTrue() {
        boolean isAllLoaded;
        // Without a BaseActivity host, an empty map or one with only true or null values counts as
        // fully loaded.
        if (isBaseActivity()) {
            isAllLoaded = ((BaseActivity) getActivity()).isAllLoaded();
        } else {
            isAllLoaded = true;
            Collection<Boolean> states = pendingStates.values();
            if (states.size() > 0) {
                for (Boolean state : states) {
                    if (state != null && !state) {
                        isAllLoaded = false;
                        break;
                    }
                }
            }
        }
        return isAllLoaded;
    }

    /**
     * 开启定时器
     */
    private void startSearchTipTimer(boolean isRandom) {
        // Any running timer is cancelled first so two timers never change the tip at once.
        if (searchTipSubscription != null) {
            searchTipSubscription.unsubscribe();
        }
        //没有搜索信息就不需要滚动
        if (null == searchInfo) {
            return;
        }
        // An empty or null tip list gets one default entry, so Random.nextInt below always gets a
        // bound of at least 1.
        if (null == searchInfo.search_tips || searchInfo.search_tips.size() == 0) {
            searchInfo.search_tips = new ArrayList<>();
            SearchInfoBean.SearchTip searchTip = new SearchInfoBean.SearchTip();
            searchTip.tip_txt = "搜索商品";
            searchInfo.search_tips.add(searchTip);
        }
        //随机索引
        int randomIndex = 0;
        if (isRandom) {
            randomIndex = new Random().nextInt(searchInfo.search_tips.size());
        }
        //每3秒切换一次引导文案
        int finalRandomIndex = randomIndex;
        // The first tick fires at once, then every 3 seconds on the main thread;
        // SearchTipTimerAction receives this fragment and the start index.
        searchTipSubscription = Observable.interval(0, 3 * 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchTipTimerAction(this, finalRandomIndex));
    }

    @Override
    public DataPresenter createPresenter() {
        return new DataPresenter();
    }

    @Override
    public void addDialog(BaseDialog dialog) {
        synchronized (this) {
            // Dialogs are only appended here; getTopDialog scans them in this order.
            dialogs.add(dialog);
        }
    }

    /**
     * Guarded by synchronized(this) in addDialog and getTopDialog.
     */
    public List<BaseDialog> dialogs = new ArrayList<>();

    public void onDialogShown(BaseDialog dialog) {
        if (dialog instanceof PicDialog) {
            // The shown popup dialog is kept so onMessageEvent can dismiss it and finishLoading
            // can destroy it.
            picDialog = (PicDialog) dialog;
            picDialog.setOnPopupClickListener(new PicPopupClickListener(this));
            //弹窗显示埋点
            PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, sessionStamp, "0", sourcePage, "1");
            PostEventUtils.EventParams params = new PostEventUtils.EventParams();
            // Reads popup, which onIndexLoaded set before queueing the PicDialog.
            params.ad_id = String.valueOf(popup.popup_id);
            PostEventUtils.EventItem item = new PostEventUtils.EventItem(header, "popup", params);
            PostEventUtils.broadcastEvent(getActivity(), item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Delivered on the main thread. Handles popup close, refresh of the current page, a jump
        // to a channel id sent as a String, and login changes that reload the address.
        if (POP_CLOSE_ACTION.equals(event.getMessage())) {
            if (this.picDialog != null && this.picDialog.isShowing()) {
                this.picDialog.dismiss();
            }
            AppConfigManager.getInstance().setPopupPending(false);
        } else if ("message_tht_protocol_home".equals(event.getMessage())) {
            refreshCurrentPage();
        } else if ("message_tht_protocol_channel".equals(event.getMessage())) {
            if (getActivity() != null && event.getData() != null && event.getData() instanceof String) {
                selectChannel((String) event.getData());
            }
        } else if ("tht_message_login_in".equals(event.getMessage()) || "tht_message_login_out".equals(event.getMessage())) {
            presenter.loadAddress();
        }
    }

    /**
     * 切换到指定频道并刷新
     */
    private void selectChannel(String channelId) {
        // An empty id or one matching no channel leaves the pager where it is.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            if (channelId.equals(channels.get(i).channel_id)) {
                viewPager.setCurrentItem(i);
                fragments.get(i).scrollToTop();
                return;
            }
        }
    }

    /**
     * Host-dependent store: a BaseActivity keeps the flags; otherwise they go into pendingStates.
     */
    private void putFlag(String key, Boolean value) {
        if (isBaseActivity()) {
            ((BaseActivity) getActivity()).setLoadState(key, value);
        } else {
            pendingStates.put(key, value);
        }
    }

    /**
     * 动态显示需要显示的频道视图
     */
    public void showChannelFragments(List<ChannelBean> channelBeans, SloganBean sloganBean, ThemeBean themeBean) {
        // Rebuilds the list from scratch, one fragment per channel in order, so fragment index i
        // matches channel index i.
        fragments.clear();
        for (int i = 0; i < channelBeans.size(); i++) {
            IndexSecondFragment secondFragment = new IndexSecondFragment();
            Bundle mBundle = new Bundle();
            if (null != channelBeans.get(i))
                mBundle.putSerializable("channelbean", channelBeans.get(i));
            if (null != sloganBean)
                mBundle.putSerializable("slogan", sloganBean);
            if (null != themeBean)
                mBundle.putSerializable("themebean", themeBean);
            // Only page 0 is told to show the banner background.
            if (i == 0) {//只有第一页显示banner背景图
                mBundle.putBoolean("bannerBgIsVisiable", true);
            } else {
                mBundle.putBoolean("bannerBgIsVisiable", false);
            }
            mBundle.putSerializable("position", i);
            //添加了埋点上报需要参数
            mBundle.putString("parameter_source_page", sourcePage);

            secondFragment.setArguments(mBundle);
            secondFragment.setOnScrollChangeListener(scrollListener);
            fragments.add(secondFragment);
        }
    }

    // AppBar滚动的比例
    public float scrollRatio = 0f;

    /**
     * 初始化渠道对应的fragment以及顶部tab布局
     *
     * @param channelBeans 请求得到的channelbeans,包含了需要的标题和示例中fragment
     */
    public void setupChannels(List<ChannelBean> channelBeans) {
        // Replaces the channel list that createTabView and the adapter read, so
        // showChannelFragments must already have filled fragments to the same size.
        this.channels = channelBeans;
        tabAdapter = new TabFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // Clearing first stops PageChangeListener instances from piling up when channels are set
        // up again; setupWithViewPager then adds its own listener after the clear.
        viewPager.clearOnPageChangeListeners();
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the channel count keeps every page's fragment alive once created.
        viewPager.setOffscreenPageLimit(channelBeans.size());//保持预加载数量的fragment不销毁
        //先把tab都去掉
        tabLayout.removeAllTabs();
        for (int i = 0; i < channelBeans.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(i)));
        }

        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        tabLayout.addOnTabSelectedListener(new IndexTabSelectedListener(this));
    }

    /**
     * Reads channels for the page count and fragments for each page, so both lists must have the
     * same size.
     */
    public class TabFragmentAdapter extends FragmentStatePagerAdapter {
        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return channels.size();
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in showChannelFragments rather than creating a new one.
            return fragments.get(position);
        }

    }

}
