package com.belrivo.framework.mvp;

import android.os.Bundle;
import android.view.View;

/**
 * MVP 中的 View：页面（Activity/Fragment）实现它，由 {@link #newP()} 提供自己的 Presenter。
 */
public interface IView<P> {

    void bindUI(View rootView);

    int getLayoutId();

    void initData(Bundle savedInstanceState);

    P newP();

    boolean useEventBus();
}
