/*
 * Base fragment built on lazy creation. When the lazy view is created, it inflates the subclass
 * layout, binds views through KnifeKit and then calls initData, and it releases that binding when
 * the lazy destroy runs. Subclasses that return a page name get page start and end events reported
 * on lazy resume and pause.
 */
package com.galsanex.framework.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.Unbinder;

import com.galsanex.framework.kit.KnifeKit;
import com.galsanex.framework.kit.UmengAnalyticsManager;

/**
 * <高质量Fragment基类>
 *
 */
public abstract class UUBaseFragment extends UULazyFragment {

    private Unbinder unbinder;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of 0 or less skips inflation and binding, but initData still runs, so
        // subclasses must cope with having no bound views.
        if (layoutId > 0) {
            setContentView(layoutId);
            View rootView = getRootView();
            bindUI(rootView);
        }
        initData(savedInstanceState);
    }


    public abstract int getLayoutId();

    /**
     * 绑定布局
     */
    public void bindUI(View rootView) {
        unbinder = KnifeKit.bind(this, rootView);
    }

    /**
     * 初始化数据的方法
     *
     * @param savedInstanceState
     */
    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onDestoryLazy() {
        super.onDestoryLazy();
        KnifeKit.unbind(unbinder);
    }



    public void showToast(String msg) {
        Toast.makeText(context, msg,Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringId) {
        String msg = getString(stringId);
        showToast(msg);
    }

    /**
     * Returns null by default, which turns off page reporting.
     */
    public String getPageName() {
        return null;
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            UmengAnalyticsManager.onPageStart(pageName);
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            UmengAnalyticsManager.onPageEnd(pageName);
        }
    }


}
