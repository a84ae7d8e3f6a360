package com.galnonor.uisdk.weight.discretescrollview.transform;

import android.view.View;

/**
 * Changes an item of a DiscreteScrollView by its distance from the centre: position 0 is the
 * centred item, -1 and 1 an item one place to the left / right (or above / below).
 */
public interface DiscreteScrollItemTransformer {

    void transformItem(View item, float position);
}
