/*
 * Shows one channel's goods feed in a RecyclerView inside a SmartRefreshLayout, topped by an
 * optional header that holds a rotating banner and a list of window items, plus an optional
 * picture header. onCreate reads the channel, slogan and theme arguments and registers on
 * EventBus, onCreateView binds the views, and onActivityCreated sets up the refresh header, picks
 * grid or linear mode per channel and builds the adapter. The presenter then calls onHeaderLoaded,
 * which lays out the headers and asks for the first goods page, and onGoodsLoaded, which replaces
 * or appends goods depending on page. Banner paging and list scrolling feed updateBannerColor,
 * which blends a background and toolbar color. The static accessors at the end let the separate
 * listener classes read and change this fragment's private state.
 */
package com.galnonor.uisdk.fragment;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.ChannelBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.Index.RotationsBean;
import com.evlaza.library_comres.bean.Index.WindowsBean;
import com.evlaza.library_comres.bean.SloganBean;
import com.evlaza.library_comres.bean.ThemeBean;
import com.evlaza.library_comres.bean.sign.SignInfoBean;
import com.my.umeng.analytics.MobclickAgent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.galnonor.uisdk.adapter.ChuChuangAdapter;
import com.galnonor.uisdk.adapter.GoodsAdapter;
import com.galnonor.uisdk.base.ThtBaseFragment;
import com.galnonor.uisdk.utils.MyHeaderView;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.IndicatorView;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AutoRefresh;
import unnamed.AppConfigManager;
import unnamed.BannerColorListener;
import unnamed.BannerPageChangeListener;
import unnamed.ChangeStyleClickListener;
import unnamed.Event;
import unnamed.ChannelGoTopClickListener;
import unnamed.ChannelGoodsItemClickListener;
import unnamed.HomeTabProvider;
import unnamed.ImageLoader;
import unnamed.ImageSizeUtils;
import unnamed.IndexExposureScrollListener;
import unnamed.IndexRefreshListener;
import unnamed.IndexRootClickListener;
import unnamed.IndexSecondPresenter;
import unnamed.IndexSecondView;
import unnamed.ChannelLoadingClickListener;
import unnamed.NoDataRefreshClickListener;
import unnamed.NoDataRootClickListener;
import unnamed.ChannelNoNetClickListener;
import unnamed.PresenterHolder;
import unnamed.ResourceIds;
import unnamed.SingleBannerClickListener;
import unnamed.WindowItemClickListener;

/**
 * View side of the presenter pair given to ThtBaseFragment; the presenter delivers header, goods
 * and sign-in results through the IndexSecondView callbacks below.
 */
public class IndexSecondFragment extends ThtBaseFragment<IndexSecondView, IndexSecondPresenter> implements IndexSecondView {
    /**
     * Goods page counter where 1 means the first page; onHeaderLoaded resets it to 1, and page ==
     * 1 decides between replacing and appending goods and between finishRefresh and
     * finishLoadMore.
     */
    public int page = 1;
    public View headView;
    /**
     * Replaced by the lists passed to onHeaderLoaded, so after a header load these may be null.
     */
    public List<RotationsBean> rotations = new ArrayList();
    public List<WindowsBean> windows = new ArrayList();
    public ChannelBean channel;
    public SloganBean slogan;
    public RecyclerView chuChuangList;
    public ChuChuangAdapter chuChuangAdapter;
    /**
     * Latest blended banner color; it holds Color.BLUE only until updateBannerColor first runs.
     */
    public int primaryColor = Color.BLUE;
    /**
     * Banner-only color saved before the scroll-based blend toward the fixed color is applied.
     */
    public int lastColor;
    public ThemeBean theme;
    public MZBannerView banner;
    public RelativeLayout tabLayout;
    public IndicatorView indicator;
    public ImageView bgColorImage;
    public ImageView bgImage;
    public RelativeLayout bgRoot;
    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public BannerColorListener colorListener;
    /**
     * Read from the "toolBarType" argument with -1 as default; only the value 1 makes
     * updateBannerColor forward colors to colorListener.
     */
    public int toolBarType = -1;
    public boolean bannerBgVisible = true;
    public boolean hasMore;
    public int totalCount = 0;
    public OnScrollChangeListener scrollListener;
    /**
     * Index of this channel from the "position" argument, -1 if absent; only the fragment at 0
     * refreshes itself in refreshIfFirst.
     */
    public int position;
    public SmartRefreshLayout refreshLayout;
    public GoodsAdapter goodsAdapter;
    public RecyclerView goodsRecycler;
    public View noMoreView;
    public LinearLayout noMoreLayout;

    /**
     * Needs goodsAdapter, so it must run after initRecycler; the recycler's parent is passed only
     * for layout params and attachToRoot is false because the adapter owns the footer.
     */
    private void initNoMoreView() {
        noMoreView = LayoutInflater.from(getActivity()).inflate(ResourceIds.layout.taoui_layout_no_more_data, (ViewGroup) goodsRecycler.
                getParent(), false);
        // onGoodsLoaded shows this row when no more pages are available and hides it otherwise.
        noMoreLayout = noMoreView.findViewById(ResourceIds.id.index_nomore_ll_root);
        goodsAdapter.addFooterView(noMoreView);

    }

    /**
     * Set to true once a successful goods callback brings at least one item.
     */
    public boolean hasLoadedData;

    /**
     * 当前展示数据的position为第一个,主动需要做刷新动作
     */
    private void refreshIfFirst() {
        // Presenter may still be null early in the lifecycle, so the refresh is skipped then.
        if (null != presenter) {
            if (position == 0) {
                ((IndexSecondPresenter) presenter).refresh();
            }
        }
    }

    /**
     * Lazy loading is switched on in onCreate; each lazy load clears the exposure record so
     * exposure events can be reported again for the new visit.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        resetExposure();
    }


    @Override
    public void onHidden() {
        super.onHidden();
        // isPrepared is the base class's flag; the banner is touched only when the view has been
        // set up.
        if (isPrepared) {
            //不可见钱取消定时轮播
            if (null != banner) {
                banner.pause();
            }
        }
    }

    /**
     * 当前展示区域
     */
    @Override
    public void onVisible() {
        // The session id is created once from the current time in milliseconds and kept
        // afterwards, since it is only set while empty; it goes into every event header this
        // fragment posts.
        super.onVisible();
        if (isPrepared) {
            //如果是可见的，就再开启
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = String.valueOf(System.currentTimeMillis());
            }
            if (null != banner) {
                banner.start();
            }


        }


    }

    public String sessionId;
    public String sourcePage;

    /**
     * Updated by every getScrollDistance call and read through getFirstVisiblePosition.
     */
    public int firstVisiblePosition = 0;


    public int scrollOffset = 0;

    /**
     * gridMode must already be decided, which onActivityCreated does just before calling this;
     * grid mode uses two columns.
     */
    private void initRecycler() {
        if (gridMode) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            goodsRecycler.setLayoutManager(layoutManager);
        } else {
            goodsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        goodsAdapter = new GoodsAdapter(getActivity(), true, true, false, true);
        goodsRecycler.setAdapter(goodsAdapter);
        // The item click and scroll listeners receive this fragment and reach its state through
        // the static accessors at the end of the class.
        goodsAdapter.setOnItemClickListener(new ChannelGoodsItemClickListener(this));
        goodsRecycler.addOnScrollListener(new IndexExposureScrollListener(this));
    }

    /**
     * The field is cleared so the next onHeaderLoaded inflates and adds a fresh picture header if
     * the slogan still has one.
     */
    private void removeHeaderPic(){
        if(null!=headerPicView){
            goodsAdapter.removeHeaderView(headerPicView);
            headerPicView=null;
        }
    }
    /**
     * The banner is paused before the reference is dropped so its autoplay stops with the removed
     * header.
     */
    private void removeBannerHead() {
        if (null != headView) {
            goodsAdapter.removeHeaderView(headView);
            headView = null;
            if (null != banner) {
                banner.pause();
                banner = null;
            }
        }
    }

    /**
     * Jumps to the first item, then asks the refresh layout to start a refresh after a 200 ms
     * delay.
     */
    @AutoRefresh
    public void scrollToTop() {
        goodsRecycler.scrollToPosition(0);
        refreshLayout.autoRefresh(200);
    }

    /**
     * 获取scrollY距离
     */
    public int getScrollDistance() {
        // GridLayoutManager extends LinearLayoutManager, so this cast holds in both list modes.
        LinearLayoutManager layoutManager = (LinearLayoutManager) goodsRecycler.getLayoutManager();
        // This local position shadows the position field; it is the first visible adapter
        // position, headers included.
        int position = layoutManager.findFirstVisibleItemPosition();
        this.firstVisiblePosition = position;
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // Returns -1 when nothing is laid out at that position, for example before the first
        // layout.
        if (null == firstVisiableChildView) {
            return -1;
        }
        int itemHeight = firstVisiableChildView.getHeight();

        // Headers sit above the goods and are added to the estimate by their measured heights;
        // each goods row is assumed to have the same height as the first visible one.
        int sumFrontHeight = 0;
        if (null != headView) {
            sumFrontHeight += headView.getHeight();
        }
        if (null != headerPicView) {
            sumFrontHeight += headerPicView.getHeight();
        }

        if (position > 0) {
            // Example: banner header 600 px, no picture header, first visible position 3, row
            // height 300, top -50 gives 600 + 2 * 300 + 50 = 1250.
            return sumFrontHeight + (position - 1) * itemHeight - firstVisiableChildView.getTop();
        }
        // At position 0 the distance is only how far the first item has scrolled above the top.
        return -firstVisiableChildView.getTop();
    }

    public int[] getLocation() {
        // Fills an x, y pair with getLocationOnScreen of a TextView created here.
        int[] location = new int[2];
        TextView textview = new TextView(getActivity());
        textview.getLocationOnScreen(location);
        return location;
    }


    /**
     * Returns only goods that are not yet in the adapter, deduplicated by special_id, keeping
     * first occurrence order. Example: adapter holds A(id 1), B(id 2) and the batch is C(id 2),
     * D(id 3); the map keeps A, B, D, and removing the adapter's items by equals leaves [D].
     * Duplicates within the new batch are dropped as well.
     */
    public List<GoodsBean> mergeGoods(List<GoodsBean> newGoods) {
        List<GoodsBean> finalGoods = new ArrayList<>();
        List<GoodsBean> working = new ArrayList<>();
        working.addAll(goodsAdapter.getData());
        working.addAll(newGoods);
        // LinkedHashMap keeps insertion order, so existing items win over later ones with the same
        // special_id and the new order follows the batch.
        Map<String, GoodsBean> map = new LinkedHashMap<>();
        for (GoodsBean bean : working) {
            String special_id = bean.special_id;
            if (!map.containsKey(special_id)) {
                map.put(special_id, bean);
            }
        }

        for (Map.Entry<String, GoodsBean> entry : map.entrySet()) {
            finalGoods.add(entry.getValue());
        }
        finalGoods.removeAll(goodsAdapter.getData());
        return finalGoods;
    }

    /**
     * Reset to 0 on every goods callback and otherwise read and written through getLoadOffset and
     * setLoadOffset.
     */
    public int loadOffset = 0;

    @Override
    public IndexSecondPresenter createPresenter() {
        return new IndexSecondPresenter();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be present; channel, slogan and theme are dereferenced without null
        // checks in onActivityCreated and later callbacks.
        channel = (ChannelBean) getArguments().getSerializable("channelbean");
        slogan = (SloganBean) getArguments().getSerializable("slogan");
        bannerBgVisible = getArguments().getBoolean("bannerBgIsVisiable", true);
        theme = (ThemeBean) getArguments().getSerializable("themebean");
        toolBarType = getArguments().getInt("toolBarType", -1);
        position = getArguments().getInt("position", -1);
        sourcePage = getArguments().getString("parameter_source_page");
        setLazyLoad(true);
        // Registration here is paired with the unregister in onDestroy, so events keep arriving
        // while the view is destroyed and recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pausing stops the banner's timer; the header fields are cleared so the next view is
        // built with freshly inflated headers.
        if (null != banner) {
            banner.pause();
            banner = null;
        }
        headView = null;
        headerPicView = null;
    }

    public View headerPicView;
    public ImageView headerTopImage;
    @Deprecated
    public boolean bannerReported = false;

    /**
     * Builds or refreshes the banner and window header. The header view is inflated and added
     * once; when it is newly added any picture header is removed first, so onHeaderLoaded can add
     * the picture header again after it and the banner stays on top.
     */
    private void initHeader(final List<RotationsBean> rotations, final List<WindowsBean> windows) {
        if (null == headView) {
            headView = LayoutInflater.from(getActivity()).inflate(ResourceIds.layout.taoui_index_head_view, (ViewGroup) goodsRecycler.getParent(),
                    false);
            goodsAdapter.addHeaderView(headView);
            removeHeaderPic();
        }
        banner = ((MZBannerView) headView.findViewById(ResourceIds.id.layout_banner_bannerview));
        banner.setIndicatorVisible(false);
        singleBannerImage = headView.findViewById(ResourceIds.id.banner_one_iv);
        tabLayout = ((RelativeLayout) headView.findViewById(ResourceIds.id.tab_1));
        indicator = (IndicatorView) headView.findViewById(ResourceIds.id.indicator);
        if (null != rotations && rotations.size() > 0) {
            //有banner
            tabLayout.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            indicator.setSize(rotations.size());
            // The banner height follows the first image's aspect ratio scaled to screen width.
            // Example: a 750 x 300 image on a 1080 px wide screen gives 1080 * 300 / 750 = 432 px,
            // applied to both the tab area and the background root. Sizes of zero or less leave
            // the layout heights unchanged.
            int[] size = ImageSizeUtils.getImageSize(rotations.get(0).getPic_url());
            if (size[0] > 0 && size[1] > 0) {
                int width = size[0];
                int height = size[1];
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // The tab area's parent must be a LinearLayout for this cast to hold.
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
                params1.height = dm.widthPixels * height / width;
                tabLayout.setLayoutParams(params1);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgRoot.getLayoutParams();
                params.height = dm.widthPixels * height / width;
                bgRoot.setLayoutParams(params);
            }
            // bannerBgVisible comes from the "bannerBgIsVisiable" argument and defaults to true.
            if (bannerBgVisible) {
                //是否显示底图
                bgRoot.setVisibility(View.VISIBLE);
                if (null != theme && !TextUtils.isEmpty(theme.rotation_back_img)) {
                    ImageLoader.loadImage(getActivity(), theme.rotation_back_img, ResourceIds.ThemeIds.taoui_bg_default_iv_translute, bgImage);
                }

            } else {
                bgRoot.setVisibility(View.GONE);

            }
            setupBanner(rotations);
        } else {
            //没有banner
            tabLayout.setVisibility(View.GONE);
            bgRoot.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            // Without rotations the banner is paused and dropped, so later lifecycle callbacks
            // skip it.
            if (null != banner) {
                banner.pause();
                banner = null;
            }
        }

        chuChuangList = headView.findViewById(ResourceIds.id.rc_index_header_chuchuang);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        chuChuangList.setLayoutManager(manager);

        // The window adapter is reused across header reloads and only its list is swapped; the
        // click listener is rebuilt each time so it sees the current windows list.
        if (null == chuChuangAdapter) {
            chuChuangAdapter = new ChuChuangAdapter(getActivity(), windows);
        } else {
            chuChuangAdapter.setWindows(windows);
        }
        chuChuangAdapter.setItemOnClickListener(new WindowItemClickListener(this, windows));
        chuChuangList.setAdapter(chuChuangAdapter);
        // Scrolls back to the top so the rebuilt headers are in view.
        goodsRecycler.scrollToPosition(0);
    }

    /**
     * Listener stored by setOnScrollChangeListener and returned by getScrollListener for the
     * helper listener classes.
     */
    public interface OnScrollChangeListener {
        void onScrollStop();

        void onScrollProgress(float progress);
    }

    public ImageView goTopButton;
    public ImageView singleBannerImage;
    /**
     * True only when the channel's mode_switch is 1; it controls whether the style button is shown
     * after the first page loads.
     */
    public boolean modeSwitchEnabled;

    /**
     * Flips between grid and linear mode, stores the choice per channel, logs an analytics event
     * with the chosen style, and sets the button to the icon of the other style. switchListStyle
     * takes true for linear and false for grid, the opposite of gridMode's meaning.
     */
    private void toggleStyle() {
        if (gridMode) {
            //展示样式转换
            Map<String, String> map = new HashMap<>();
            map.put("switch-style", "一行一个");
            MobclickAgent.onEvent(getActivity(), "eb_liststyle-switch", map);
            gridMode = false;
            AppConfigManager.getInstance().setGridMode(channel.channel_id,false);

            changeButton.setImageResource(ResourceIds.ThemeIds.taoui_index_grid);
            switchListStyle(true, goodsAdapter.getData());
        } else {
            //展示样式转换
            Map<String, String> map = new HashMap<>();
            map.put("switch-style", "一行两个");
            MobclickAgent.onEvent(getActivity(), "eb_liststyle-switch", map);
            gridMode = true;
            AppConfigManager.getInstance().setGridMode(channel.channel_id,true);
            changeButton.setImageResource(ResourceIds.ThemeIds.taoui_index_linear);
            switchListStyle(false, goodsAdapter.getData());
        }

    }

    public GoodsBean selectedGoods;
    public RelativeLayout loadingRoot5;
    public boolean gridMode;
    public ImageView changeButton, loadingImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Only binds views and listeners; data-dependent setup waits for onActivityCreated, where
        // the arguments have been read.
        View content = inflater.inflate(ResourceIds.layout.taoui_index_second, container, false);

        View root = content.findViewById(ResourceIds.id.taoui_index_root);
        root.setOnClickListener(new IndexRootClickListener(this));
        goodsRecycler = content.findViewById(ResourceIds.id.rc_index_goods);
        refreshLayout = content.findViewById(ResourceIds.id.spr);
        changeButton = content.findViewById(ResourceIds.id.index_iv_change);
        goTopButton = content.findViewById(ResourceIds.id.index_iv_gotop);
        bgColorImage = content.findViewById(ResourceIds.id.taoui_banner_bg_iv_bgcolor);
        bgImage = content.findViewById(ResourceIds.id.taoui_banner_bg_iv_img);
        bgRoot = content.findViewById(ResourceIds.id.taoui_banner_bg_iv_root);
        loadingImage = content.findViewById(ResourceIds.id.taoui_index_loading_iv);
        // A drawable resource id is loaded through Glide so the loading picture goes through the
        // same placeholder and error rules as remote images.
        RequestOptions options = new RequestOptions().placeholder(ResourceIds.ThemeIds.taoui_index_default_iv).error(ResourceIds.ThemeIds.taoui_bg_default_iv_translute)
                .fallback(ResourceIds.ThemeIds.taoui_bg_default_iv_translute).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(getActivity()).load(Integer.valueOf(ResourceIds.ThemeIds.taoui_index_default_iv)).apply(options).into(loadingImage);
        loadingRoot5 = content.findViewById(ResourceIds.id.taoui_index_loading_root);
        loadingRoot5.setOnClickListener(new ChannelLoadingClickListener(this));

        return content;
    }

    public void setOnScrollChangeListener(IndexSecondFragment.OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onPause() {
        // Banner autoplay is stopped while paused and restarted in onResume, if a banner exists.
        super.onPause();
        //将会掉轮播关闭
        if (null != banner) {
            banner.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != banner) {
            banner.start();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Relies on theme, slogan and channel from the arguments. Color.parseColor throws
        // IllegalArgumentException unless rotation_back_color is a valid hex color once "#" is
        // prepended.
        super.onActivityCreated(savedInstanceState);

        if (!TextUtils.isEmpty(theme.rotation_back_color)) {
            bgColorImage.setBackgroundColor(Color.parseColor("#" + theme.rotation_back_color));
        }

        AppConfigManager.getInstance().setSpecialRefreshTips(slogan.special_refresh_tip);

        MyHeaderView headerView = new MyHeaderView(getActivity(), false);
        // The custom header shows the slogan's refresh tips; without tips the library's classic
        // header is used.
        if (null != slogan.home_refresh_tip && slogan.home_refresh_tip.size() > 0) {
            headerView.setmTitleText(slogan.home_refresh_tip);
            refreshLayout.setRefreshHeader(headerView);

        } else {
            refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        }
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more stays off until the first non-empty goods batch turns it on in onGoodsLoaded.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new IndexRefreshListener(this));
        changeButton.setOnClickListener(new ChangeStyleClickListener(this));

        goTopButton.setOnClickListener(new ChannelGoTopClickListener(this));

        // On a channel's first showing, show_mode "1" chooses linear and any other value chooses
        // grid, and the choice is stored; later showings read the stored mode, which toggleStyle
        // may have changed.
        if (AppConfigManager.getInstance().isFirstShow(channel.channel_id)) {
            if ("1".equals(channel.show_mode)) {
                AppConfigManager.getInstance().setGridMode(channel.channel_id,false);
                gridMode = false;
            } else {
                AppConfigManager.getInstance().setGridMode(channel.channel_id,true);
                gridMode = true;
            }
        } else {
            gridMode = AppConfigManager.getInstance().isGridMode(channel.channel_id);
        }

        if (channel.mode_switch == 1) {
            modeSwitchEnabled = true;
        } else {
            modeSwitchEnabled = false;
        }
        // initRecycler needs gridMode set above, and initNoMoreView needs the adapter initRecycler
        // creates.
        initRecycler();
        initNoMoreView();

        // The loading overlay stays visible until showLoadState hides it after a goods result or a
        // failure.
        loadingRoot5.setVisibility(View.VISIBLE);

    }

    @Override
    public void onHeaderLoaded(final List<RotationsBean> rotations, final List<WindowsBean> windows, boolean success, int errcode, String errmsg) {

        // Type 1 marks a header result, so on success the loading overlay stays up while goods are
        // still pending.
        showLoadState(success, errcode, 1);
        if (success) {
            page = 1;
            // A successful header load always restarts the goods from the first page.
            presenter.loadGoods(0, channel.channel_id);
            this.rotations = rotations;
            this.windows = windows;

            // The banner header is removed only when both rotations and windows are null or empty;
            // otherwise it is built or refreshed.
            if (!((null != this.rotations && this.rotations.size() > 0) || (null != windows && windows.size() > 0))) {
                removeBannerHead();
            } else {
                initHeader(this.rotations, windows);
            }




            // The special list banner URL must carry its size before the extension. Example:
            // "pic_750_300.jpg" gives the part before the last "_" as "pic_750", so width 750, and
            // the part after as "300.jpg", so height 300; on a 1080 px screen the image gets 432
            // px. A missing "_" or ".", or non-numeric parts, throw at runtime, and a width of 0
            // throws ArithmeticException.
            if(!TextUtils.isEmpty(slogan.special_list_banner)){
                if(null==headerPicView){
                    headerPicView=getLayoutInflater().inflate(ResourceIds.layout.taoui_index_header_pic,null,false);
                    goodsAdapter.addHeaderView(headerPicView);
                }
                headerTopImage=headerPicView.findViewById(ResourceIds.id.rc_index_header_iv_top);
                String link=slogan.special_list_banner;
                //图片地址形如 xxx_宽_高.后缀，从中解析宽高
                String friendPart=link.substring(0,link.lastIndexOf("_"));
                int width=Integer.valueOf(friendPart.substring(friendPart.lastIndexOf("_")+1));
                String heightPart=link.substring(link.lastIndexOf("_")+1);
                int height=Integer.valueOf(heightPart.substring(0,heightPart.lastIndexOf(".")));


                DisplayMetrics dm = getResources().getDisplayMetrics();
                ViewGroup.LayoutParams params = headerTopImage.getLayoutParams();
                params.height = dm.widthPixels * height / width;
                headerTopImage.setLayoutParams(params);
                ImageLoader.loadImage(getActivity(), link, ResourceIds.ThemeIds.taoui_bg_default_iv, headerTopImage);
            }else{
                removeHeaderPic();
            }






            // After a successful header load the first channel also triggers the presenter's
            // refresh.
            refreshIfFirst();

        } else {

            // A failed header result ends whichever indicator is running, decided by the page
            // counter, and marks it failed.
            if (page == 1) {
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }


    }

    @Override
    public void onGoodsLoaded(int p1, boolean hasMore, String cursor, List<GoodsBean> datas, int totalCount, boolean success, String message) {
        // p1 is passed as the error code, and type 2 lets a successful goods result hide the
        // loading overlay.
        showLoadState(success, p1, 2);
        loadOffset = 0;
        if (success) {

            this.totalCount = totalCount;
            if (null != datas && datas.size() > 0) {
                refreshLayout.setEnableLoadMore(true);

                // Each bean's type selects its row layout: 0 for the two-column grid, 2 for the
                // linear list, matching what switchListStyle sets.
                if (gridMode) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setType(0);
                    }
                } else {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setType(2);
                    }
                }


                // The first page replaces the adapter data and resets the style button; later
                // pages append only goods that mergeGoods finds new.
                if (page == 1) {
                    goodsAdapter.setNewData(datas);
                    goodsAdapter.setEnableLoadMore(true);
                    goodsAdapter.isUseEmpty(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableAutoLoadMore(false);
                    // The style button shows only where the channel allows switching, with the
                    // icon of the other style.
                    changeButton.setVisibility(modeSwitchEnabled ? View.VISIBLE : View.GONE);
                    changeButton.setImageResource(gridMode ? ResourceIds.ThemeIds.taoui_index_linear : ResourceIds.ThemeIds.taoui_index_grid);
                } else {
                    List<GoodsBean> myDatas = mergeGoods(datas);
                    goodsAdapter.addData(myDatas);
                    goodsAdapter.setEnableLoadMore(true);
                    goodsAdapter.isUseEmpty(false);
                    refreshLayout.finishLoadMore();
                }

                this.hasMore = hasMore;
                // When the server reports no more pages, load-more is turned off and the no-more
                // footer is shown.
                if (!hasMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    noMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    noMoreLayout.setVisibility(View.GONE);

                }
                hasLoadedData = true;
            } else {
                // An empty successful batch only stops the refresh and load-more indicators and
                // leaves the list as it was.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();


            }

        } else {
            // A failed later page is handled like the end of the list: load-more is disabled and
            // the no-more footer appears.
            if (page == 1) {
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(false);
                noMoreLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSignInfoLoaded(SignInfoBean info, boolean success, String rt_msg, String message) {
        // Login and sign-in flags reach the window list only once its adapter exists, that is
        // after a header with banner or windows has been built.
        if (success) {
            if (null != chuChuangAdapter) {
                chuChuangAdapter.setDisplayFlags(info.isLogin(), info.isSign());
            }
        }
    }


    public void setColorListener(BannerColorListener listener) {
        colorListener = listener;
    }

    /**
     * Exactly one image shows as a static picture and gets its color right away at offset 0; two
     * or more go into the autoplaying carousel. Callers must pass a non-empty list, which
     * initHeader ensures.
     */
    private void setupBanner(final List<RotationsBean> images) {
        if (images.size() == 1) {
            banner.setVisibility(View.GONE);
            singleBannerImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getActivity(), images.get(0).getPic_url(), ResourceIds.ThemeIds.taoui_bg_default_iv, ImageView.ScaleType.FIT_CENTER,
                    singleBannerImage);
            singleBannerImage.setOnClickListener(new SingleBannerClickListener(this, images));
            updateBannerColor(0, 0.0f, images);

        } else {
            banner.setVisibility(View.VISIBLE);
            singleBannerImage.setVisibility(View.GONE);

            //埋点
            if (!bannerReported) {

                PostEventUtils.EventParams params = new PostEventUtils.EventParams();
                params.position = "1";
                params.ad_id = String.valueOf(images.get(0).rotation_id);

                PostEventUtils.broadcastEvent(getActivity(), new PostEventUtils.EventItem(new PostEventUtils.EventHeader("home", sessionId, "0",
                        sourcePage, "1"),
                        "banner", params));

                // Recorded as "banner_" plus the rotation id, in the same set resetExposure
                // clears.
                exposedIds.add("banner_" + images.get(0).rotation_id);

            }


            banner.addPageChangeListener(new BannerPageChangeListener(this, images));
            banner.setPages(images, new HomeTabProvider(this));

            banner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
            // Carousel pages advance every 5000 ms once started.
            banner.setDelayedTime(5000);
            banner.start();

        }
    }

    /**
     * Lets outside code mark the banner exposure as reported so setupBanner skips the event.
     */
    public void setBannerReported(boolean reported) {
        bannerReported = reported;
    }

    /**
     * Exposure keys already reported in this visit; cleared on every lazy load.
     */
    public Set<String> exposedIds = new HashSet<>();

    /**
     * Clears both the presenter's per-channel state and the local exposure keys, so both start
     * over together.
     */
    private void resetExposure() {
        presenter.resetChannel(channel.channel_id);

        exposedIds.clear();
    }

    /**
     * Blends the current page's primary color toward the next page's by offset v, wrapping from
     * the last page to the first. Example: three images, position 2, v 0.5 gives index 0, halfway
     * between the colors of image 2 and image 0. A position outside the list keeps the previous
     * primaryColor.
     */
    private void updateBannerColor(int position, float v, List<RotationsBean> images) {
        if (position < images.size()) {
            if (images.size() == 1) {
                primaryColor = images.get(0).getPrimary_color();
            } else {
                int index;
                if (position == images.size() - 1) {
                    index = 0;
                } else {
                    index = position + 1;
                }

                primaryColor = (int) colorEvaluator.evaluate(v, images
                        .get(position).getPrimary_color(), images.get(index).getPrimary_color());

            }

        }
        lastColor = primaryColor;
        // The result is then blended toward the fixed "#FF6700" by scroll distance over the tab
        // height, so tabLayout must already be set by initHeader. Example: tab height 400 and
        // distance 100 gives fraction 0.25; a distance of 400 or more uses the fixed color alone.
        int distance = getScrollDistance();

        if (distance - tabLayout.getMeasuredHeight() < 0) {
            primaryColor = (int) colorEvaluator.evaluate((float) distance / tabLayout.getMeasuredHeight(), primaryColor, Color.parseColor
                    ("#FF6700"));
        } else {
            primaryColor = Color.parseColor("#FF6700");

        }

        // The background takes the color only when rotation_back_show_type is "1"; the listener
        // gets it only when toolBarType is 1.
        if ("1".equals(theme.rotation_back_show_type)) {
            bgColorImage.setBackgroundColor(primaryColor);
        }

        if (null != colorListener && toolBarType == 1) {
            colorListener.onColorChanged(primaryColor);
        }
    }

    /**
     * Views are looked up through getView on every call, so it must run while the view exists, and
     * the click listeners are bound again each time. type 1 is a header result and type 2 a goods
     * result.
     */
    private void showLoadState(boolean success, int errorCode, int type) {
        RelativeLayout no_net_first = getView().findViewById(ResourceIds.id.taoui_no_net_root);
        TextView no_net_text_first = getView().findViewById(ResourceIds.id.taoui_no_net_tv);

        RelativeLayout noinfo_root_second = getView().findViewById(ResourceIds.id.taoui_no_data_root);
        TextView no_data_text_second = getView().findViewById(ResourceIds.id.taoui_no_data_refresh_tv);
        no_data_text_second.setVisibility(View.VISIBLE);

        noinfo_root_second.setOnClickListener(new NoDataRootClickListener(this));

        no_data_text_second.setOnClickListener(new NoDataRefreshClickListener(this, noinfo_root_second, no_net_first));
        if (success) {
            if (type != 1) {
                loadingRoot5.setVisibility(View.GONE);
            }

            no_net_first.setVisibility(View.GONE);
            noinfo_root_second.setVisibility(View.GONE);

        } else {
            // Codes -3 and -1 show the no-network panel with its retry listener and hide the other
            // overlays.
            if (errorCode == -3 || errorCode == -1) {
                loadingRoot5.setVisibility(View.GONE);
                noinfo_root_second.setVisibility(View.GONE);

                no_net_first.setVisibility(View.VISIBLE);
                no_net_text_first.setOnClickListener(new ChannelNoNetClickListener(this, no_net_first));
            } else {
                // Code 10011 shows the no-data panel only on the first page; on later pages all
                // overlays are hidden so the loaded list stays visible.
                if (errorCode == 10011) {
                    if (page == 1) {
                        //首刷转为点击提示
                        noinfo_root_second.setVisibility(View.VISIBLE);
                        loadingRoot5.setVisibility(View.GONE);
                        no_net_first.setVisibility(View.GONE);
                    } else {
                        //加载更多追加状态
                        loadingRoot5.setVisibility(View.GONE);
                        no_net_first.setVisibility(View.GONE);
                        noinfo_root_second.setVisibility(View.GONE);
                    }
                } else {


                    loadingRoot5.setVisibility(View.GONE);
                    no_net_first.setVisibility(View.GONE);
                    noinfo_root_second.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 切换图列表或者列表
     *
     * @param type True:列表  false:图列表
     * @param list
     */
    private void switchListStyle(boolean type, List<GoodsBean> list) {

        // Position and scroll distance are read before the layout manager is replaced, because the
        // new manager starts without the old scroll state.
        LinearLayoutManager gm = (LinearLayoutManager) goodsRecycler.getLayoutManager();
        int first = gm.findFirstVisibleItemPosition();
        int distance = getScrollDistance();

        if (!type) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            goodsRecycler.setLayoutManager(layoutManager);
            // Setting the adapter again makes the recycler rebind every row with the new item
            // types.
            goodsRecycler.setAdapter(goodsAdapter);

            for (int i = 0; i < list.size(); i++) {
                list.get(i).setType(0);
            }
            goodsAdapter.notifyDataSetChanged();
        } else {

            goodsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            goodsRecycler.setAdapter(goodsAdapter);

            for (int i = 0; i < list.size(); i++) {
                list.get(i).setType(2);
            }
            goodsAdapter.notifyDataSetChanged();
        }


        //重新定位侧滑位置
        if (first == 0) {
            goodsRecycler.scrollBy(0, distance);
        } else {

            goodsRecycler.scrollToPosition(first);
        }

        //切换显示方式，单栏双栏


        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        // The event type is "1" for the linear list and "2" for the grid.
        params.type = type ? "1" : "2";
        PostEventUtils.postEvent(new PostEventUtils.EventItem
                (new PostEventUtils.EventHeader("home", sessionId, "0", sourcePage, "2"), "showtype", params), true);
    }

    /**
     * Sign-icon, login and logout messages all refresh the first channel; other messages are
     * ignored. With the plain Subscribe annotation EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onMessageEvent(Event event) {
        if ("message_sign_icon_change".equals(event.getMessage())) {
            refreshIfFirst();
        } else if ("tht_message_login_in".equals(event.getMessage())) {
            refreshIfFirst();
        } else if ("tht_message_login_out".equals(event.getMessage())) {
            refreshIfFirst();
        }
    }

    /**
     * Returns the value just assigned.
     */
    public static int setPage(IndexSecondFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    /**
     * Post-increment: returns the old page, so a page of 1 returns 1 and leaves the field at 2.
     */
    public static int incrementPage(IndexSecondFragment fragment) {
        return fragment.page++;
    }

    public static void resetExposureOf(IndexSecondFragment fragment) {
        fragment.resetExposure();
    }

    /**
     * Returns the presenter typed as PresenterHolder; presenterOf below does the same.
     */
    public static PresenterHolder getPresenter(IndexSecondFragment fragment) {
        return fragment.presenter;
    }

    public static IndicatorView getIndicator(IndexSecondFragment fragment) {
        return fragment.indicator;
    }

    public static int getFirstVisiblePosition(IndexSecondFragment fragment) {
        return fragment.firstVisiblePosition;
    }

    public static int getScrollOffset(IndexSecondFragment fragment) {
        return fragment.scrollOffset;
    }

    public static boolean isBannerReported(IndexSecondFragment fragment) {
        return fragment.bannerReported;
    }

    public static int getTotalCount(IndexSecondFragment fragment) {
        return fragment.totalCount;
    }

    public static int getLoadOffset(IndexSecondFragment fragment) {
        return fragment.loadOffset;
    }

    public static int setLoadOffset(IndexSecondFragment fragment, int loadOffset) {
        fragment.loadOffset = loadOffset;
        return loadOffset;
    }

    public static PresenterHolder presenterOf(IndexSecondFragment fragment) {
        return fragment.presenter;
    }

    public static void toggleStyleOf(IndexSecondFragment fragment) {
        fragment.toggleStyle();
    }

    public static OnScrollChangeListener getScrollListener(IndexSecondFragment fragment) {
        return fragment.scrollListener;
    }

    public static String getSessionId(IndexSecondFragment fragment) {
        return fragment.sessionId;
    }

    public static String getSourcePage(IndexSecondFragment fragment) {
        return fragment.sourcePage;
    }

    /**
     * Returns the fragment's own set, so changes made by the caller affect it directly.
     */
    public static Set getExposedIds(IndexSecondFragment fragment) {
        return fragment.exposedIds;
    }

    /**
     * Lets helper listeners run the banner color blend with a page position and offset.
     */
    public static void updateBannerColorOf(IndexSecondFragment fragment, int position, float offset, List images) {
        fragment.updateBannerColor(position, offset, images);
    }

    /**
     * Replaces the banner header reference and returns the view passed in.
     */
    public static View setHeadView(IndexSecondFragment fragment, View view) {
        fragment.headView = view;
        return view;
    }
}
