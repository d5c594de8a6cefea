// Stand-in for Azoft CarouselLayoutManager (com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener):
// after each layout pass CarouselLayoutManager asks it how to transform each item, given how many
// item steps the item is from the centre (negative: before it). By default an item shrinks by a
// fifth per step away from the centre (down to two fifths) and keeps its place.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener {

    public ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = Math.max(0.4f, 1 - 0.2f * Math.abs(itemPositionToCenterDiff));
        return new ItemTransformation(scale, scale, 0, 0);
    }
}
