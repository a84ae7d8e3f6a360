// Stand-in for MZBannerView (com.zhouwei.mzbanner): a looping ViewPager banner with auto play and dot indicator.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerAutoScroll;

/**
 * The static ...Of accessors are the ones the auto-play runnable (unnamed.BannerAutoScroll) uses.
 */
public class MZBannerView<T> extends FrameLayout {

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    /**
     * Loops per page in the looping adapter: the pager starts in the middle and can go far either way.
     */
    private static final int LOOP = 500;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BannerAutoScroll loopRunnable = new BannerAutoScroll(this);
    private final List<ViewPager.OnPageChangeListener> pageListeners = new ArrayList<>();
    private BannerPagerAdapter adapter;
    private List<T> pages = new ArrayList<>();
    private boolean isPlaying = false;
    private int currentItem = 0;
    private int delayedTime = 3000;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager.OnPageChangeListener l : pageListeners) {
                    l.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                updateIndicator(realPosition(position));
                for (ViewPager.OnPageChangeListener l : pageListeners) {
                    l.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : pageListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private int realPosition(int position) {
        return pages.isEmpty() ? 0 : position % pages.size();
    }

    /**
     * Shows the pages, each made by a holder from the creator.
     */
    public void setPages(List<T> newPages, MZHolderCreator<? extends MZViewHolder> creator) {
        pages = newPages == null ? new ArrayList<T>() : newPages;
        adapter = new BannerPagerAdapter(creator);
        viewPager.setAdapter(adapter);
        currentItem = pages.size() > 1 ? (LOOP / 2) * pages.size() : 0;
        viewPager.setCurrentItem(currentItem, false);
        indicatorContainer.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dlp.leftMargin = dlp.rightMargin = dp(3);
            indicatorContainer.addView(dot, dlp);
        }
        updateIndicator(realPosition(currentItem));
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            indicatorContainer.getChildAt(i).setBackground(d);
        }
    }

    /**
     * Turns auto play on (needs more than one page).
     */
    public void start() {
        pause();
        if (adapter == null || pages.size() <= 1) {
            return;
        }
        isPlaying = true;
        handler.postDelayed(loopRunnable, delayedTime);
    }

    /**
     * Stops auto play.
     */
    public void pause() {
        isPlaying = false;
        handler.removeCallbacks(loopRunnable);
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorContainer.getLayoutParams();
        int horizontal = align == IndicatorAlign.LEFT ? Gravity.LEFT : align == IndicatorAlign.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicatorContainer.setLayoutParams(lp);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /**
     * The listener gets page positions 0..pages-1.
     */
    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListeners.add(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(loopRunnable);
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- accessors for BannerAutoScroll

    /** Whether auto play is on. */
    public static boolean isPlayingOf(MZBannerView banner) {
        return banner.isPlaying;
    }

    /** Sets the current pager item. */
    public static void setCurrentItemOf(MZBannerView banner, int item) {
        banner.currentItem = item;
    }

    /** The current pager item. */
    public static int currentItemOf(MZBannerView banner) {
        return banner.currentItem;
    }

    /** Moves the current pager item one on. */
    public static void moveToNextItem(MZBannerView banner) {
        banner.currentItem++;
    }

    public static ViewPager viewPagerOf(MZBannerView banner) {
        return banner.viewPager;
    }

    public static PagerAdapter adapterOf(MZBannerView banner) {
        return banner.adapter;
    }

    /** The delay between pages, in ms. */
    public static int delayOf(MZBannerView banner) {
        return banner.delayedTime;
    }

    public static Handler handlerOf(MZBannerView banner) {
        return banner.handler;
    }

    private class BannerPagerAdapter extends PagerAdapter {
        private final MZHolderCreator<? extends MZViewHolder> creator;

        BannerPagerAdapter(MZHolderCreator<? extends MZViewHolder> creator) {
            this.creator = creator;
        }

        @Override
        public int getCount() {
            return pages.size() > 1 ? pages.size() * LOOP : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            int real = realPosition(position);
            MZViewHolder<T> holder = creator.get();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, pages.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
