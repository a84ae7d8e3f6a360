/*
 * Shows a special topic's goods in a two-column list with pull-to-refresh and load-more, and fills
 * it from SpecialPresenter callbacks. onCreate binds the views and listeners, shows the loading
 * view and asks the presenter for the list of the intent's special_id at pageIndex.
 * onGetSpecialList2 receives each page, and on success updateErrorView also asks for share info,
 * which onGetShareInfo stores for share2. A first page resets the headers, the banner, the
 * background colour and the refresh header, and moves one primary item into its own header view.
 * Listener classes reach this state through the public fields and static accessors, while
 * lifecycle hooks post enter, exit and cancel analytics events tagged with a pageId renewed on
 * each resume.
 */
package com.galnonor.uisdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.Index.IndexBean;
import com.evlaza.library_comres.bean.ShareBean;
import com.evlaza.library_comres.bean.SpecialBean;
import com.evlaza.library_comres.utils.Util;
import com.my.umeng.analytics.MobclickAgent;
import com.my.umeng.socialize.ShareAction;
import com.my.umeng.socialize.UMShareAPI;
import com.my.umeng.socialize.UMShareListener;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.my.umeng.socialize.media.UMImage;
import com.my.umeng.socialize.media.UMWeb;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.adapter.GoodsAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.MyHeaderView;
import com.galnonor.uisdk.utils.PostEventUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppConfigManager;
import unnamed.BackClickListener;
import unnamed.BuyClickListener;
import unnamed.CenteredImageSpan;
import unnamed.CopyShareUrlClickListener;
import unnamed.Event;
import unnamed.HeaderClickListener;
import unnamed.HeaderItemClickListener;
import unnamed.ImageLoader;
import unnamed.PresenterHolder;
import unnamed.QqFriendClickListener;
import unnamed.QqZoneClickListener;
import unnamed.R;
import unnamed.RefreshListener2;
import unnamed.RightClickListener;
import unnamed.SpecialClickListener;
import unnamed.SpecialGoTopClickListener;
import unnamed.SpecialItemClickListener;
import unnamed.SpecialPresenter;
import unnamed.SpecialRetryClickListener;
import unnamed.SpecialScrollListener;
import unnamed.SpecialShareListener;
import unnamed.SpecialView;
import unnamed.StatusBarUtil;
import unnamed.WxCircleClickListener;
import unnamed.WxFriendClickListener;

/**
 * Acts both as the activity and as the SpecialView the presenter reports to, so the presenter's
 * callbacks run on this instance.
 */
public class SpecialActivity extends BaseActivity<SpecialView, SpecialPresenter> implements SpecialView {
    public ImageView backView;
    public TextView titleView3;
    public RecyclerView goodsRecycler;
    public SmartRefreshLayout refreshLayout;
    public ImageView goTopView;
    /**
     * Read by onGetSpecialList2 and updateErrorView: 1 means a response replaces the list and
     * headers, and any other value means it is appended.
     */
    public int pageNum = 1;
    public View headerView;


    /**
     * Static page tag, returned by getPageTag and sent as the first field of every analytics event
     * header in this class.
     */
    public static String mallId = "mall";
    public GoodsAdapter goodsAdapter;
    /**
     * Page cursor sent to loadSpecialList. It starts at 0 and is overwritten with the pageIndex
     * each successful response carries; a value above 0 marks that a page has already loaded,
     * which changes how errors are shown.
     */
    public int pageIndex = 0;
    public boolean hasMore = true;

    /**
     * Set from the special_id extra in onCreate.
     */
    public String specialId;


    // Accessors used by the listener classes
    public static int getPageIndex(SpecialActivity activity) {
        return activity.pageIndex;
    }

    public static String getSpecialId(SpecialActivity activity) {
        return activity.specialId;
    }

    public static PresenterHolder getPresenter(SpecialActivity activity) {
        return activity.presenter;
    }

    public static PresenterHolder presenterOf(SpecialActivity activity) {
        return activity.presenter;
    }

    public static PresenterHolder presenterFor(SpecialActivity activity) {
        return activity.presenter;
    }

    public static Set getAddedGoodsIds(SpecialActivity activity) {
        return activity.addedGoodsIds;
    }

    public static PresenterHolder obtainPresenter(SpecialActivity activity) {
        return activity.presenter;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static int setPageIndex(SpecialActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    /**
     * Lets listener classes reach the private share2 and postShareEvent.
     */
    public static void share(SpecialActivity activity, SHARE_MEDIA media) {
        activity.share2(media);
    }

    public static void postShareEvent(SpecialActivity activity, String result) {
        activity.postShareEvent(result);
    }

    @Override
    public SpecialPresenter createPresenter() {
        return new SpecialPresenter();
    }

    private void initRecycler() {
        // Two columns per row.
        GridLayoutManager glm = new GridLayoutManager(this, 2);
        goodsRecycler.setLayoutManager(glm);
        goodsAdapter = new GoodsAdapter(this, true, false);
        goodsRecycler.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new SpecialItemClickListener(this));
        // The item-click and scroll listeners receive this activity, so they can read its public
        // fields.
        goodsRecycler.addOnScrollListener(new SpecialScrollListener(this));
    }

    public RelativeLayout loadingRoot4;
    public LinearLayout noMoreRoot;
    public TextView noMoreText;

    private void initNoMoreView() {
        // Inflated against the recycler's parent to get layout params but not attached; the
        // adapter adds it as a footer. Its root is later shown or hidden by hasMore, and its text
        // colour follows backColor.
        View noMoreView = getLayoutInflater().inflate(R.layout.taoui_layout_no_more_data, (ViewGroup) goodsRecycler.getParent(), false);
        noMoreRoot = (LinearLayout) noMoreView.findViewById(R.id.index_nomore_ll_root);
        noMoreText = (TextView) noMoreView.findViewById(R.id.index_nomore_tv);
        goodsAdapter.addFooterView(noMoreView);
    }

    /**
     * Records the last value passed to initRefreshHeader, even when the titles list was empty and
     * the classic header was used instead.
     */
    public boolean customHeader;

    private void initRefreshHeader(boolean customHeader) {
        this.customHeader = customHeader;
        MyHeaderView myHeaderView = new MyHeaderView(this, this.customHeader);
        List<String> title = AppConfigManager.getInstance().getRefreshTitles();
        // The custom header is used only when the config has at least one refresh title; otherwise
        // the classic header is set whatever customHeader says.
        if (title != null && title.size() > 0) {
            myHeaderView.setmTitleText(title);
            refreshLayout.setRefreshHeader(myHeaderView);
        } else {
            refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_layout_category);
        // Registered here and unregistered in onDestroy so that onFinishEvent can receive events.
        EventBus.getDefault().register(this);
        specialId = getIntent().getStringExtra("special_id");
        StatusBarUtil.setTranslucentStatus(this, true);
        View view = findViewById(R.id.status_bar_view);
        // Sizes the status_bar_view placeholder to the screen width and to the height
        // Util.getStatusBarHeight returns.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = dm.widthPixels;
        params.height = Util.getStatusBarHeight(this);
        view.setLayoutParams(params);
        backView = (ImageView) findViewById(R.id.img_backs);
        titleView3 = (TextView) findViewById(R.id.tv_title);
        toolbarRightView = (ImageView) findViewById(R.id.tv_toolbar_right);
        toolbarRightView.setVisibility(View.VISIBLE);
        goodsRecycler = (RecyclerView) findViewById(R.id.rc_category_goods);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.spr);
        goTopView = (ImageView) findViewById(R.id.special_iv_gotop);
        loadingRoot4 = (RelativeLayout) findViewById(R.id.taoui_loading_root);
        // Starts without the custom colouring; the first page's backColor may switch the header
        // later.
        initRefreshHeader(false);
        refreshLayout.setRefreshFooter((ClassicsFooter) new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener2(this));
        backView.setOnClickListener(new BackClickListener(this));
        toolbarRightView.setOnClickListener(new RightClickListener(this));
        goTopView.setOnClickListener(new SpecialGoTopClickListener(this));
        // initRecycler must run before initNoMoreView, which adds its footer to goodsAdapter.
        initShareViews();
        initRecycler();
        initNoMoreView();
        // The loading view stays until updateErrorView hides it on the first response.
        loadingRoot4.setVisibility(View.VISIBLE);
        // Reads the special_id extra again instead of the specialId field; both hold the same
        // value.
        presenter.loadSpecialList(getIntent().getStringExtra("special_id"), pageIndex);
    }

    public RelativeLayout shareRoot;
    public LinearLayout wxFriendRoot;
    public LinearLayout wxCircleRoot;
    public LinearLayout qqFriendRoot;
    public LinearLayout qqZoneRoot;
    public LinearLayout copyRoot;
    public TextView shareCancelView;
    public ShareBean shareBean;

    private void initShareViews() {
        shareRoot = (RelativeLayout) findViewById(R.id.my_share_root);
        wxFriendRoot = (LinearLayout) findViewById(R.id.myshare_wx_friend_root);
        wxCircleRoot = (LinearLayout) findViewById(R.id.myshare_wx_circle_root);
        qqFriendRoot = (LinearLayout) findViewById(R.id.myshare_qq_friend_root);
        qqZoneRoot = (LinearLayout) findViewById(R.id.myshare_qq_zone_root);
        copyRoot = (LinearLayout) findViewById(R.id.myshare_copy_root);
        shareCancelView = (TextView) findViewById(R.id.myshare_tv_cancel);
        wxFriendRoot.setOnClickListener(new WxFriendClickListener(this));
        wxCircleRoot.setOnClickListener(new WxCircleClickListener(this));
        qqFriendRoot.setOnClickListener(new QqFriendClickListener(this));
        qqZoneRoot.setOnClickListener(new QqZoneClickListener(this));
        copyRoot.setOnClickListener(new CopyShareUrlClickListener(this));
        shareCancelView.setOnClickListener(new SpecialClickListener(this));
        shareRoot.setOnClickListener(new SpecialClickListener(this));
    }

    /**
     * Created with the field initialisers, before onCreate; share2 hands it to each ShareAction as
     * the result callback.
     */
    public UMShareListener shareListener = new SpecialShareListener(this);
    // Set by the share buttons before sharing; SpecialShareListener reads it.
    public String platformName;


    @Override
    public void onPause() {
        super.onPause();
        // Exit event: header status "1" against the pageId set in onResume.
        PostEventUtils.EventHeader eventHeader = new PostEventUtils.EventHeader(mallId, pageId, "1", sourcePage, "2");
        PostEventUtils.EventParams eventParams = new PostEventUtils.EventParams();
        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(eventHeader, "exit", eventParams);
        PostEventUtils.postEvent(eventItem, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "eb_special-detail");
        // A new pageId on each resume, so the enter, exit and share events of one visit share an
        // id.
        pageId = String.valueOf(System.currentTimeMillis());
        PostEventUtils.EventHeader eventHeader = new PostEventUtils.EventHeader(mallId, pageId, "0", sourcePage, "2");
        PostEventUtils.EventParams eventParams = new PostEventUtils.EventParams();
        // String.valueOf turns a null specialId into the text "null" instead of failing.
        eventParams.mallid = String.valueOf(specialId);
        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(eventHeader, "enter", eventParams);
        PostEventUtils.postEvent(eventItem, true);
    }

    @Override
    public String getPageTag() {
        return mallId;
    }


    //是否请求数据成功
    public boolean dataLoaded;

    /**
     * updateErrorView runs first for every response. On success with a non-empty list and pageNum
     * 1, the headers and the logged item ids are reset, the banner and background are rebuilt and
     * any primary item becomes its own header. Then every item's type is set from gridMode and the
     * list replaces or extends the adapter data. A successful but empty list changes only the
     * title and pageIndex.
     */
    @Override
    public void onGetSpecialList2(boolean hasMore, int category_id, String front_title, List<GoodsBean> goodsBeens, int pageIndex,
                                  String topic_img_url, String backColor, boolean isSuccess, String msg) {
        KLog.e("onGetSpecialList - start", System.currentTimeMillis());
        updateErrorView(isSuccess, category_id);
        if (isSuccess) {
            this.pageIndex = pageIndex;
            titleView3.setText(front_title);
            if (goodsBeens != null && goodsBeens.size() > 0) {
                if (pageNum == 1) {
                    // Removing all headers drops both the banner and the old primary-item header
                    // before they are rebuilt below.
                    goodsAdapter.removeAllHeaderView();
                    addedGoodsIds.clear();
                    if (!TextUtils.isEmpty(topic_img_url)) {
                        // The banner view is inflated once and reused across refreshes.
                        if (picHeaderView == null) {
                            picHeaderView = getLayoutInflater().inflate(R.layout.taoui_special_header_pic, null, false);
                        }
                        ImageView picHeader = (ImageView) picHeaderView.findViewById(R.id.iv_special_header);
                        try {
                            // Reads width and height from the last two underscore-separated
                            // numbers before the extension: for ".../a_750_300.jpg",
                            // topic_img_url1 is ".../a_750", w is 750 and h is 300, so on a
                            // 1080-pixel-wide screen the banner becomes 1080 by 1080*300/750 = 432
                            // pixels.
                            String topic_img_url1 = topic_img_url.substring(0, topic_img_url.lastIndexOf("_"));
                            int w = Integer.valueOf(topic_img_url1.substring(topic_img_url1.lastIndexOf("_") + 1));
                            int h = Integer.valueOf(topic_img_url.substring(topic_img_url.lastIndexOf("_") + 1, topic_img_url.lastIndexOf(".")));
                            DisplayMetrics dm = getResources().getDisplayMetrics();
                            ViewGroup.LayoutParams params = picHeader.getLayoutParams();
                            params.height = dm.widthPixels * h / w;
                            params.width = dm.widthPixels;
                            picHeader.setLayoutParams(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            KLog.e("SpecialActivity - onGetSpecialList()", e);
                        }
                        ImageLoader.loadImage(this, topic_img_url, R.drawable.taoui_bg_default_iv_translute, picHeader);
                        picHeader.setOnClickListener(new HeaderClickListener(this));
                        goodsAdapter.addHeaderView(picHeaderView);
                    } else {
                        // With no banner URL, a banner left from an earlier response is removed
                        // and dropped.
                        if (picHeaderView != null) {
                            goodsAdapter.removeHeaderView(picHeaderView);
                            picHeaderView = null;
                        }
                    }


                    // backColor must be set here, before addHeaderView below, because the
                    // primary-item header takes its background from it. A supplied colour also
                    // switches to the custom refresh header and white footer text; an empty one
                    // reverts both.
                    if (!TextUtils.isEmpty(backColor)) {
                        this.backColor = SpecialBean.getBackColor(backColor);
                        noMoreText.setTextColor(getResources().getColor(R.color.taoui_white));
                        if (!customHeader) {
                            initRefreshHeader(true);
                        }
                    } else {
                        this.backColor = SpecialBean.getBackColor(null);
                        noMoreText.setTextColor(getResources().getColor(R.color.taoui_text_light));
                        if (customHeader) {
                            initRefreshHeader(false);
                        }
                    }
                    refreshLayout.setBackgroundColor(this.backColor);
                    // Moves only the first item whose is_primary is "1" into a header. The loop
                    // breaks right after the removal, so no index shifts under it; the removal
                    // changes the list passed in.
                    for (int i = 0; i < goodsBeens.size(); i++) {
                        if ("1".equals(goodsBeens.get(i).is_primary)) {
                            addHeaderView(goodsBeens.get(i));
                            goodsBeens.remove(goodsBeens.get(i));
                            break;
                        }
                    }
                }

                // Every item's type is rewritten on every page: 0 in grid mode and 2 otherwise,
                // and the adapter reads it from each item.
                if (gridMode) {
                    for (int i = 0; i < goodsBeens.size(); i++) {
                        goodsBeens.get(i).setType(0);
                    }
                } else {
                    for (int i = 0; i < goodsBeens.size(); i++) {
                        goodsBeens.get(i).setType(2);
                    }
                }
                // Page 1 replaces the data and ends the refresh; later pages append and end the
                // load-more.
                if (pageNum == 1) {
                    goodsAdapter.setNewData(goodsBeens);
                    goodsAdapter.setEnableLoadMore(true);
                    goodsAdapter.isUseEmpty(true);
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableAutoLoadMore(false);
                } else {
                    goodsAdapter.addData(goodsBeens);
                    goodsAdapter.setEnableLoadMore(true);
                    goodsAdapter.isUseEmpty(false);
                    refreshLayout.finishLoadMore();
                }

                this.hasMore = hasMore;
                // When the server reports no further pages, load-more is ended and disabled on the
                // refresh layout and the no-more footer is shown.
                if (!hasMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    noMoreRoot.setVisibility(View.VISIBLE);
                } else {
                    noMoreRoot.setVisibility(View.GONE);
                }
                dataLoaded = true;
            }
        } else {
            // Here pageIndex is the parameter, not the field: a failure on the first page shows
            // only the error layout from updateErrorView, with no toast.
            if (pageIndex > 0) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
        KLog.e("onGetSpecialList - end", System.currentTimeMillis());
    }

    @Override
    public void onGetShareInfo(ShareBean shareBean, boolean isSuccess, String msg) {
        // Kept for share2; a failure leaves any earlier shareBean in place and only shows the
        // message.
        if (isSuccess) {
            this.shareBean = shareBean;
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Banner header, null while no banner is attached.
     */
    public View picHeaderView;

    @Subscribe
    public void onFinishEvent(Event event) {
        if ("finish".equals(event.getMessage())) {
            finish();
        } else if ("message_tht_protocol_home".equals(event.getMessage())) {
            finish();
        } else if ("message_tht_protocol_channel".equals(event.getMessage())) {
            // channel protocol messages need no action here
        }
    }

    @ColorInt
    public int backColor;

    /**
     * Builds the header card for a primary item, picks one of three layouts by campaign_type and
     * logs an exposure event once per item id. Each call inflates a fresh view, so it relies on
     * the caller having removed the earlier headers.
     */
    private void addHeaderView(GoodsBean goodsBeen) {
        IndexBean.PromotionRes promotionRes = AppConfigManager.getInstance().getPromotionRes();
        // A missing promotion config falls back to an empty instance, so free_item_text can be
        // read below and replaced by its default when empty.
        if (promotionRes == null) {
            promotionRes = new IndexBean.PromotionRes();
        }
        headerView = getLayoutInflater().inflate(R.layout.taoui_special_header, (ViewGroup) goodsRecycler.getParent(), false);
        headerView.setBackgroundColor(backColor);
        ImageView iv = (ImageView) headerView.findViewById(R.id.special_header_iv);
        TextView tvSpecialName = (TextView) headerView.findViewById(R.id.special_header_tv_title);
        TextView tvSales = (TextView) headerView.findViewById(R.id.tv_sell);

        TextView specialHeaderTvCoupontip = (TextView) headerView.findViewById(R.id.special_header_tv_coupontip);
        specialHeaderTvCoupontip.setVisibility(View.GONE);
        TextView tv_coupontip = (TextView) headerView.findViewById(R.id.special_header_tv_price);
        TextView tv_buy = (TextView) headerView.findViewById(R.id.special_header_tv_buy);

        View linHd = headerView.findViewById(R.id.lin_hd);
        View linPrice = headerView.findViewById(R.id.lin_price);

        TextView tvTotalNum = (TextView) headerView.findViewById(R.id.tv_total_num_lin);
        View conZeroSaleContainer = headerView.findViewById(R.id.con_zero_sale_lin);
        TextView tv0Price1 = (TextView) headerView.findViewById(R.id.tv_0_price1_lin);
        TextView tv0Price2 = (TextView) headerView.findViewById(R.id.tv_0_price2_lin);
        TextView tvFreeText = (TextView) headerView.findViewById(R.id.tv_free_text_lin);

        View linTlj = headerView.findViewById(R.id.lin_tlj);
        TextView tvCoupon = (TextView) headerView.findViewById(R.id.tv_coupon);

        View linCoupon = headerView.findViewById(R.id.lin_coupon);
        TextView tvTlj = (TextView) headerView.findViewById(R.id.tv_tlj);
        TextView tvDiscount = (TextView) headerView.findViewById(R.id.tv_discount);
        TextView tvSubsidy = (TextView) headerView.findViewById(R.id.tv_subsidy);
        ImageLoader.loadImage(SpecialActivity.this, goodsBeen.pic_url, R.drawable.taoui_bg_default_iv, iv);
        tvSpecialName.setText(goodsBeen.front_title);
        tv_coupontip.setText(Util.changTVsize(goodsBeen.after_rebate_price));
        tvSales.setText(goodsBeen.volume_txt);
        // Shop-type prefix for the zero-sale price: price_tag 0 chooses by seller_type ("0" versus
        // any other value), while 1 and every other tag each get their own label.
        String shopType = "";
        int tag = goodsBeen.price_tag;
        if (tag == 0) {
            if ("0".equals(goodsBeen.seller_type)) {
                shopType = "淘宝 ";
            } else {
                shopType = "天猫 ";
            }
        } else if (tag == 1) {
            shopType = "聚划算 ";
        } else {
            shopType = "淘抢购 ";
        }

        float coupon_money = 0;
        float rebate_money = 0;
        float zk_final_price = 0;
        float after_rebate_price = 0;
        // Each amount is parsed on its own, so a null or malformed string leaves only that value
        // at 0; coupon_money and rebate_money decide below whether the coupon and subsidy tags
        // show.
        try {
            coupon_money = Float.valueOf(goodsBeen.coupon_money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            rebate_money = Float.valueOf(goodsBeen.rebate_money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            zk_final_price = Float.valueOf(goodsBeen.zk_final_price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            after_rebate_price = Float.valueOf(goodsBeen.after_rebate_price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Case "3" shows the zero-sale layout, case "4" the exclusive layout with the total coupon
        // amount, and any other value the standard price layout.
        switch (goodsBeen.campaign_type) {
            case "3":
                linHd.setVisibility(View.GONE);
                linPrice.setVisibility(View.GONE);
                conZeroSaleContainer.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("图 仅限" + goodsBeen.tlj_total_num + "件");
                // The first character of the text is a placeholder that the image span over range
                // 0 to 1 replaces with the fire icon.
                spannableString.setSpan(new CenteredImageSpan(SpecialActivity.this, R.drawable.taoui_ic_fire_red), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTotalNum.setText(spannableString);
                tv0Price1.setText(shopType + "¥");
                tv0Price2.setText(goodsBeen.zk_final_price);
                tvFreeText.setText(TextUtils.isEmpty(promotionRes.free_item_text) ? "0元秒杀" : promotionRes.free_item_text);
                break;
            case "4":
                linHd.setVisibility(View.VISIBLE);
                linPrice.setVisibility(View.VISIBLE);
                conZeroSaleContainer.setVisibility(View.GONE);
                specialHeaderTvCoupontip.setVisibility(View.VISIBLE);
                specialHeaderTvCoupontip.setText("专享");
                linCoupon.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.GONE);
                tvSubsidy.setVisibility(View.GONE);
                linTlj.setVisibility(View.VISIBLE);
                tvTlj.setText(goodsBeen.total_coupon_money + "元");
                break;
            default:
                linHd.setVisibility(View.VISIBLE);
                linPrice.setVisibility(View.VISIBLE);
                conZeroSaleContainer.setVisibility(View.GONE);
                linTlj.setVisibility(View.GONE);
                // A positive coupon shows the coupon tag and hides the discount; otherwise the
                // discount shows only if discount_value is non-empty. For example coupon_money "5"
                // shows "5元", while "0" or "abc" leaves coupon_money at 0 and falls through to the
                // discount.
                if (coupon_money > 0) {
                    linCoupon.setVisibility(View.VISIBLE);
                    tvDiscount.setVisibility(View.GONE);
                    tvCoupon.setText(goodsBeen.coupon_money + "元");
                } else {
                    linCoupon.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(goodsBeen.discount_value)) {
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setText(goodsBeen.discount_value);
                    } else {
                        tvDiscount.setVisibility(View.GONE);
                    }
                }
                if (rebate_money > 0) {
                    tvSubsidy.setVisibility(View.VISIBLE);
                    tvSubsidy.setText("补贴¥" + goodsBeen.rebate_money);
                } else {
                    tvSubsidy.setVisibility(View.GONE);
                }
                break;
        }
        tv_buy.setOnClickListener(new BuyClickListener(this, goodsBeen));
        headerView.setOnClickListener(new HeaderItemClickListener(this, goodsBeen));
        goodsAdapter.addHeaderView(headerView);
        // Set.add returns false for an id already logged, so the exposure event is broadcast once
        // per item until a first-page response clears the set; the header's position is always 0.
        if (addedGoodsIds.add("good__" + goodsBeen.tb_item_id)) {
            PostEventUtils.EventHeader eventHeader = new PostEventUtils.EventHeader(mallId, pageId, "0", sourcePage, "1");
            PostEventUtils.EventParams eventParams = new PostEventUtils.EventParams();
            eventParams.position = String.valueOf(0);
            eventParams.itemid = goodsBeen.tb_item_id;
            eventParams.mallid = specialId;
            PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(eventHeader, "goods", eventParams);
            PostEventUtils.broadcastEvent(this, eventItem);
        }

    }

    private void loadImage(ImageView iv, String url) {
        if (url.contains("http")) {
            ImageLoader.loadImage(this, url, -1, iv);
        } else {
            ImageLoader.loadImage(this, "https:" + url, -1, iv);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that shareListener receives the outcome of shares
        // started in share2.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void share2(SHARE_MEDIA media) {
        // Does nothing until onGetShareInfo has stored share info, so taps before that are
        // ignored; a thumbnail is attached only for a non-empty pic_url.
        if (shareBean != null) {
            UMWeb shareParams = new UMWeb(shareBean.share_url);
            shareParams.setTitle(shareBean.title);
            shareParams.setDescription(shareBean.sub_title);
            if (!TextUtils.isEmpty(shareBean.pic_url)) {
                shareParams.setThumb(new UMImage(this, shareBean.pic_url));
            }
            ShareAction shareAction = new ShareAction(this);
            shareAction.withMedia(shareParams);
            shareAction.setPlatform(media);
            shareAction.setCallback(shareListener);
            shareAction.share();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the share SDK and unregisters from EventBus before the base class tears down.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void postShareEvent(String result) {
        // result becomes the header status field, supplied by callers through the static
        // postShareEvent.
        PostEventUtils.EventHeader eventHeader = new PostEventUtils.EventHeader(mallId, pageId, result, sourcePage, "2");
        PostEventUtils.EventParams eventParams = new PostEventUtils.EventParams();
        eventParams.mallid = String.valueOf(specialId);
        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(eventHeader, "share", eventParams);
        PostEventUtils.postEvent(eventItem, true);
    }

    @Override
    public void onBackPressed() {
        // The cancel event is posted after super.onBackPressed has run; the pageId from onResume
        // is still in the field.
        super.onBackPressed();
        PostEventUtils.EventHeader eventHeader = new PostEventUtils.EventHeader(mallId, pageId, "1", sourcePage, "2");
        PostEventUtils.EventParams eventParams = new PostEventUtils.EventParams();
        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(eventHeader, "systemcancel", eventParams);
        PostEventUtils.postEvent(eventItem, true);
    }


    /**
     * Chooses the item type that onGetSpecialList2 sets on each page.
     */
    public boolean gridMode = true;


    public String pendingText;
    /**
     * Ids already logged as exposure events, each prefixed "good__"; listeners reach it through
     * getAddedGoodsIds.
     */
    public Set<String> addedGoodsIds = new HashSet<>();

    /**
     * Returns the items of goodsBeen whose item_id is not yet in the adapter. The adapter data
     * goes first, so when ids collide the adapter's item is the one kept, and removeAll then
     * strips every adapter item. Duplicates inside goodsBeen collapse to their first occurrence,
     * in order.
     */
    public List<GoodsBean> mergeGoods(List<GoodsBean> goodsBeen) {
        List<GoodsBean> goodsBeens = new ArrayList<>();
        goodsBeens.addAll(goodsAdapter.getData());
        goodsBeens.addAll(goodsBeen);
        Map<String, GoodsBean> map = new LinkedHashMap<>();
        for (GoodsBean goods : goodsBeens) {
            String id = goods.item_id;
            if (!map.containsKey(id)) {
                map.put(id, goods);
            }
        }
        goodsBeens = new ArrayList<>();
        Set<Map.Entry<String, GoodsBean>> entrySet = map.entrySet();

        for (Map.Entry<String, GoodsBean> entry : entrySet) {
            goodsBeens.add(entry.getValue());
        }
        goodsBeens.removeAll(goodsAdapter.getData());
        return goodsBeens;
    }


    public ImageView toolbarRightView;
    public GoodsBean primaryGoods;

    /**
     * Runs on every list response: it looks up the error layouts on each call and hides the
     * loading view first. On failure the share button is hidden and category_id picks the
     * handling. -1 and -3 end a pending refresh or load-more as failed once a page has loaded, or
     * else show the no-network layout with a retry listener. The 10021 to 10031 codes show the
     * no-data layout and close the activity when the isreturn extra is true; any other code
     * changes nothing more.
     */
    private void updateErrorView(boolean isSuccess, int category_id) {
        RelativeLayout noNetLayout = (RelativeLayout) findViewById(R.id.taoui_no_net_root);
        TextView noNetTextView = (TextView) findViewById(R.id.taoui_no_net_tv);
        RelativeLayout noDataLayout = (RelativeLayout) findViewById(R.id.taoui_no_data_root);
        loadingRoot4.setVisibility(View.GONE);
        if (isSuccess) {
            toolbarRightView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.GONE);

            // Share info is requested again after every successful page, so a later response
            // replaces shareBean.
            presenter.loadShareInfo("1", getIntent().getStringExtra("special_id"), "");
        } else {
            toolbarRightView.setVisibility(View.GONE);
            switch (category_id) {
                case -3:
                case -1:
                    if (pageIndex > 0) {
                        if (pageNum == 1) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    } else {
                        noNetLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        noNetTextView.setOnClickListener(new SpecialRetryClickListener(this, noNetLayout));
                    }
                    break;
                case 10021:
                case 10022:
                case 10023:
                case 10024:
                case 10031:
                    noNetLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    if (getIntent().getBooleanExtra("isreturn", false)) {
                        finish();
                    }
                    break;
            }
        }
    }


}
