package com.galnonor.uisdk.weight.discretescrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.galnonor.uisdk.weight.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * A carousel: a RecyclerView that shows one item centred with its neighbours peeking at the sides,
 * snaps to one item per fling, and hands every visible item to the item transformer with its
 * distance from the centre (0 centred, -1 / 1 one item to the left / right) whenever it scrolls or
 * lays out.
 */
public class DiscreteScrollView extends RecyclerView {

    public LinearLayoutManager layoutManager;
    public PagerSnapHelper snapHelper = new PagerSnapHelper();
    public DiscreteScrollItemTransformer itemTransformer;
    public int offscreenItems = 0;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        setHasFixedSize(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
        requestLayout();
    }

    /**
     * How many items beyond the visible ones stay laid out on each side (kept ready to scroll in).
     */
    public void setOffscreenItems(int items) {
        offscreenItems = items;
        setItemViewCacheSize(Math.max(2, items * 2));
        layoutManager.setInitialPrefetchItemCount(items * 2 + 1);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformation();
    }

    /**
     * Adapter position of the item nearest to the centre, or NO_POSITION when empty.
     */
    public int getCurrentItem() {
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            return getChildAdapterPosition(snapView);
        }
        return getAdapter() != null && getAdapter().getItemCount() > 0 ? 0 : NO_POSITION;
    }

    /**
     * The view holder showing the given adapter position, or null when it is not laid out.
     */
    @Nullable
    public ViewHolder getViewHolder(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public void scrollToItem(int position) {
        smoothScrollToPosition(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Padding of half the free space around the first item lets the first and the last item
        // sit in the centre too.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
            int free = horizontal ? getWidth() - child.getWidth() : getHeight() - child.getHeight();
            int side = Math.max(0, free / 2);
            int current = horizontal ? getPaddingLeft() : getPaddingTop();
            if (child.getWidth() > 0 && current != side) {
                if (horizontal) {
                    setPadding(side, getPaddingTop(), side, getPaddingBottom());
                } else {
                    setPadding(getPaddingLeft(), side, getPaddingRight(), side);
                }
                return;
            }
        }
        applyItemTransformation();
    }

    public void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            if (size <= 0) {
                continue;
            }
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f
                    : (child.getTop() + child.getBottom()) / 2f;
            float position = (childCenter - center) / size;
            position = Math.max(-1f, Math.min(1f, position));
            itemTransformer.transformItem(child, position);
        }
    }
}
