/*
 * Base presenter that reaches its view only through a weak reference. attachV sets the reference,
 * detachV clears it, and subclasses read the view through getV.
 */
package com.belrivo.framework.mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类，只以弱引用持有 View，页面销毁后不会被 Presenter 留住。
 */
public class XPresent<V extends IView> implements IPresent<V> {
    private WeakReference<V> v;

    @Override
    public void attachV(V view) {
        // Calling attachV again replaces the reference without clearing the previous one.
        v = new WeakReference<V>(view);
    }

    @Override
    public void detachV() {
        if (v != null) {
            v.clear();
            v = null;
        }
    }

    /**
     * 解绑后返回 null
     */
    protected V getV() {
        // Can also return null while still attached, once the view has been garbage collected.
        return v == null ? null : v.get();
    }
}
