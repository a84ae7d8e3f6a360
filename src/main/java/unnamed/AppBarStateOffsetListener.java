package unnamed;

import android.support.design.widget.AppBarLayout;

/**
 * Tells the refresh layout whether its AppBarLayout is fully open (refresh allowed) or fully
 * collapsed (load more allowed).
 */
public class AppBarStateOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final AppBarStateListener listener;

    public AppBarStateOffsetListener(AppBarStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        listener.onCoordinatorUpdate(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
    }
}
