/*
 * Edge checks for touch handling. When a delegate is set it answers both checks; otherwise
 * ViewScrollUtils tests the view at anchor, and allowPartial is passed only to the end check.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

/**
 * 类描述 ListView等Touch事件冲入冲入控制器
 *
 */
public class ViewTouchChecker implements TouchListener {

    public TouchListener delegate;
    public boolean allowPartial = true;
    public PointF anchor;

    @Override
    public boolean isAtEdgeStart(View v) {
        return delegate != null ? delegate.isAtEdgeStart(v) : ViewScrollUtils
                .hitTestScrollUp(v, anchor);
    }

    @Override
    public boolean isAtEdgeEnd(View v) {
        return delegate != null ? delegate.isAtEdgeEnd(v) : ViewScrollUtils
                .canChildScrollUpAt(v, anchor, allowPartial);
    }
}
