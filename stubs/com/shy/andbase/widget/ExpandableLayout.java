// Stand-in for AndBase's ExpandableLayout (com.shy.andbase): a vertical layout that shows or hides its content with an animation.
package com.shy.andbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.AnimationEndRunnable;

public class ExpandableLayout extends LinearLayout {

    public static final int DURATION = 300;

    /**
     * Set while an expand or collapse runs; AnimationEndRunnable clears it.
     */
    public boolean isAnimationRunning = false;

    public boolean isOpened = false;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The content is every child after the first (the first is the always visible header).
     */
    private void setContentVisible(boolean visible) {
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(visible ? VISIBLE : GONE);
            child.setAlpha(visible ? 0f : 1f);
            child.animate().alpha(visible ? 1f : 0f).setDuration(DURATION).start();
        }
    }

    public void show() {
        if (isAnimationRunning || isOpened) {
            return;
        }
        isAnimationRunning = true;
        isOpened = true;
        setContentVisible(true);
        postDelayed(new AnimationEndRunnable(this), DURATION);
    }

    public void hide() {
        if (isAnimationRunning || !isOpened) {
            return;
        }
        isAnimationRunning = true;
        isOpened = false;
        setContentVisible(false);
        postDelayed(new AnimationEndRunnable(this), DURATION);
    }

    public void toggle() {
        if (isOpened) {
            hide();
        } else {
            show();
        }
    }

    public boolean isOpened() {
        return isOpened;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }
}
