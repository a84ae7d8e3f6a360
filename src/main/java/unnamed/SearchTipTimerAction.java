/*
 * Runs on each timer tick and picks one tip from the fragment's search info. It keeps that tip as
 * the fragment's current searchTip and shows its text.
 */
package unnamed;

import com.evlaza.library_comres.bean.search.SearchInfoBean;
import com.galnonor.uisdk.fragment.IndexAppFragment;

import java.util.List;

import rx.functions.Action1;

/**
 * Each tick shows the next search tip in the search bar, starting at startIndex and wrapping
 * around.
 */
public class SearchTipTimerAction implements Action1<Long> {
    public final IndexAppFragment fragment;
    public final int startIndex;

    public SearchTipTimerAction(IndexAppFragment fragment, int startIndex) {
        this.fragment = fragment;
        this.startIndex = startIndex;
    }

    @Override
    public void call(Long tick) {
        // The tick is skipped while the info or the text view is missing, or the tip list is
        // empty.
        if (fragment.searchInfo == null || fragment.tipText == null) {
            return;
        }
        List<SearchInfoBean.SearchTip> tips = fragment.searchInfo.search_tips;
        if (tips == null || tips.isEmpty()) {
            return;
        }
        // The sum is taken modulo the tip count before the int cast; e.g. with 3 tips and
        // startIndex 2, ticks 0, 1, 2 pick tips 2, 0, 1.
        fragment.searchTip = tips.get((int) ((startIndex + tick) % tips.size()));
        fragment.tipText.setText(fragment.searchTip.tip_txt);
    }
}
