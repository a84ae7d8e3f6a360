/*
 * Shows a search popup for clipboard text that either lists matching goods in a height-capped
 * scrolling panel or shows a single HTML title line. setData chooses the mode from a
 * ClipSearchBean: a non-empty goods list fills GoodsAdapter with a header showing the clip text
 * and a footer that is either a "more" control or a no-more marker. Otherwise a title is shown,
 * and with neither the dialog dismisses itself. show fills in page identifiers from a hosting
 * BaseActivity when they are missing, animates whichever panel is visible, and in list mode posts
 * an "enter" event and runs the scroll listener once. hideAnimated reverses the visible panel's
 * animation and ends in ClipHideAnimationListener, and the static getters hand a dialog's fields
 * to code that holds the dialog.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.GoodsBean;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.adapter.GoodsAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.PostEventUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BaseDialog;
import unnamed.ClipContentClickListener;
import unnamed.ClipHideAnimationListener;
import unnamed.ClipItemClickListener;
import unnamed.ClipMoreClickListener;
import unnamed.ClipScrollListener;
import unnamed.ClipSearchDismissListener;
import unnamed.ImageLoader;
import unnamed.ImageSizeUtils;
import unnamed.ResourceIds;

public class ClipSearchDialog extends BaseDialog {


    @Keep
    public static int maxVisibleItems = 4;
    public ImageView rootImage;
    public View titleContainer;
    public MaxHeightView contentView;
    public RecyclerView recyclerView;
    public EditText searchEditText;
    /**
     * Copied from the bean in setData; it decides which footer is added.
     */
    public boolean hasMore;
    public TextView titleView;
    public ImageView shadowView;
    public ClipSearchBean clipBean;
    public GoodsAdapter goodsAdapter;
    /**
     * Fixed page name used in the event header; pageSource and pageId may instead be filled in by
     * show().
     */
    public String pageName = "searchpopup";
    public String pageSource;
    public String pageId;
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * A HashSet, so a key added twice is kept once; neither setData nor show clears it.
     */
    public Set<String> reportedKeys = new HashSet<>();

    public ClipSearchDialog(@NonNull Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        initViews();
    }

    /**
     * Each static getter returns one field of the given dialog, and a null dialog throws
     * NullPointerException. getDialogContext, getOwnerContext, getHostContext and
     * getActivityContext all return the same context field.
     */
    public static String getPageName(ClipSearchDialog dialog) {
        return dialog.pageName;
    }

    public static String getPageSource(ClipSearchDialog dialog) {
        return dialog.pageSource;
    }

    public static Context getDialogContext(ClipSearchDialog dialog) {
        return dialog.context;
    }

    public static String getPageId(ClipSearchDialog dialog) {
        return dialog.pageId;
    }

    public static Context getOwnerContext(ClipSearchDialog dialog) {
        return dialog.context;
    }

    public static ImageView getShadowView(ClipSearchDialog dialog) {
        return dialog.shadowView;
    }

    public static GoodsAdapter getGoodsAdapter(ClipSearchDialog dialog) {
        return dialog.goodsAdapter;
    }

    public static boolean getHasMore(ClipSearchDialog dialog) {
        return dialog.hasMore;
    }

    public static Set getReportedKeys(ClipSearchDialog dialog) {
        return dialog.reportedKeys;
    }

    public static Context getHostContext(ClipSearchDialog dialog) {
        return dialog.context;
    }

    public static Context getActivityContext(ClipSearchDialog dialog) {
        return dialog.context;
    }

    @Override
    public void show() {
        // super.show() first so getWindow() has a window; the animations are then zeroed so only
        // the view animations below play.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Filled in only when either identifier is empty and only from a BaseActivity context:
        // pageSource takes the activity's pageId field and pageId takes its getPageTag(). For any
        // other context both stay as they were, possibly null.
        if (TextUtils.isEmpty(this.pageSource) || TextUtils.isEmpty(this.pageId)) {
            Context oc = context;
            if (oc instanceof BaseActivity) {
                String _pagesource = ((BaseActivity) oc).pageId;
                this.pageSource = _pagesource;
                this.pageId = ((BaseActivity) oc).getPageTag();
            }
        }

        rootImage.setAlpha(0f);
        rootImage.animate().alpha(1f).setDuration(300).start();
        // Only one panel animates: the goods list if it is visible, else the title container. In
        // both of its content cases setData leaves exactly one of the two visible.
        if (contentView.getVisibility() == View.VISIBLE) {
            // The list starts a full screen height below and slides up over 500 ms, longer than
            // the 300 ms backdrop fade.
            contentView.setTranslationY(ImageSizeUtils.getScreenHeight());
            contentView
                    .animate()
                    .translationY(0)
                    .setDuration(500)
                    .setListener(null)
                    .start();
            // 展示商品列表时上报进入事件
            PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(pageName, pageSource, "0", pageId, "2");
            PostEventUtils.EventParams params = new PostEventUtils.EventParams();
            PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(header, "enter", params);
            PostEventUtils.postEvent(eventItem, true);
            // Calls the scroll listener by hand with zero deltas, so its logic runs once for the
            // rows visible at open, before any user scroll.
            scrollListener.onScrolled(recyclerView, 0, 0);
        } else if (titleContainer.getVisibility() == View.VISIBLE) {
            titleContainer.setAlpha(0f);
            titleContainer.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(null)
                    .start();
        }
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_clip_search, null, false);
        rootImage = root.findViewById(ResourceIds.id.iv_root);
        contentView = root.findViewById(ResourceIds.id.max_content);
        searchEditText = root.findViewById(ResourceIds.id.et_f);
        shadowView = root.findViewById(ResourceIds.id.iv_shadow);
        // Caps the list panel at 70% of screen height; on a 2000 px tall screen that is 1400 px,
        // beyond which the RecyclerView scrolls.
        contentView.setMaxHeight(ImageSizeUtils.getScreenHeight() * 0.7f);
        // The backdrop, both close controls and the second background each get their own
        // ClipSearchDismissListener bound to this dialog.
        rootImage.setOnClickListener(new ClipSearchDismissListener(this));
        root.findViewById(ResourceIds.id.iv_close).setOnClickListener(new ClipSearchDismissListener(this));
        root.findViewById(ResourceIds.id.tv_close).setOnClickListener(new ClipSearchDismissListener(this));
        root.findViewById(ResourceIds.id.iv_bg2).setOnClickListener(new ClipSearchDismissListener(this));

        // The panel has its own click listener, separate from the dismiss listeners on the
        // surrounding views.
        contentView.setOnClickListener(new ClipContentClickListener(this));
        recyclerView = root.findViewById(ResourceIds.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        goodsAdapter = new GoodsAdapter(context, true, true, true, false);
        goodsAdapter.setOnItemClickListener(new ClipItemClickListener(this));
        recyclerView.setAdapter(goodsAdapter);

        // This same listener instance is invoked directly from show(), so it must be built here
        // before show runs.
        scrollListener = new ClipScrollListener(this, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        // The shadow starts hidden whatever image loadDrawable puts into it below.
        shadowView.setVisibility(View.GONE);

        titleContainer = root.findViewById(ResourceIds.id.con_content);
        titleView = root.findViewById(ResourceIds.id.tv_title);
        // Hands the search field to BaseDialog; requestInputFocus focuses the same field.
        setInputView(searchEditText);
        ImageLoader.loadDrawable(context, ResourceIds.ThemeIds.taoui_recycler_shadow, ImageView.ScaleType.FIT_XY, null,
                new int[]{25, 1}, shadowView);
        setContentView(root);
    }

    @Override
    @Keep
    public void setData(Serializable data) {
        if (data instanceof ClipSearchBean) {
            clipBean = (ClipSearchBean) data;

            List< GoodsBean> goodsBeans = clipBean.goodsBeans;
            // List mode needs a non-null, non-empty goods list. Existing header and footer views
            // are removed first, so each call ends with exactly one of each.
            if (goodsBeans != null && goodsBeans.size() > 0) {
                goodsAdapter.removeAllFooterView();
                goodsAdapter.removeAllHeaderView();
                titleContainer.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                for (int i = 0; i < clipBean.goodsBeans.size(); i++) {
                    // Every item is marked type 2 before it reaches the adapter; this changes the
                    // beans in the caller's own list.
                    clipBean.goodsBeans.get(i).setType(2);
                }
                goodsAdapter.addData(clipBean.goodsBeans);
                hasMore = clipBean.hasMore;
                if (hasMore) {
                    View footer = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_clip_footer_view, null, false);
                    TextView textView = footer.findViewById(ResourceIds.id.tv_more);
                    ImageView imageView = footer.findViewById(ResourceIds.id.iv_more);
                    // One listener serves both the text and the icon, and it receives the original
                    // payload together with the dialog.
                    ClipMoreClickListener clickListener = new ClipMoreClickListener(this, data);
                    textView.setOnClickListener(clickListener);
                    imageView.setOnClickListener(clickListener);
                    goodsAdapter.addFooterView(footer);
                } else {
                    // Without more results the footer is the no-more layout, with its root forced
                    // visible.
                    View view2 = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_layout_no_more_data, null, false);
                    View nomore = view2.findViewById(ResourceIds.id.index_nomore_ll_root);
                    nomore.setVisibility(View.VISIBLE);
                    goodsAdapter.addFooterView(view2);
                }
                View headerView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_clip_header_view, null,
                        false);
                TextView tv = headerView.findViewById(ResourceIds.id.tv_search);
                tv.setText(clipBean.clipText);
                goodsAdapter.addHeaderView(headerView);
            } else if (!TextUtils.isEmpty(clipBean.title)) {
                titleContainer.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                titleView.setText(Html.fromHtml(clipBean.title));
            } else {
                // With neither goods nor a title there is nothing to show, so the dialog dismisses
                // itself.
                dismiss();
            }
        } else {
            KLog.e("ClipSearchDialog -> setData", "data is not ClipSearchBean");
        }
    }

    @Override
    public void requestInputFocus() {
        searchEditText.requestFocus();
    }

    /**
     * Fades the backdrop out over 300 ms and reverses whichever panel is visible. If neither is
     * visible, only the backdrop fades and no ClipHideAnimationListener is attached.
     */
    public void hideAnimated() {
        rootImage.setAlpha(1f);
        rootImage.animate()
                .alpha(0.0f)
                .setDuration(300)
                .start();
        if (contentView.getVisibility() == View.VISIBLE) {
            contentView.setTranslationY(0.0f);
            contentView
                    .animate()
                    .translationY(contentView.getHeight())
                    .setDuration(300)
                    .setListener(new ClipHideAnimationListener(this))
                    .start();
        } else if (titleContainer.getVisibility() == View.VISIBLE) {
            titleContainer.setAlpha(1f);
            titleContainer.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new ClipHideAnimationListener(this))
                    .start();
        }
    }

    @Override
    public boolean canDismissOnBack() {
        return true;
    }

    /**
     * Payload for setData: a null or empty goodsBeans selects title mode, and hasMore picks the
     * footer. jump_more_url is not read in this class.
     */
    public static class ClipSearchBean implements Serializable {

        public String clipText;
        public String title;
        public List< GoodsBean> goodsBeans;
        public String jump_more_url;
        public boolean hasMore;

        public ClipSearchBean(String clipText, String title, String jump_more_url, List< GoodsBean> goodsBeans, boolean hasMore) {
            this.clipText = clipText;
            this.title = title;
            this.jump_more_url = jump_more_url;
            this.goodsBeans = goodsBeans;
            this.hasMore = hasMore;
        }
    }

}
