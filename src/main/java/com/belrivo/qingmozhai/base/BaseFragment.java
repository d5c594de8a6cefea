/*
 * isInit records that the content has been created, and isStart records that onStartLazy has
 * already run for the current visible, started stretch. Content is created from onCreateView (when
 * visible, or when child fragments exist) or from setUserVisibleHint(true). onDestroyView resets
 * both flags and the views, so a later onCreateView starts over. The presenter outlives the views
 * and is detached only in onDestroy.
 */
package com.belrivo.qingmozhai.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Unbinder;

import com.belrivo.framework.event.BusProvider;
import com.belrivo.framework.mvp.IPresent;
import com.belrivo.framework.mvp.IView;
import com.belrivo.framework.utils.KnifeKit;
import com.belrivo.framework.utils.UmengManager;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 懒加载的 Fragment 基类：onCreateView 只返回一个空容器，页面第一次对用户可见时才执行
 * onCreateViewLazy（setContentView(getLayoutId())、bindUI、initData）。
 * <pre>
 * onStartLazy：页面可见且已创建时，每次变为可见执行一次（切换到本页、回到前台）
 * onResumeLazy / onPauseLazy：已创建后随 onResume / onPause 执行，第一次创建时也执行 onResumeLazy
 * </pre>
 */
public abstract class BaseFragment<P extends IPresent> extends RxFragment implements IView<P> {
    protected Activity context;
    private LayoutInflater inflater;
    private P p;
    private Unbinder unbinder;
    private FrameLayout mContainer;
    private View mRootView;
    /**
     * Kept from onCreateView for the deferred creation in setUserVisibleHint.
     */
    private Bundle mSavedInstanceState;
    private boolean isInit;
    private boolean isStart;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        mSavedInstanceState = savedInstanceState;
        mContainer = new FrameLayout(inflater.getContext());
        mContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 被 ViewPager 销毁后重建的页面：子 Fragment 恢复时需要其容器，因此立即创建内容
        if (getUserVisibleHint() || !getChildFragmentManager().getFragments().isEmpty()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return mContainer;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. There is nothing to build yet, and onCreateView
        // reads the hint itself.
        if (mContainer == null) {
            return;
        }
        if (isVisibleToUser && !isInit) {
            isInit = true;
            onCreateViewLazy(mSavedInstanceState);
            // An already resumed fragment passed onResume while isInit was false, so onResumeLazy
            // runs here to pair with a later onPauseLazy.
            if (isResumed()) {
                onResumeLazy();
            }
        }
        if (isInit) {
            // isStart keeps onStartLazy to one call per visible stretch. Swiping away resets it,
            // so swiping back fires it again.
            if (isVisibleToUser && !isStart && isResumed()) {
                isStart = true;
                onStartLazy();
            } else if (!isVisibleToUser) {
                isStart = false;
            }
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
            bindUI(getRootView());
        }
        if (useEventBus()) {
            BusProvider.getEventBus3().register(this);
        }
        initData(savedInstanceState);
    }

    public void setContentView(int layoutResID) {
        // Inflating with the container as parent but not attached gives the layout its params.
        // removeAllViews makes a repeated call replace the content.
        mRootView = inflater.inflate(layoutResID, mContainer, false);
        mContainer.removeAllViews();
        mContainer.addView(mRootView);
    }

    /**
     * setContentView 设置的内容 View，onCreateViewLazy 之前为 null
     */
    public View getRootView() {
        return mRootView;
    }

    protected View $(int id) {
        // Valid only after setContentView; before that mRootView is null.
        return mRootView.findViewById(id);
    }

    @Override
    public void bindUI(View rootView) {
        unbinder = KnifeKit.bind(this, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public P getP() {
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop cleared isStart, so returning to the foreground while visible runs onStartLazy
        // again.
        if (isInit && !isStart && getUserVisibleHint()) {
            isStart = true;
            onStartLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStart = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the content exists there is no resume hook; setUserVisibleHint covers that case.
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    public void onStartLazy() {
    }

    public void onResumeLazy() {
        // Statistics are reported only when the page name is non-empty.
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            UmengManager.onPageStart(pageName);
        }
    }

    public void onPauseLazy() {
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            UmengManager.onPageEnd(pageName);
        }
    }

    /**
     * 页面统计名称，为 null 或空时不统计
     */
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked with isInit because registration happens only in onCreateViewLazy.
        if (isInit && useEventBus()) {
            BusProvider.getEventBus3().unregister(this);
        }
        KnifeKit.unbind(unbinder);
        unbinder = null;
        // Reset so a view recreated later goes through lazy creation again.
        isInit = false;
        isStart = false;
        mContainer = null;
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p != null) {
            p.detachV();
            p = null;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringId) {
        showToast(getString(stringId));
    }
}
