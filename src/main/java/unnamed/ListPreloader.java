/*
 * Preloads images for list rows just beyond the visible area, following the scroll direction. Each
 * onScroll compares the first visible position with the last one seen. For each position ahead it
 * asks the model provider for the items, the dimension provider for their size and a
 * RequestBuilder for each, and loads them into a rotating pool of size-only targets. lastStart and
 * lastEnd keep positions already requested from being requested again, and a change of direction
 * clears pool targets first.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.AbsListView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import java.util.List;
import java.util.Queue;

public class ListPreloader<T> implements AbsListView.OnScrollListener {
    public final RequestManager requestManager;
    public final PreloadModelProvider<T> preloadModelProvider;
    public final PreloadDimensionProvider<T> preloadDimensionProvider;
    public final int maxPreload;
    public final PreloadTargetPool targetPool;
    /**
     * Starts at -1 so the first onScroll, even at position 0, counts as scrolling down.
     */
    public int lastFirstVisible = -1;
    public int lastStart;
    public int lastEnd;
    /**
     * Holds totalItemCount from the last onScroll and caps every preload range.
     */
    public int visibleCount;
    public boolean scrollingDown = true;

    public ListPreloader(
            @NonNull RequestManager requestManager,
            @NonNull PreloadModelProvider<T> preloadModelProvider,
            @NonNull PreloadDimensionProvider<T> preloadDimensionProvider,
            int maxPreload) {
        this.requestManager = requestManager;
        this.preloadModelProvider = preloadModelProvider;
        this.preloadDimensionProvider = preloadDimensionProvider;
        this.maxPreload = maxPreload;
        this.targetPool = new PreloadTargetPool(maxPreload + 1);
    }

    public interface PreloadModelProvider<U> {
        @NonNull
        List<U> getPreloadItems(int position);

        @Nullable
        RequestBuilder<?> getPreloadRequestBuilder(@NonNull U item);
    }

    private static final class PreloadTargetPool {
        public final Queue<PreloadTarget> pool;

        public PreloadTargetPool(int size) {
            pool = Util.createQueue(size);
            for (int i = 0; i < size; i++) {
                pool.offer(new PreloadTarget());
            }
        }

        /**
         * Takes the head target and puts it straight back at the tail, so the queue never empties
         * and targets are reused in turn; with maxPreload 5 the pool holds 6, and the seventh call
         * returns the first target again with new dimensions.
         */
        public PreloadTarget obtain(int width, int height) {
            PreloadTarget result = pool.poll();
            pool.offer(result);

            result.width = width;
            result.height = height;
            return result;
        }
    }

    public interface PreloadDimensionProvider<T> {
        @Nullable
        int[] getPreloadSize(@NonNull T item, int adapterPosition, int itemPosition);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        visibleCount = totalItemCount;

        // With first visible 10 and 5 visible rows, moving down preloads from 15; moving back to 8
        // preloads upward from 8. An unchanged first position starts nothing.
        int first = firstVisibleItem;
        if (first > lastFirstVisible) {
            int last = first + visibleItemCount;
            onDirectionChanged(/*lastVisiblePosition=*/last, /*scrollingDown=*/true);
        } else if (first < lastFirstVisible) {
            onDirectionChanged(/*lastVisiblePosition=*/first, /*scrollingDown=*/false);
        }
        lastFirstVisible = first;
    }

    private void onDirectionChanged(int lastVisiblePosition, boolean isScrollingDown) {
        // On a reversal the pool targets are cleared before the range for the new direction is
        // requested.
        if (scrollingDown != isScrollingDown) {
            scrollingDown = isScrollingDown;
            cancelPreloads();
        }

        // Preload up to maxPreload positions ahead in the scroll direction.
        int end = isScrollingDown
                ? lastVisiblePosition + maxPreload
                : lastVisiblePosition - maxPreload;
        preloadRange(/*start=*/lastVisiblePosition, /*end=*/end);
    }

    /**
     * With maxPreload 5 and 100 items, after a down range ending at 18, start 15 and end 20 give
     * from 18 and to 20, so only 18 and 19 are requested. Going up with start 8, end 3 and
     * lastStart 10 covers 7 down to 3. Both bounds are clamped to 0 through the item count.
     */
    private void preloadRange(int start, int end) {
        int from;
        int to;
        if (start < end) {
            from = Math.max(lastEnd, start);
            to = end;
        } else {
            from = end;
            to = Math.min(lastStart, start);
        }
        to = Math.min(visibleCount, to);
        from = Math.min(visibleCount, Math.max(0, from));

        if (start < end) {
            for (int i = from; i < to; i++) {
                preloadItems(preloadModelProvider.getPreloadItems(i), i, true);
            }
        } else {
            for (int i = to - 1; i >= from; i--) {
                preloadItems(preloadModelProvider.getPreloadItems(i), i, false);
            }
        }
        // The range just covered becomes the baseline that the next call skips.
        lastStart = from;
        lastEnd = to;
    }

    /**
     * Items at one position are walked in the scroll direction, and each keeps its own index as
     * perItemPosition.
     */
    private void preloadItems(List<T> items, int position, boolean increasing) {
        int count = items.size();
        if (increasing) {
            for (int i = 0; i < count; i++) {
                preloadItem(items.get(i), position, i);
            }
        } else {
            for (int i = count - 1; i >= 0; i--) {
                preloadItem(items.get(i), position, i);
            }
        }
    }

    private void preloadItem(@Nullable T item, int position, int perItemPosition) {
        // A null item, size array or builder skips just this item.
        if (item == null) {
            return;
        }

        int[] dimensions = preloadDimensionProvider.getPreloadSize(item, position, perItemPosition);
        if (dimensions == null) {
            return;
        }

        RequestBuilder<?> request = preloadModelProvider.getPreloadRequestBuilder(item);
        if (request == null) {
            return;
        }

        ((RequestBuilder<Object>) request).into(targetPool.obtain(dimensions[0], dimensions[1]));
    }

    /**
     * Clears the next maxPreload targets in the rotation, also setting their requested size to 0
     * by 0.
     */
    private void cancelPreloads() {
        for (int i = 0; i < maxPreload; i++) {
            requestManager.clear(targetPool.obtain(0, 0));
        }
    }

    private static final class PreloadTarget extends BaseTarget<Object> {
        public int width;
        public int height;

        public PreloadTarget() {}

        @Override
        public void onResourceReady(
                @NonNull Object resource, @Nullable Transition<? super Object> glideAnimation) {
            // Do nothing, we don't retain a reference to our resource.
        }

        @Override
        public void getSize(@NonNull SizeReadyCallback cb) {
            // Reports the size set by obtain at once, so Glide does not measure a view.
            cb.onSizeReady(width, height);
        }

        @Override
        public void removeCallback(@NonNull SizeReadyCallback cb) {
            // Do nothing, this Target is only used for preloading.
        }
    }
}
