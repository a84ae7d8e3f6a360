package unnamed;

import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.ScrollingView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Tells which views scroll by themselves: for such a view its own scroll position decides, and the
 * views inside it are not asked.
 */
public final class NestedScrollFlags {

    private NestedScrollFlags() {
    }

    public static boolean isChildScrollDisabled(View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }
}
