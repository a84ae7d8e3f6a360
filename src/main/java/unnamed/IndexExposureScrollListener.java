package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnonor.uisdk.fragment.IndexSecondFragment;

import rx.Observable;

/**
 * The scroll listener of a channel's goods list: shows the go-top button after the first rows,
 * passes the scroll to the home page (float) and to the banner colour, loads the next page a few
 * rows before the end, and reports the rows and shop windows seen once the list stops
 * (MallExposureSubscriber).
 */
public class IndexExposureScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The next page is asked for when this many rows or fewer are left below the last visible one.
     */
    public static final int PREFETCH_ROWS = 4;

    public final IndexSecondFragment fragment;

    public IndexExposureScrollListener(IndexSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (IndexSecondFragment.getScrollListener(fragment) != null) {
            IndexSecondFragment.getScrollListener(fragment).onScrollStop();
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first != RecyclerView.NO_POSITION) {
            Observable.just("exposure").subscribe(new MallExposureSubscriber(this, first, last));
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        if (fragment.goTopButton != null) {
            fragment.goTopButton.setVisibility(first > PREFETCH_ROWS ? View.VISIBLE : View.GONE);
        }
        if (dy != 0 && IndexSecondFragment.getScrollListener(fragment) != null) {
            IndexSecondFragment.getScrollListener(fragment).onScrollProgress(dy);
        }
        // A position past the list keeps the banner's colour and only blends it by the scroll.
        if (fragment.headView != null && fragment.tabLayout != null && fragment.rotations != null && fragment.rotations.size() > 0) {
            IndexSecondFragment.updateBannerColorOf(fragment, fragment.rotations.size(), 0f, fragment.rotations);
        }

        int count = fragment.goodsAdapter.getData().size();
        if (fragment.hasMore && count > 0 && count < IndexSecondFragment.getTotalCount(fragment)
                && last >= fragment.goodsAdapter.getHeaderLayoutCount() + count - PREFETCH_ROWS
                && IndexSecondFragment.getLoadOffset(fragment) != count) {
            IndexSecondFragment.setLoadOffset(fragment, count);
            IndexSecondFragment.incrementPage(fragment);
            ((IndexSecondPresenter) IndexSecondFragment.presenterOf(fragment)).loadGoods(count, fragment.channel.channel_id);
        }
    }
}
