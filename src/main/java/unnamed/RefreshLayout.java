/*
 * Contract for a pull-to-refresh layout built on SmartRefreshLayout types: it moves the content
 * offset, sets the refresh state, installs headers and footers, sets header height and tracks the
 * no-more-data flag. Most setters return the layout so calls can be chained.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    ValueAnimator animateOffset(int offset);
    RefreshLayout resetNoMoreData();
    RefreshLayout finishRefresh(int i, boolean l);
    RefreshLayout setState(@NonNull RefreshState state);
    RefreshLayout setRefreshHeader(@NonNull RefreshInternal header);
    RefreshLayout setRefreshHeader(@NonNull RefreshInternal header, int height);
    RefreshLayout setRefreshFooter(@NonNull RefreshInternal footer, boolean isFooter);
    RefreshLayout setNoMoreData(boolean noMoreData);
    @NonNull
    RefreshContent getRefreshConfig();
    RefreshLayout setHeaderHeight(int i);
    RefreshLayout setFooter(@NonNull RefreshInternal layout, boolean isFooter);
    /**
     * Returns the library's own RefreshLayout type, which is distinct from this interface of the
     * same name.
     */
    @NonNull
    com.scwang.smartrefresh.layout.api.RefreshLayout getLayout();
}
