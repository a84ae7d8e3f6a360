/*
 * When the given view is a CoordinatorLayout, turns off nested scrolling on the refresh layout and
 * registers an AppBarStateOffsetListener on each direct AppBarLayout child, so that app bar offset
 * changes reach the listener; any other view is left alone.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

public class CoordinatorAppBarHelper {
    public static void attachAppBarListener(View view, RefreshLayout refreshLayout, AppBarStateListener listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                refreshLayout.getLayout().setEnableNestedScroll(false);
                attachAppBarListeners((ViewGroup) view, listener);
            }
        } catch (Throwable error) {
            // Failures while hooking the app bar are ignored.
        }
    }

    public static void attachAppBarListeners(ViewGroup view, AppBarStateListener listener) {
        // Only direct children are checked, so an AppBarLayout nested deeper gets no listener;
        // each matching child gets its own wrapper around the same callback.
        for (int index = view.getChildCount() - 1; index >= 0; index--) {
            View child = view.getChildAt(index);
            if (!(child instanceof AppBarLayout)) {
                continue;
            }
            ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarStateOffsetListener(listener));
        }
    }
}
