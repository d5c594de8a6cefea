// Stand-in for Azoft CarouselLayoutManager (com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener):
// after each layout pass CarouselLayoutManager asks it how to transform each item, given how many
// item steps the item is from the centre (negative: before it). The app gives the transformation.
package com.azoft.carousellayoutmanager;

import android.view.View;

public abstract class CarouselZoomPostLayoutListener {

    public abstract ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
}
