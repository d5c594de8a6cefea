package com.belrivo.qingmozhai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * ButterKnife's click debounce re-enables clicks by a post to the main looper, which Robolectric drops when it
 * resets the looper between tests: one click at the end of a test would silence every click of later tests.
 * In tests a click goes straight to the bound method.
 */
@Implements(DebouncingOnClickListener.class)
public class ShadowDebouncingOnClickListener {
    @RealObject
    private DebouncingOnClickListener real;

    @Implementation
    public void onClick(View v) {
        real.doClick(v);
    }
}
