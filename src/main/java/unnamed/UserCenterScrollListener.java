/*
 * On each scroll of the user center grid, asks the fragment for a page and shows or hides the
 * go-to-top view depending on how far down the list is.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galnonor.uisdk.fragment.UserCenterFragment;

public class UserCenterScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;
    public final UserCenterFragment fragment;

    public UserCenterScrollListener(UserCenterFragment userCenterFragment, GridLayoutManager gridLayoutManager) {
        this.fragment = userCenterFragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = this.layoutManager.findLastVisibleItemPosition();
        // Fires whenever the last visible position is at most the data size minus 5. For example,
        // with 40 items any position up to 35 triggers it, so it can fire on many scroll events.
        if (lastVisibleItem <= UserCenterFragment.getGoodsAdapter(this.fragment).getData().size() - 5) {
            UserCenterFragment.refreshPage(this.fragment);
        }
        // Go-to-top shows once position 11 (the twelfth item) is visible; otherwise it is hidden
        // with 8, View.GONE.
        if (lastVisibleItem >= 11) {
            UserCenterFragment.getGotopView(this.fragment).setVisibility(0);
        } else {
            UserCenterFragment.getGotopView(this.fragment).setVisibility(8);
        }
    }
}
