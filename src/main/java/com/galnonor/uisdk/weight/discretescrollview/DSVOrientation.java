/*
 * Maps each carousel direction to the RecyclerView orientation constant that
 * DiscreteScrollView.setOrientation gives its layout manager.
 */
package com.galnonor.uisdk.weight.discretescrollview;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll direction of a DiscreteScrollView.
 */
public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL);

    public final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
