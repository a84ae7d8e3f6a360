/*
 * Fades the type bar's background in step with the list header leaving the screen. The fade runs
 * through the background alpha and stops while the type bar or its background is missing.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnonor.uisdk.fragment.RankFragement;

/**
 * Fades the title bar in while the list header scrolls away: transparent at the top, opaque once
 * the header is out of sight.
 */
public class RankScrollListener extends RecyclerView.OnScrollListener {
    public final RankFragement fragment;
    public final LinearLayoutManager layoutManager;

    public RankScrollListener(RankFragement fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        View typeLayout = RankFragement.getTypeLayout(fragment);
        if (typeLayout == null || typeLayout.getBackground() == null) {
            return;
        }
        float ratio = 1f;
        // While the header is the first visible item, ratio is the part of it scrolled off, capped
        // at 1. Once the header is gone, ratio stays 1, which is fully opaque.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            View header = layoutManager.findViewByPosition(0);
            if (header != null && header.getHeight() > 0) {
                // With a header 200 high and its top at -50, ratio = 50/200 = 0.25, giving alpha
                // 63; with the top at 0 it is 0, which is transparent.
                ratio = Math.min(1f, (float) -header.getTop() / header.getHeight());
            }
        }
        // mutate gives this view its own drawable state, so the alpha change does not reach other
        // views sharing the same background.
        typeLayout.getBackground().mutate().setAlpha((int) (255 * ratio));
    }
}
