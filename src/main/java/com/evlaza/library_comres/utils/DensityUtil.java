package com.evlaza.library_comres.utils;

import android.content.Context;

/**
 * dp/px conversion with the density of the given context.
 */
public class DensityUtil {

    public final float density;

    public DensityUtil(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public int dip2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }
}
