/*
 * Wraps a LoopViewPager in a LinearLayout and adds timed auto-play. Construction builds the pager,
 * swaps in a BannerScroller by reflection so the scroll duration can be set, and creates one
 * AutoPlayTask. startAutoPlay posts that task on this view's message queue, and the task turns one
 * page and reposts itself for as long as autoPlaying stays true. Touch dispatch pauses play on a
 * press and restarts it on release, using the delay stored by the last startAutoPlay call.
 */
package com.evlaza.library_banner.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.evlaza.library_banner.CBPageAdapter;
import com.evlaza.library_banner.LoopViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

import unnamed.BannerScroller;
import unnamed.ViewFactory;

public class BannerView extends LinearLayout {


    /**
     * Only startAutoPlay sets this and stopAutoPlay does not clear it, so after a stop a later
     * touch release still restarts play.
     */
    public boolean autoPlayEnabled = false;//外部设置是否可以自动轮播
    public boolean autoPlaying;//自动轮播
    public long autoPlayDelay;

    public LoopViewPager pager;

    public AutoPlayTask autoPlayTask;
    public BannerScroller scroller;

    public BannerView(Context context) {
        super(context);
        initViews(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @TargetApi(11)
    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Every constructor runs this, and removeAllViews leaves the pager as the only child.
     */
    private void initViews(Context context) {
        this.removeAllViews();
        pager = new LoopViewPager(context);
        pager.setBoundaryCaching(true);
        this.addView(pager);
        initScroller();
        autoPlayTask = new AutoPlayTask(this);
    }

    public LoopViewPager getViewPager() {
        return pager;
    }

    public BannerView setPageTransformer(final ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
        return this;
    }

    /**
     * All page-change listeners are cleared here, including ones added through
     * addOnPageChangeListener, so listeners must be added after this call.
     */
    public <T> BannerView setPageData(ViewFactory<T> creator, List<T> data) {
        this.pager.clearOnPageChangeListeners();
        CBPageAdapter<T> pageAdapter = new CBPageAdapter<>(creator,data);
        this.pager.setAdapter(pageAdapter);
        return this;
    }

    public BannerView addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        pager.addOnPageChangeListener(onPageChangeListener);
        return this;
    }

    /**
     * This relies on the BannerScroller that initScroller put in place.
     */
    public BannerView setScrollDuration(int duration) {
        scroller.setDuration(duration);
        return this;
    }

    public int getScrollDuration() {
        return scroller.getDuration();
    }

    public BannerView setCurrentItem(int position) {
        if (pager != null) {
            pager.setCurrentItem(position);
        }
        return this;
    }

    public int getCurrentItem() {
        if (pager != null)
            return pager.getCurrentItem();
        return -1;
    }

    /**
     * Any running loop is cancelled first so the task is not queued twice. For example, two calls
     * with 3000 leave one pending post that fires 3000 ms after the second call.
     */
    public void startAutoPlay(long delayTime) {
        if (autoPlaying) {
            stopAutoPlay();
        }
        autoPlayEnabled = true;
        autoPlayDelay = delayTime;
        autoPlaying = true;
        postDelayed(autoPlayTask, delayTime);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        removeCallbacks(autoPlayTask);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Release, cancel or outside restarts the full delay, so the next automatic turn comes one
        // delay after the finger lifts.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (autoPlayEnabled) {
                startAutoPlay(autoPlayDelay);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (autoPlayEnabled) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * ViewPager keeps its Scroller in the private field mScroller, and replacing it lets
     * setScrollDuration control how long a page animation takes. Lookup or access errors are only
     * printed.
     */
    private void initScroller() {
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            scroller = new BannerScroller(pager.getContext());
            mField.set(pager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    /**
     * The banner is held weakly so a queued post does not keep it alive, and run does nothing once
     * the banner has been collected.
     */
    static class AutoPlayTask implements Runnable {

        public final WeakReference<BannerView> reference;

        public AutoPlayTask(BannerView cbLoopViewPager) {
            reference = new WeakReference<>(cbLoopViewPager);
        }

        @Override
        public void run() {
            BannerView BannerView = reference.get();
            if (BannerView != null) {
                LoopViewPager viewPager = viewPagerOf(BannerView);
                if (viewPager != null && isAutoPlayingOf(BannerView)) {
                    // Moves one page forward with smooth scrolling and reposts with the current
                    // autoPlayDelay, so a new delay takes effect from the next turn.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    BannerView.postDelayed(autoPlayTaskOf(BannerView), delayOf(BannerView));
                }
            }
        }
    }

    /**
     * These static accessors let AutoPlayTask read the banner's pager, play flag, task and delay.
     */
    public static LoopViewPager viewPagerOf(BannerView cbLoopViewPager) {
        return cbLoopViewPager.pager;
    }

    public static boolean isAutoPlayingOf(BannerView cbLoopViewPager) {
        return cbLoopViewPager.autoPlaying;
    }

    public static AutoPlayTask autoPlayTaskOf(BannerView cbLoopViewPager) {
        return cbLoopViewPager.autoPlayTask;
    }

    public static long delayOf(BannerView cbLoopViewPager) {
        return cbLoopViewPager.autoPlayDelay;
    }

}
