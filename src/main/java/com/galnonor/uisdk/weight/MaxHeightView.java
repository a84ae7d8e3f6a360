/*
 * Frame layout that caps its own height at a maxHeight read from the taoui_maxHeight XML attribute
 * or set in code. onMeasure swaps in an AT_MOST maxHeight spec whenever the cap is tighter than
 * what the parent offers, so children measure against the cap.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ResourceIds;

public class MaxHeightView extends FrameLayout {
    public static final float DEFAULT_HEIGHT = 0;
    public static final float HEIGHT_RATIO = 0.6f;
    /**
     * Cap in pixels. A value of 0 or less means no cap, which is the case for the single-argument
     * constructor because it skips initAttributes.
     */
    public float maxHeight = DEFAULT_HEIGHT;

    public MaxHeightView(Context context) {
        super(context);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads the dimension already converted to pixels and recycles the TypedArray right after the
     * read.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ResourceIds.styleable.taoui_MaxHeightView);
        maxHeight = typedArray.getDimension(ResourceIds.styleable.taoui_MaxHeightView_taoui_maxHeight,
                DEFAULT_HEIGHT);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Excute WRAP_CONTENT for View's width/height -> AT_MOST
        int maxHeightSpec = MeasureSpec.makeMeasureSpec(
                (int) maxHeight,
                MeasureSpec.AT_MOST);
        // When a cap is set and tighter than the parent's limit, the incoming height spec is
        // replaced by AT_MOST maxHeight, so children are measured against the cap.
        if (maxHeight <= 0 || (heightMode != MeasureSpec.UNSPECIFIED && heightSize <= maxHeight)) {
            // Worked cases with maxHeight 600: a parent AT_MOST 1000 or EXACTLY 1000 becomes
            // AT_MOST 600; UNSPECIFIED also becomes AT_MOST 600; a parent EXACTLY 400 is kept as
            // it is.
            maxHeightSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, maxHeightSpec);

    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes onMeasure run again with the new cap.
        requestLayout();
    }
}
