/*
 * Hit-tests a touch point down a view tree to decide whether the view under the finger, or any
 * view on the path to it, can still scroll. hitTestScrollUp and canChildScrollUpAt recurse into
 * the child containing the point, using isPointInChild to move the point into that child's
 * coordinates and undoing the shift afterwards, so the caller's PointF ends unchanged. canScrollUp
 * and canScrollDown answer for a single view, with a manual check below API 14.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/** View滚动相关的工具 */
public class ViewScrollUtils {

    /**
     * 判断view和发生hittest的子view是否可以算滚动到顶
     */
    public static boolean hitTestScrollUp(@NonNull View root, PointF point) {
        // Any visible view on the path that can still scroll up means the tree is not at the top.
        if (canScrollUp(root) && root.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (root instanceof ViewGroup && point != null) {
            ViewGroup vg = (ViewGroup) root;
            int count = vg.getChildCount();
            PointF point2 = new PointF();
            // Children are walked from last to first, so the child drawn on top wins when several
            // contain the point.
            for (int i = count; i > 0; i--) {
                View child = vg.getChildAt(i - 1);
                if (isPointInChild(vg, child, point.x, point.y, point2)) {
                    point.offset(point2.x, point2.y);
                    boolean hit = hitTestScrollUp(child, point);
                    point.offset(-point2.x, -point2.y);
                    return hit;
                }
            }
        }

        // A leaf, or a point over no visible child, counts as being at the top.
        return true;
    }

    /**
     * 判断view是否可以滚动到顶
     */
    public static boolean canScrollUp(@NonNull View view) {
        // Below API 14 a list counts as scrolled when its first visible item is past 0 or the
        // first child's top is above the top padding; other views check scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < view.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // Direction -1 asks whether the view can still scroll toward its top.
            return view.canScrollVertically(-1);
        }
    }

    /**
     * 判断view和发生hittest的子view是否可以向上滚动
     * @param root 发生交互的顶层View
     * @param point  当发生接触时的点
     */
    public static boolean canChildScrollUpAt(@NonNull View root, PointF point,
                                             boolean isOppositeFling) {
        // A visible view that can still scroll down ends the walk with false.
        if (canScrollDown(root) && root.getVisibility() == View.VISIBLE) {
            return false;
        }

        // Views flagged by NestedScrollFlags.isChildScrollDisabled are not descended into and are
        // judged as leaves.
        if (root instanceof ViewGroup && point != null
                && !NestedScrollFlags.isChildScrollDisabled(root)) {
            ViewGroup vg = (ViewGroup) root;
            int count = vg.getChildCount();
            PointF point2 = new PointF();
            // Unlike hitTestScrollUp, children are walked from first to last, so the lowest-index
            // child containing the point is used.
            for (int i = 0; i < count; i++) {
                View child = vg.getChildAt(i);
                if (isPointInChild(vg, child, point.x, point.y, point2)) {
                    point.offset(point2.x, point2.y);
                    boolean hit = canChildScrollUpAt(child, point, isOppositeFling);
                    point.offset(-point2.x, -point2.y);
                    return hit;
                }
            }
        }

        // At a leaf an opposite fling returns true outright; otherwise the leaf's own upward
        // scrollability decides.
        return isOppositeFling || canScrollUp(root);
    }

    /**
     * 判断view滚动到最底
     */
    public static boolean canScrollDown(@NonNull View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView lv = (AbsListView) view;
                final int childCount = lv.getChildCount();
                // Below API 14 a list can scroll down when its last visible item is not the final
                // one or the last child's bottom passes the height minus bottom padding; e.g.
                // count 10 with last visible 7 gives true.
                return childCount > 0
                        && (lv.getLastVisiblePosition() < lv.getCount() - 1 || lv
                        .getChildAt(childCount - 1).getBottom() > view.getHeight() - view
                        .getPaddingBottom());
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            return view.canScrollVertically(1);
        }
    }

    /**
     * 判断点是否在view的边界内，如果在，则转换到这个view的边界上的point
     * @param outPoint 转换到view边界上的point
     */
    public static boolean isPointInChild(@NonNull View parent, @NonNull View child,
                                         float x, float y, PointF outPoint) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }

        float point[] = new float[] { x, y };

        // Adding the parent's scroll and subtracting the child's left and top maps the point into
        // child space; e.g. x 50, scrollX 0, left 30 gives 20.
        point[0] += parent.getScrollX() - child.getLeft();
        point[1] += parent.getScrollY() - child.getTop();

        // The hit range is half-open: 0 is inside, width and height are outside.
        boolean hit = point[0] >= 0 && point[1] >= 0 && point[0] < child.getWidth()
                && point[1] < child.getHeight();

        if (hit && outPoint != null) {
            // outPoint receives the shift to add, not the mapped point, so callers can apply and
            // undo it with offset().
            outPoint.set(point[0] - x, point[1] - y);
        }

        return hit;
    }
}
