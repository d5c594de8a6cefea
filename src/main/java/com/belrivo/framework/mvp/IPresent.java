package com.belrivo.framework.mvp;

/**
 * MVP 中的 Presenter：与 View 绑定和解绑。
 */
public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}
