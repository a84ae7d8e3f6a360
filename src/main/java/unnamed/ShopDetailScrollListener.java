/*
 * Fades the shop detail toolbar in as the list scrolls. The activity's scroll offset is mapped to
 * an alpha from 0 to 255, which is applied to the toolbar, the title text and two icon sets that
 * cross-fade in opposite directions. The same offset picks which title tab is styled and
 * underlined, and whether the title areas accept clicks.
 */
package unnamed;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnonor.uisdk.activity.ShopDetailActivity;

public class ShopDetailScrollListener extends RecyclerView.OnScrollListener {

    public final ShopDetailActivity activity;

    public ShopDetailScrollListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int offset = activity.getScrollOffset();
        // The offset times 255 is divided by the pager height minus the toolbar height. For
        // example, a pager of 600, a toolbar of 100 and an offset of 250 give alpha 127, and full
        // opacity is reached after 500 pixels of scroll.
        int alpha = (int) (((float) (offset * 255)) / (activity.shopdetail_view_pager.getMeasuredHeight() - activity.toolbarRoot
                .getMeasuredHeight()));
        // Values above 255 are capped and values of 5 or below snap to 0, so a faint tint never
        // lingers near the top.
        if (alpha >= 255) alpha = 255;
        if (alpha <= 5) alpha = 0;

        // mutate() gives each background its own drawable state, so changing alpha here does not
        // alter other views sharing that drawable.
        activity.toolbarRoot.getBackground().mutate().setAlpha(alpha);
        activity.backIcon2.getBackground().mutate().setAlpha(alpha);
        activity.menuIcon2.getBackground().mutate().setAlpha(alpha);
        // The first icon pair uses 255 minus alpha, so it fades out while the second pair fades
        // in.
        activity.backIcon.getBackground().mutate().setAlpha(255 - alpha);
        activity.menuIcon.getBackground().mutate().setAlpha(255 - alpha);
        activity.titleAlpha = alpha;
        activity.titleTab1.setTextColor(Color.argb(activity.titleAlpha, 33, 33, 33));
        activity.titleTab3.setTextColor(Color.argb(activity.titleAlpha, 66, 66, 66));

        // Offsets below pageStatus select tab 0 with underline 1; at or beyond pageStatus they
        // select tab 1 with underline 3.
        if (offset < activity.pageStatus) {
            ShopDetailActivity.callUpdateTabStyle(activity, 0);
            activity.titleLine1.setVisibility(View.VISIBLE);
            activity.titleLine3.setVisibility(View.GONE);
        } else {
            ShopDetailActivity.callUpdateTabStyle(activity, 1);
            activity.titleLine1.setVisibility(View.GONE);
            activity.titleLine3.setVisibility(View.VISIBLE);
        }
        activity.titleLine1.getBackground().mutate().setAlpha(activity.titleAlpha);
        activity.titleLine3.getBackground().mutate().setAlpha(activity.titleAlpha);

        // The title areas are disabled only at offset 0, while the title is fully transparent.
        if (offset != 0) {
            activity.titleRoot1.setEnabled(true);
            activity.titleRoot3.setEnabled(true);
        } else {
            activity.titleRoot1.setEnabled(false);
            activity.titleRoot3.setEnabled(false);
        }
    }
}
