// Stand-in for ConvenientBanner 2.1.x (com.bigkoo.convenientbanner.holder.Holder), written from the
// app's callers: the view holder of one banner page. ConvenientBanner calls initView once, right
// after the creator has built the holder (so fields a subclass sets in its constructor are in
// place), then updateUI with the page's data each time the page is shown.
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    private boolean viewInitialized;

    public Holder(View itemView) {
        super(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);

    /** Used by ConvenientBanner: initView on the first call, then updateUI. */
    public final void show(T data) {
        if (!viewInitialized) {
            viewInitialized = true;
            initView(itemView);
        }
        updateUI(data);
    }
}
