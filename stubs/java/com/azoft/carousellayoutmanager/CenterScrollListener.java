// Stand-in for Azoft CarouselLayoutManager (com.azoft.carousellayoutmanager.CenterScrollListener):
// when a scroll of a CarouselLayoutManager list comes to rest, scrolls on until the nearest item
// is in the centre.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof CarouselLayoutManager) {
            int delta = ((CarouselLayoutManager) recyclerView.getLayoutManager()).getOffsetToNearestCenter();
            if (delta != 0) {
                recyclerView.smoothScrollBy(delta, 0);
            }
        }
    }
}
