/*
 * Sets equal gaps for a two-column RecyclerView grid, including its outer edges. Every item gets
 * left and bottom spacing, odd positions also get right spacing, and positions 0 and 1 get top
 * spacing.
 */
package com.galnonor.uisdk.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
        // With spacing 10, position 3 gets left 10, right 10 and bottom 10, and position 2 gets
        // only left and bottom, so the gap between columns is 10.
        if (parent.getChildLayoutPosition(view) % 2 != 0) { // 每行的第2个位置
            outRect.right = spacing;
        }
        if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) { // 第1行的所有
            outRect.top = spacing;
        }
    }
}
