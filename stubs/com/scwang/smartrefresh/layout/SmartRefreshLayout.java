// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): pull down to refresh, pull up or scroll to the end to load more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

import unnamed.RefreshAnimationListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Current offset of the content: positive while the header shows, negative while the footer shows.
     */
    public int spinner = 0;

    /**
     * Height of the footer (the offset kept while loading).
     */
    public int footerHeight = 0;

    /**
     * Height of the header (the offset kept while refreshing).
     */
    public int headerHeight = 0;

    /**
     * The spring animator that is running, if any.
     */
    public ValueAnimator reboundAnimator;

    /**
     * Whether the content scrolls on when a load finishes.
     */
    public boolean enableScrollContentWhenLoaded = false;

    /**
     * Whether the footer stays in view once there is no more data.
     */
    public boolean enableFooterFollowWhenNoMoreData = false;

    /**
     * The kernel: animSpinner(end) animates the offset, moveSpinner(offset, dragging) sets it.
     */
    public final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public ValueAnimator animSpinner(int end) {
            return animateSpinner(end);
        }

        @Override
        public void moveSpinner(int spinner, boolean isDragging) {
            // isDragging is dropped, so the header and footer are only shifted and never told
            // whether the user is still pulling; the library's kernel passes the flag on to them
            // with the offset.
            SmartRefreshLayout.this.moveSpinner(spinner);
        }
    };

    /**
     * The content: it does not scroll along when the footer springs back.
     */
    public final RefreshContent refreshContent = new RefreshContent() {
        @Override
        public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner) {
            return null;
        }
    };

    public RefreshState state = RefreshState.None;
    public RefreshHeader header;
    public RefreshFooter footer;
    public View content;
    public OnRefreshLoadMoreListener listener;

    public boolean enableRefresh = true;
    public boolean enableLoadMore = true;
    public boolean enableAutoLoadMore = true;
    public boolean enableNestedScroll = true;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private RecyclerView watchedList;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadMoreAtEnd();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    // ---------------------------------------------------------------- parts

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (newHeader != null) {
            addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        if (newFooter != null) {
            addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener l) {
        listener = l;
        return this;
    }

    // ---------------------------------------------------------------- switches

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Load the next page as soon as the list is scrolled to its end. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        enableNestedScroll = enabled;
        setNestedScrollingEnabled(enabled);
        return this;
    }

    // ---------------------------------------------------------------- refresh

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        int delay = header != null ? header.onFinish(this, success) : 0;
        setState(RefreshState.RefreshFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0);
            }
        }, Math.max(delay, 0));
        return this;
    }

    /** Shows the header and refreshes as if the user had pulled. */
    public SmartRefreshLayout autoRefresh(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, delay);
        return this;
    }

    // ---------------------------------------------------------------- load more

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state != RefreshState.Loading) {
            return this;
        }
        int delay = footer != null ? footer.onFinish(this, success) : 0;
        setState(RefreshState.LoadFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0);
            }
        }, Math.max(delay, 0));
        return this;
    }

    /**
     * The spring animation ended (RefreshAnimationListener calls this): back at rest the layout
     * returns to None.
     */
    public void onSpringEnd() {
        reboundAnimator = null;
        if (spinner == 0 && !dragging && state != RefreshState.Refreshing && state != RefreshState.Loading) {
            setState(RefreshState.None);
        }
    }

    public RefreshState getState() {
        return state;
    }

    /**
     * resetStatus: back to rest (None) at once.
     */
    public void resetStatus() {
        setState(RefreshState.None);
    }

    private void startRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return;
        }
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || footer == null) {
            return;
        }
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void autoLoadMoreAtEnd() {
        if (enableAutoLoadMore) {
            startLoadMore();
        }
    }

    /**
     * Changes the state and tells the header or footer.
     */
    public void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        // Only one part hears of each change: the header for the four refresh states and for a
        // move from one of them back to None, and the footer for every other change (Loading to
        // None, for example, goes to the footer only). The library tells both the header and the
        // footer of every change.
        RefreshInternal part = isHeaderState(newState) || isHeaderState(old) && newState == RefreshState.None ? header : footer;
        if (part != null) {
            part.onStateChanged(this, old, newState);
        }
    }

    private static boolean isHeaderState(RefreshState s) {
        return s == RefreshState.PullDownToRefresh || s == RefreshState.ReleaseToRefresh
                || s == RefreshState.Refreshing || s == RefreshState.RefreshFinish;
    }

    // ---------------------------------------------------------------- offset

    private void moveSpinner(int offset) {
        spinner = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.getView().setTranslationY(offset);
        }
        if (footer != null) {
            footer.getView().setTranslationY(offset);
        }
    }

    private ValueAnimator animateSpinner(int to) {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        if (spinner == to) {
            reboundAnimator = null;
            onSpringEnd();
            return null;
        }
        reboundAnimator = ValueAnimator.ofInt(spinner, to);
        reboundAnimator.setDuration(250);
        reboundAnimator.setInterpolator(new DecelerateInterpolator());
        reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        reboundAnimator.addListener(new RefreshAnimationListener(this));
        reboundAnimator.start();
        return reboundAnimator;
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout file: a header or footer view takes that part, the first other
        // child is the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View scrollable = findScrollable(content);
        if (scrollable instanceof RecyclerView && scrollable != watchedList) {
            watchedList = (RecyclerView) scrollable;
            watchedList.addOnScrollListener(endListener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                child.measure(exactWidth, wrap);
            }
        }
        if (header != null) {
            headerHeight = header.getView().getMeasuredHeight();
        }
        if (footer != null) {
            footerHeight = footer.getView().getMeasuredHeight();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && content != null) {
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header != null && child == header.getView()) {
                child.layout(0, -child.getMeasuredHeight(), width, 0);
            } else if (footer != null && child == footer.getView()) {
                child.layout(0, height, width, height + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    // ---------------------------------------------------------------- touch

    private static View findScrollable(View root) {
        if (root == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                    || v instanceof android.support.v4.widget.NestedScrollView || v instanceof android.webkit.WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    queue.add(g.getChildAt(i));
                }
            }
        }
        return root;
    }

    private boolean canContentScroll(int direction) {
        View v = findScrollable(content);
        return v != null && v.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == RefreshState.None) {
                    if (dy > touchSlop && enableRefresh && header != null && !canContentScroll(-1)) {
                        dragging = true;
                    } else if (dy < -touchSlop && enableLoadMore && footer != null && !canContentScroll(1)) {
                        dragging = true;
                    }
                }
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return super.onTouchEvent(ev);
                }
                // The offset is half the finger's travel, and it grows without limit: a 300 px
                // drag gives 150. The library also starts from a drag rate of one half, but it
                // damps the pull so that it stays under a maximum drag height.
                int offset = (int) ((ev.getY() - downY) / 2);
                if (offset >= 0 && enableRefresh && header != null) {
                    moveSpinner(offset);
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (offset < 0 && enableLoadMore && footer != null) {
                    moveSpinner(offset);
                    setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return super.onTouchEvent(ev);
                }
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    // The state is set back directly, with no notice, so that the None check in
                    // startRefresh or startLoadMore passes. The header then hears None to
                    // Refreshing, where the library goes from ReleaseToRefresh through
                    // RefreshReleased to Refreshing.
                    state = RefreshState.None;
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    state = RefreshState.None;
                    startLoadMore();
                } else {
                    animateSpinner(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
