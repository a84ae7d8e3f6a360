/*
 * Runs the search entry screen: a search box whose hint comes from a search tip, a two-column grid
 * of hot words and history, and a list of association suggestions. Search info comes either from
 * the launch intent or from the presenter via onSearchInfoResult. In both cases applySearchInfo
 * asks for saved history, and onSearchHistoryLoaded then fills the grid. Each resume starts a 300
 * ms suggestion timer, which onPause cancels. handleSearch turns a word or URL into navigation
 * through AppRouter and saves searched words. The static accessors expose private members to the
 * listener classes built with this activity.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.evlaza.library_comres.bean.search.SearchAssBean;
import com.evlaza.library_comres.bean.search.SearchInfoBean;
import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.adapter.SearchAssociationAdapter;
import com.galnonor.uisdk.adapter.SearchHotWordAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.CommonDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.AppRouter;
import unnamed.AssociationTouchListener;
import unnamed.ClearSearchClickListener;
import unnamed.Event;
import unnamed.HotWordClickListener;
import unnamed.HotWordScrollListener;
import unnamed.R;
import unnamed.SearchAssociationClickListener;
import unnamed.SearchCloseClickListener;
import unnamed.SearchDelaySubscriber;
import unnamed.SearchEditorActionListener;
import unnamed.SearchAssociatePresenter;
import unnamed.SearchAssociateView;
import unnamed.SearchWordWatcher;
import unnamed.StatusBarUtil;

/**
 * /页面名称：搜索主页
 */

public class SearchActivity extends BaseActivity<SearchAssociateView, SearchAssociatePresenter> implements SearchAssociateView {

    /**
     * Intent extra keys: the serialized SearchInfoBean, the index of the tip shown as hint, and an
     * optional word placed in the search box.
     */
    public static final String EXTRA_SEARCH_INFO = "extra_search_info";
    public static final String EXTRA_TIP_INDEX = "extra_tip_index";
    public static final String EXTRA_SEARCH_WORD = "extra_search_word";
    /**
     * Page name used in event headers, as the page tag and as the source argument passed to
     * AppRouter.openUrl.
     */
    public static String SEARCH_PAGE_NAME = "searchindex";
    public EditText searchEdit;
    public ImageView clearView;
    public RecyclerView hotWordRecycler;
    public SearchHotWordAdapter hotWordAdapter;
    public RecyclerView assRecycler;
    public SearchAssociationAdapter assAdapter;
    public SearchInfoBean searchInfo;
    /**
     * Index into searchInfo.search_tips; 0 when the extra is absent.
     */
    public int tipIndex = 0;
    /**
     * Set by showSearchTip. It stays null until search info with at least one tip has been
     * applied, and reportSearchEvent reads it.
     */
    public SearchInfoBean.SearchTip selectedTip;
    public CommonDialog dialog;
    /**
     * Pending suggestion timer from scheduleAssociation.
     */
    public Subscription searchSubscription;
    public long lastActionTime = 0;
    public String sourcePage2 = "";
    public boolean isPaused = false;

    /**
     * The source page is stored under the literal "parameter_source_page" key.
     */
    public static void start(Context context, SearchInfoBean searchInfo, int tipIndex, String sourcePage) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_INFO, searchInfo);
        intent.putExtra(EXTRA_TIP_INDEX, tipIndex);
        intent.putExtra("parameter_source_page", sourcePage);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also passes keyWord, which onCreate puts into the search box.
     */
    public static void startWithWord(Context context, SearchInfoBean searchInfo, int tipIndex, String keyWord, String sourcePage) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_INFO, searchInfo);
        intent.putExtra(EXTRA_TIP_INDEX, tipIndex);
        intent.putExtra(EXTRA_SEARCH_WORD, keyWord);
        intent.putExtra("parameter_source_page", sourcePage);
        context.startActivity(intent);
    }

    /**
     * Static accessors expose private fields and methods to code outside the class; the setters
     * also return the value they store.
     */
    public static EditText getSearchEdit(SearchActivity activity) {
        return activity.searchEdit;
    }

    public static ImageView getClearView(SearchActivity activity) {
        return activity.clearView;
    }

    public static SearchAssociatePresenter getPresenter(SearchActivity activity) {
        return activity.presenter;
    }

    public static SearchInfoBean getSearchInfo(SearchActivity activity) {
        return activity.searchInfo;
    }

    public static long getLastActionTime(SearchActivity activity) {
        return activity.lastActionTime;
    }

    public static String getSourcePage2(SearchActivity activity) {
        return activity.sourcePage2;
    }

    public static SearchAssociatePresenter obtainPresenter(SearchActivity activity) {
        return activity.presenter;
    }

    public static RecyclerView getAssRecycler(SearchActivity activity) {
        return activity.assRecycler;
    }

    public static SearchInfoBean.SearchTip getSelectedTip(SearchActivity activity) {
        return activity.selectedTip;
    }

    public static void callReportSearchEvent(SearchActivity activity) {
        activity.reportSearchEvent();
    }

    public static CommonDialog getDialog(SearchActivity activity) {
        return activity.dialog;
    }

    public static long setLastActionTime(SearchActivity activity, long time) {
        activity.lastActionTime = time;
        return time;
    }

    public static boolean callShowKeyboard(SearchActivity activity, View view) {
        return activity.showKeyboard(view);
    }

    public static boolean callHideKeyboard(SearchActivity activity, View view) {
        return activity.hideKeyboard(view);
    }

    public static boolean invokeHideKeyboard(SearchActivity activity, View view) {
        return activity.hideKeyboard(view);
    }

    public static boolean requestHideKeyboard(SearchActivity activity, View view) {
        return activity.hideKeyboard(view);
    }

    public static void callReportQueryEvent(SearchActivity activity, String query) {
        activity.reportQueryEvent(query);
    }

    public static String setSourcePage2(SearchActivity activity, String value) {
        activity.sourcePage2 = value;
        return value;
    }

    public static void callHandleSearch(SearchActivity activity, boolean useUrl, String word, String url, boolean fromEdit) {
        activity.handleSearch(useUrl, word, url, fromEdit);
    }

    public static CommonDialog setDialog(SearchActivity activity, CommonDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    @Override
    public String getPageTag() {
        return SEARCH_PAGE_NAME;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When SearchResultActivity returns RESULT_OK for its request code, later events from this
        // page report SearchResultActivity.pageName as their source page.
        if (resultCode == RESULT_OK && requestCode == SearchResultActivity.REQUEST_CODE_SEARCH) {
            this.sourcePage = SearchResultActivity.pageName;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts a "cancel" event after the default back handling, using the current pageId and
        // sourcePage.
        super.onBackPressed();
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(SEARCH_PAGE_NAME, this.pageId, "1", this.sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        PostEventUtils.EventItem item = new PostEventUtils.EventItem(header, "cancel", params);
        PostEventUtils.postEvent(item, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_serarch);
        //EventBus 注册
        EventBus.getDefault().register(this);
        //初始化状态栏
        initStatusBar();
        //读取参数
        readIntentExtras();
        //初始化view
        initViews();
        //请求接口数据
        if (searchInfo == null) {
            //请求searchinfo
            presenter.requestSearchInfo();
        } else {
            // Info passed in the intent is applied at once; otherwise onSearchInfoResult applies
            // it when the request returns.
            applySearchInfo();
        }
        //处理传递过来的searchWord
        String word = getIntent().getStringExtra(EXTRA_SEARCH_WORD);
        // Runs after initViews, so the text watcher is already attached; a missing extra sets
        // null, which leaves the box empty.
        searchEdit.setText(word);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String word = intent.getStringExtra(EXTRA_SEARCH_WORD);
            // Only a non-empty word that differs from the current text replaces it, so the same
            // word arriving again does not reset the box or fire the watcher.
            if (!TextUtils.isEmpty(word) && !word.equals(searchEdit.getText().toString())) {
                searchEdit.setText(word);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        hideKeyboard(searchEdit);
        // Cancels the pending timer so SearchDelaySubscriber does not run while the screen is
        // paused.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume gets a fresh pageId from the current time in milliseconds; every event
        // posted until the next resume carries it.
        this.pageId = String.valueOf(System.currentTimeMillis());
        Editable text = searchEdit.getText();
        if (text != null) {
            searchEdit.setSelection(text.length());
        }
        searchEdit.requestFocus();
        // The keyboard is shown 50 ms after the focus request rather than at once.
        searchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(searchEdit);
            }
        }, 50);
        isPaused = false;
        // A new suggestion timer starts on every resume, after isPaused is cleared.
        scheduleAssociation();
    }

    @Override
    public SearchAssociatePresenter createPresenter() {
        return new SearchAssociatePresenter();
    }


    @Override
    public void initStatusBar() {
        View mStatusBar = findViewById(R.id.status_bar_view);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
        layoutParams.width = outMetrics.widthPixels;
        int height = Util.getStatusBarHeight(this);
        layoutParams.height = height;
        mStatusBar.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarMode(this, true);
    }


    private void readIntentExtras() {
        // Null when the caller passed no search info, which makes onCreate request it from the
        // presenter.
        searchInfo = (SearchInfoBean) getIntent().getSerializableExtra(EXTRA_SEARCH_INFO);
        tipIndex = getIntent().getIntExtra(EXTRA_TIP_INDEX, 0);
    }

    private void initAssociationList() {
        assRecycler = (RecyclerView) findViewById(R.id.recycler_Ass);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        assRecycler.setLayoutManager(layoutManager);
        assAdapter = new SearchAssociationAdapter(this);
        assAdapter.setItemClickListener(new SearchAssociationClickListener(this));
        assRecycler.setAdapter(assAdapter);
        // The touch listener is attached to the suggestion list itself.
        assRecycler.setOnTouchListener(new AssociationTouchListener(this));
    }

    private void bindSearchListeners() {
        searchEdit.addTextChangedListener(new SearchWordWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * 初始化热词组
     */
    private void initHotWordList() {
        hotWordRecycler = (RecyclerView) findViewById(R.id.recycler_hot_word);
        // Two columns; an adapter that already exists is reused rather than replaced.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        hotWordRecycler.setLayoutManager(layoutManager);
        if (hotWordAdapter == null) {
            hotWordAdapter = new SearchHotWordAdapter(this);
        }
        hotWordRecycler.setAdapter(hotWordAdapter);
        hotWordAdapter.setHotOnClickListener(new HotWordClickListener(this));
        hotWordRecycler.addOnScrollListener(new HotWordScrollListener(this));
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.edit_search);
        clearView = (ImageView) findViewById(R.id.iv_clear_edit);
        // The clear icon starts hidden with GONE, taking no space.
        clearView.setVisibility(View.GONE);
        initHotWordList();
        //初始化联想词
        initAssociationList();
        //初始化输入框
        bindSearchListeners();
        clearView.setOnClickListener(new ClearSearchClickListener(this));
        findViewById(R.id.tv_close).setOnClickListener(new SearchCloseClickListener(this));
    }

    /**
     * The tip hint appears right away, while the hot-word grid fills later, in
     * onSearchHistoryLoaded.
     */
    private void applySearchInfo() {
        presenter.loadSearchHistory();
        showSearchTip();
    }
    private void showSearchTip() {
        // Needs at least one tip, and tipIndex is used as given, so it must be below the list
        // size.
        if (searchInfo != null && searchInfo.search_tips != null && searchInfo.search_tips.size() != 0) {
            selectedTip = searchInfo.search_tips.get(tipIndex);
            searchEdit.setHint(selectedTip.tip_txt);
        }
    }

    /**
     * 打点上报
     */
    private void reportSearchEvent() {
        // Reports a "default" event with the hint text as word and its search_word as query. It
        // requires selectedTip, which only showSearchTip sets.
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(SEARCH_PAGE_NAME, this.pageId, "1", this.sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        params.word = selectedTip.tip_txt;
        params.query = selectedTip.search_word;
        PostEventUtils.EventItem item = new PostEventUtils.EventItem(header, "default", params);
        PostEventUtils.postEvent(item, true);
    }

    /**
     * 上报输入的搜索词
     */
    private void reportQueryEvent(String query) {
        // Null or empty queries are not reported.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(SEARCH_PAGE_NAME, this.pageId, "1", this.sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        params.query = query;
        PostEventUtils.EventItem item = new PostEventUtils.EventItem(header, "normal", params);
        PostEventUtils.postEvent(item, true);
    }

    /**
     * 打开跳转链接或按搜索词跳转，搜索跳转时保存搜索词
     */
    private void handleSearch(boolean useUrl, String word, String url, boolean fromEdit) {
        // Nothing happens when both word and url are empty.
        if (TextUtils.isEmpty(word) && TextUtils.isEmpty(url)) {
            return;
        }
        if (useUrl && !TextUtils.isEmpty(url)) {
            AppRouter.openUrl(this, url, SearchActivity.SEARCH_PAGE_NAME);
        } else if (!TextUtils.isEmpty(word) && !TextUtils.isEmpty(word.trim())) {
            word = word.trim();
            url = "yixiang://search/" + URLEncoder.encode(word);
            AppRouter.openUrl(this, url, SearchActivity.SEARCH_PAGE_NAME);
        }
        // Words are saved only for search links. That covers a link built from the word, or a
        // passed URL with that prefix plus a non-empty word, which is then saved untrimmed; other
        // URLs save nothing. Unless the search came from the edit box, the word is also copied
        // into it with the cursor at the end.
        if (!TextUtils.isEmpty(url) && url.startsWith("yixiang://search/") && !TextUtils.isEmpty(word)) {
            presenter.saveSearchWord(word);
            if (!fromEdit) {
                searchEdit.setText(word);
                searchEdit.setSelection(word.length());
            }
        }
    }

    /**
     * Called from onResume; onPause cancels the timer it starts.
     */
    private void scheduleAssociation() {
        // Fires once after 300 ms. SearchDelaySubscriber receives it on the main thread, as it reads
        // the edit box.
        searchSubscription = Observable.timer(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchDelaySubscriber(this));
    }

    @Override
    public void onHistoryChanged() {
        presenter.loadSearchHistory();
    }

    @Override
    public void onHistoryUpdated() {
        presenter.loadSearchHistory();
    }

    @Override
    public void onSearchInfoResult(SearchInfoBean searchInfo, boolean success, String msg) {
        if (success) {
            // On failure, searchInfo keeps its old value and the grid is not rebuilt; a non-empty
            // message is shown as a toast.
            this.searchInfo = searchInfo;
            applySearchInfo();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showShortToast(msg);
            }
        }
    }

    @Override
    public void onSearchHistoryLoaded(List<String> searchCache) {
        // Flattens the hot groups into one list: a title row per group, followed by its words.
        // Each word's position is set to its index within its group. Groups A[x, y] and B[z] give
        // A-title, x(0), y(1), B-title, z(0). Without groups, the adapter gets null hot words and
        // only the history.
        if (searchInfo != null && searchInfo.search_hot_groups != null && searchInfo.search_hot_groups.size() > 0) {
            List<SearchInfoBean.HotWord> hotWords = new ArrayList<>();
            for (SearchInfoBean.SearchHotGroup hotGroup : searchInfo.search_hot_groups) {
                SearchInfoBean.HotWord header = new SearchInfoBean.HotWord();
                header.isTitle = true;
                header.title = hotGroup.hot_group_name;
                hotWords.add(header);
                // A group with a null word list still adds its title row.
                if (hotGroup.hot_words != null) {
                    for (int index = 0; index < hotGroup.hot_words.size(); index++) {
                        hotGroup.hot_words.get(index).position = index;
                    }
                    hotWords.addAll(hotGroup.hot_words);
                }
            }
            hotWordAdapter.updateData(hotWords, searchCache, searchInfo);
        } else {
            hotWordAdapter.updateData(null, searchCache, searchInfo);
        }
    }

    //--------------------------提示关键词-------------------
    @Override
    public void onAssociateResult(List<SearchAssBean.SearchAss> data, String input, boolean success, String msg) {
        // data.size() is read only when success is true. A failure or an empty result clears the
        // suggestions by passing nulls.
        if (success && data.size() > 0) {
            assAdapter.setSuggestions(data, input);
        } else {
            assAdapter.setSuggestions(null, null);
        }
    }


    /**
     * 通过eventbus的方式关闭页面
     */
    @Subscribe
    public void onFinishEvent(Event event) {
        // Calling equals on the literal means a null message never throws; only "finish" closes
        // the screen.
        if ("finish".equals(event.getMessage())) {
            finish();
        }
    }
}
