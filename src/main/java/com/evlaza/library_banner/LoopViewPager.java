/*
 * Wraps any PagerAdapter so that swiping goes round. The inner adapter shows realCount + 2 pages:
 * a copy of the last real page at 0 and a copy of the first at realCount + 1. The wrapper field is
 * shared by the pager and its listeners. loopListener is added in each constructor and again after
 * clearing; it waits for the scroll to go idle on a copy, then jumps without animation to the
 * matching real page. Callers' listeners are wrapped in RealPositionListener. getCurrentItem and
 * setCurrentItem translate between real and inner positions through toRealPosition,
 * toInnerPosition and innerItem.
 */
package com.evlaza.library_banner;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager whose pages go round: after the last page comes the first and before the first the
 * last. The adapter set on it is shown with one extra page at each end (a copy of the other end);
 * when the pager comes to rest on such a copy it jumps to the real page without animation.
 * Positions seen from outside (getCurrentItem, setCurrentItem, page listeners) are the real ones.
 */
public class LoopViewPager extends ViewPager {

    /**
     * Null while no adapter is set; the position overrides then pass straight through to ViewPager
     * or return 0.
     */
    public LoopAdapterWrapper wrapper;
    /**
     * Kept here so that a wrapper made by a later setAdapter starts with the same setting.
     */
    public boolean boundaryCaching;
    /**
     * The wrappers made for callers' listeners, kept so removeOnPageChangeListener can find a
     * wrapper by the listener it holds.
     */
    private final List<RealPositionListener> realListeners = new ArrayList<>();

    public final OnPageChangeListener loopListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The jump waits for idle so that it happens after the page has settled, not during a
            // drag or fling.
            if (wrapper != null && state == SCROLL_STATE_IDLE) {
                // super.getCurrentItem gives the inner position; this class's own getCurrentItem
                // would already be real.
                int position = LoopViewPager.super.getCurrentItem();
                int realPosition = wrapper.toRealPosition(position);
                // Positions 0 and getCount() - 1 are the copies. With 3 real pages the inner
                // positions are 0..4; resting on 4 gives real 0, so the pager jumps without
                // animation to inner 1.
                if (position == 0 || position == wrapper.getCount() - 1) {
                    LoopViewPager.super.setCurrentItem(toInnerPosition(realPosition), false);
                }
            }
        }
    };

    public LoopViewPager(Context context) {
        super(context);
        // super is called so loopListener is not wrapped in a RealPositionListener and therefore
        // sees inner positions.
        super.addOnPageChangeListener(loopListener);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(loopListener);
    }

    /**
     * Maps a position of the looped pages (0 and count + 1 being the copies) to the adapter's own.
     */
    public static int toRealPosition(int position, int count) {
        // With no pages there is nothing to map, so 0 is returned.
        if (count <= 0) {
            return 0;
        }
        // Shifts past the leading copy, then wraps both ends: with count 3, position 0 gives -1 +
        // 3 = 2 (the last page) and position 4 gives 3 % 3 = 0 (the first).
        position = position - 1;
        if (position < 0) {
            position += count;
        } else {
            position = position % count;
        }
        return position;
    }

    public static int toInnerPosition(int realPosition) {
        // Inverse of toRealPosition for 0..count - 1: real 0 sits at inner 1 because inner 0 holds
        // the copy of the last page.
        return realPosition + 1;
    }

    /**
     * With boundary caching the pages of the two ends are kept when they leave the pager, so that
     * going round does not make them again.
     */
    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        // Also updates the current wrapper, so the change takes effect without setting the adapter
        // again.
        if (wrapper != null) {
            wrapper.boundaryCaching = flag;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A new wrapper is made on each call, dropping the old one together with its cached pages;
        // null clears the pager.
        wrapper = adapter == null ? null : new LoopAdapterWrapper(adapter, boundaryCaching);
        super.setAdapter(wrapper);
        if (wrapper != null) {
            // Starts on inner 1, the real first page, rather than on the copy at 0.
            super.setCurrentItem(toInnerPosition(0), false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        // Returns the caller's adapter, not the wrapper, so callers never see the copies.
        return wrapper != null ? wrapper.adapter : null;
    }

    @Override
    public int getCurrentItem() {
        return wrapper != null ? wrapper.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (wrapper == null) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        super.setCurrentItem(innerItem(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if (wrapper == null) {
            super.setCurrentItem(item);
            return;
        }
        super.setCurrentItem(innerItem(item));
    }

    /**
     * The looped position of a real one: one step past the last page goes to the copy of the
     * first, and one step before the first to the copy of the last.
     */
    public int innerItem(int item) {
        int count = wrapper.getRealCount();
        // With 3 real pages, 3 or more goes to inner 4 (the copy of the first) and -1 or less to
        // inner 0 (the copy of the last), while 1 goes to inner 2. Once idle, loopListener moves
        // off a copy, so setCurrentItem(3, true) animates forward onto the first page. The wrapper
        // must be set, as the count is read from it.
        return item >= count ? count + 1 : item < 0 ? 0 : toInnerPosition(item);
    }

    @Override
    public void addOnPageChangeListener(final OnPageChangeListener listener) {
        // Each call makes a new wrapper, so a listener added twice is registered twice and told
        // each event twice.
        RealPositionListener realListener = new RealPositionListener(this, listener);
        realListeners.add(realListener);
        super.addOnPageChangeListener(realListener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        // Searches from the end and removes only the latest wrapper of this listener, compared by
        // identity. A listener never wrapped here, such as loopListener, is removed directly.
        for (int i = realListeners.size() - 1; i >= 0; i--) {
            RealPositionListener realListener = realListeners.get(i);
            if (realListener.listener == listener) {
                realListeners.remove(i);
                super.removeOnPageChangeListener(realListener);
                return;
            }
        }
        super.removeOnPageChangeListener(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        realListeners.clear();
        super.clearOnPageChangeListeners();
        // Clearing in ViewPager also drops loopListener, so it is added back; without it, resting
        // on a copy would no longer jump.
        super.addOnPageChangeListener(loopListener);
    }

    /**
     * Tells a page listener the real positions; the copies at the ends are not reported as
     * selected, as the real page follows.
     */
    public static class RealPositionListener implements OnPageChangeListener {
        public final LoopViewPager pager;
        public final OnPageChangeListener listener;
        /**
         * Last real position reported as selected; it starts at -1 so that the first selection is
         * reported.
         */
        public int lastSelected = -1;

        public RealPositionListener(LoopViewPager pager, OnPageChangeListener listener) {
            this.pager = pager;
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pager.wrapper == null) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                return;
            }
            int realPosition = pager.wrapper.toRealPosition(position);
            // At offset 0 on a copy the pager is at rest there and about to jump, so nothing is
            // reported for it.
            if (positionOffset == 0 && (position == 0 || position == pager.wrapper.getCount() - 1)) {
                return;
            }
            // From the last real page the next page has no real index of its own, as it is the
            // first page again. So offsets become 0, and past the halfway point (offset > 0.5)
            // page 0 is reported instead.
            if (realPosition != pager.wrapper.getRealCount() - 1) {
                listener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            } else if (positionOffset > .5) {
                listener.onPageScrolled(0, 0, 0);
            } else {
                listener.onPageScrolled(realPosition, 0, 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int realPosition = pager.wrapper != null ? pager.wrapper.toRealPosition(position) : position;
            // Selecting a copy maps to the same real position as the jump that follows it, so the
            // second report is dropped as a repeat; reselecting the same real page is not reported
            // either.
            if (lastSelected != realPosition) {
                lastSelected = realPosition;
                listener.onPageSelected(realPosition);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Shows the real adapter with a copy of its last page first and of its first page last.
     */
    public static class LoopAdapterWrapper extends PagerAdapter {
        public final PagerAdapter adapter;
        public boolean boundaryCaching;
        /**
         * Kept pages by inner position; only 1 and realCount are ever put here. Each waits to be
         * reused or destroyed.
         */
        public SparseArray<Object> toDestroy = new SparseArray<>();
        /**
         * Container of the latest kept page, used to destroy the kept pages on a data change.
         */
        public ViewGroup cacheContainer;

        public LoopAdapterWrapper(PagerAdapter adapter, boolean boundaryCaching) {
            this.adapter = adapter;
            this.boundaryCaching = boundaryCaching;
        }

        public int getRealCount() {
            return adapter.getCount();
        }

        public int toRealPosition(int position) {
            return LoopViewPager.toRealPosition(position, getRealCount());
        }

        @Override
        public void notifyDataSetChanged() {
            // Kept pages are destroyed through the real adapter before the count can change; key -
            // 1 turns inner 1 and realCount into real 0 and realCount - 1.
            if (cacheContainer != null && toDestroy.size() > 0) {
                adapter.startUpdate(cacheContainer);
                for (int i = 0; i < toDestroy.size(); i++) {
                    adapter.destroyItem(cacheContainer, toDestroy.keyAt(i) - 1, toDestroy.valueAt(i));
                }
                adapter.finishUpdate(cacheContainer);
            }
            // A fresh map is made even when nothing was destroyed, so pages kept from before the
            // change are not handed out again.
            toDestroy = new SparseArray<>();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            int realCount = getRealCount();
            // Zero real pages give zero, not two lone copies; 3 real pages give 5.
            return realCount == 0 ? 0 : realCount + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A kept page is returned only for the same inner position it was kept under; the
            // copies at 0 and realCount + 1 are made anew by the real adapter.
            if (boundaryCaching) {
                Object kept = toDestroy.get(position);
                if (kept != null) {
                    toDestroy.remove(position);
                    return kept;
                }
            }
            return adapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int realFirst = 1;
            int realLast = getRealCount();
            // Inner 1 and realCount are the real first and last pages. With caching on, they are
            // kept instead of destroyed, so they are not rebuilt when a jump off a copy brings the
            // pager back to them.
            if (boundaryCaching && (position == realFirst || position == realLast)) {
                cacheContainer = container;
                toDestroy.put(position, object);
            } else {
                adapter.destroyItem(container, toRealPosition(position), object);
            }
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            adapter.setPrimaryItem(container, position, object);
        }
    }
}
