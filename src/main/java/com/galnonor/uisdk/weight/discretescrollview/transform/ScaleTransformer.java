/*
 * Sets an item's scale from its distance to the centre after placing both pivots. The Builder
 * collects the scales and pivots and works out the scale range in build.
 */
package com.galnonor.uisdk.weight.discretescrollview.transform;

import android.view.View;

/**
 * Scales items by their distance from the centre: maxScale for the centred item down to minScale
 * for an item one place away (and beyond), around the given pivot.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    public Pivot pivotX = Pivot.X.CENTER.create();
    public Pivot pivotY = Pivot.Y.CENTER.create();
    public float minScale = 0.8f;
    /**
     * Scale range above minScale; with the defaults a centred item gets 0.8 + 0.2 = 1.
     */
    public float maxMinDiff = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        pivotX.setOn(item);
        pivotY.setOn(item);
        // Trace with the defaults: position -0.5 gives closeness 0.5 and scale 0.8 + 0.2 * 0.5 =
        // 0.9, while position 1 or beyond gives 0.8.
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + maxMinDiff * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        public ScaleTransformer transformer = new ScaleTransformer();
        public float maxScale = 1f;

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public Builder setMaxScale(float scale) {
            maxScale = scale;
            return this;
        }

        public Builder setPivotX(Pivot.X pivotX) {
            transformer.pivotX = pivotX.create();
            return this;
        }

        public Builder setPivotY(Pivot.Y pivotY) {
            transformer.pivotY = pivotY.create();
            return this;
        }

        public ScaleTransformer build() {
            // The range is computed here, so setMinScale and setMaxScale may be called in any
            // order before build.
            transformer.maxMinDiff = maxScale - transformer.minScale;
            return transformer;
        }
    }
}
