/*
 * TabLayout that measures an EXACTLY height spec as AT_MOST of the same size, so the tab bar may
 * come out shorter than the height it was given.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeight = heightMeasureSpec;
        if (MeasureSpec.getMode(heightMeasureSpec)== MeasureSpec.EXACTLY){
            // Only EXACTLY specs are turned into AT_MOST; AT_MOST and UNSPECIFIED specs pass
            // through unchanged.
            newHeight=MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, newHeight);
    }
}
