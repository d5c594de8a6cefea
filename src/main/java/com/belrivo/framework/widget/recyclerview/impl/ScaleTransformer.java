/*
 * Scales each gallery item evenly by 1 − 0.2·|fraction|. The centered item stays full size; an
 * item one item-length or more from the center shrinks to 0.8.
 */
package com.belrivo.framework.widget.recyclerview.impl;

import android.view.View;

import com.belrivo.framework.widget.recyclerview.decoration.GalleryLayoutManager;

/**
 * 中间一项原大，两侧按离中心的距离缩小，最小 0.8 倍
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // For example, a fraction of −0.5 gives 1 − 0.1 = 0.9.
        float scale = 1f - 0.2f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
