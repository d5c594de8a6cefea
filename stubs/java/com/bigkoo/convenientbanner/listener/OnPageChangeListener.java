// Stand-in for ConvenientBanner 2.1.x (com.bigkoo.convenientbanner.listener.OnPageChangeListener):
// the banner's scroll events and the index (in the page list) of each newly shown page.
package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
