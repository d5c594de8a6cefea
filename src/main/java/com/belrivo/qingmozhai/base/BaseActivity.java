/*
 * Subclasses supply the layout id, newP and initData. The base handles binding, the presenter's
 * attach and detach, bus registration and page statistics. On every resume it also shows or hides
 * the listen floating button from FloatActionController and ListenerPageChapter state. onDestroy
 * undoes these steps: bus, presenter, then view binding.
 */
package com.belrivo.qingmozhai.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Unbinder;

import com.belrivo.framework.event.BusProvider;
import com.belrivo.framework.mvp.IPresent;
import com.belrivo.framework.mvp.IView;
import com.belrivo.framework.utils.KnifeKit;
import com.belrivo.framework.utils.UmengManager;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.readveiw.listener.listener.ListenerPageChapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Activity 基类：onCreate 中依次 initSystemBarTint、setContentView(getLayoutId()) 与 bindUI、
 * 注册事件总线（useEventBus）、initData；Presenter 由 newP() 创建，getP() 首次调用时绑定。
 */
public abstract class BaseActivity<P extends IPresent> extends RxAppCompatActivity implements IView<P> {
    /**
     * Same object as this, typed as Activity for toasts.
     */
    protected Activity context;
    private P p;
    /**
     * Set only by bindUI, so it stays null when the layout id is 0 and the subclass does not bind.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Duration tracking is enabled before any page start is reported.
        UmengManager.openActivityDurationTrack();
        this.context = this;
        initSystemBarTint();
        int layoutId = getLayoutId();
        // 返回 0 的子类（如 ToolbarActivity）在 initData 中自己设置内容
        if (layoutId > 0) {
            setContentView(layoutId);
            // Binding runs against the content root, the parent of the layout just set.
            bindUI(getWindow().getDecorView().findViewById(android.R.id.content));
        }
        // useEventBus is read here and again in onDestroy, so it must return the same value both
        // times.
        if (useEventBus()) {
            BusProvider.getEventBus3().register(this);
        }
        initData(savedInstanceState);
    }

    @Override
    public void bindUI(View rootView) {
        unbinder = KnifeKit.bind(this);
    }

    /**
     * 为 true 时由基类注册、注销事件总线；自己注册的页面（如首页）保持 false
     */
    @Override
    public boolean useEventBus() {
        return false;
    }

    public P getP() {
        if (p == null) {
            p = newP();
            // newP may return null for pages without a presenter. getP then returns null, and the
            // next call tries again.
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    /**
     * 初始化系统色彩
     */
    protected void initSystemBarTint() {
    }

    /**
     * 是否显示听书悬浮按钮
     */
    protected boolean isNeedFloatView() {
        return true;
    }

    /**
     * 返回页面统计名称，为 null 时以类名为统计名字
     */
    public String getPageName() {
        return null;
    }

    /**
     * 是否是 fragment 页面（页面统计交给其中的 fragment）
     */
    public boolean isFragmentPage() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fragment pages leave page start and end to their fragments; session resume is still
        // recorded.
        if (!isFragmentPage()) {
            UmengManager.onPageStart(getStatPageName());
        }
        UmengManager.onResume(this);
        // Rechecked on every resume because listening may have started or stopped while another
        // page was in front.
        if (isNeedFloatView()) {
            showFloatView();
        }
    }

    /**
     * 有书在听时在本页右下角显示听书悬浮按钮（DraggableFloatView，状态见 FloatActionController），点击回到听书页
     */
    private void showFloatView() {
        // Found by a fixed id, so at most one float view is added per activity and it is reused on
        // later resumes.
        DraggableFloatView floatView = findViewById(R.id.floating_view_ll_id);
        if (FloatActionController.getInstance().isShown() && ListenerPageChapter.getInstance().getCollBookBean() != null) {
            if (floatView == null) {
                floatView = new DraggableFloatView(this);
                floatView.setId(R.id.floating_view_ll_id);
                int size = getResources().getDimensionPixelSize(R.dimen.listen_float_size);
                // A square of listen_float_size, placed bottom-right with equal right and bottom
                // margins.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
                params.rightMargin = params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.listen_float_margin);
                ((FrameLayout) findViewById(android.R.id.content)).addView(floatView, params);
            }
            // The controller is pointed at this activity's view so playback state shows on the
            // visible page.
            FloatActionController.getInstance().setFloatView(this, floatView);
            if (FloatActionController.getInstance().isPlaying()) {
                floatView.playMusic();
            } else {
                floatView.stopMusic(View.VISIBLE);
            }
        } else if (floatView != null) {
            // Hidden but left in the view tree for reuse on a later resume.
            floatView.stopMusic(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isFragmentPage()) {
            UmengManager.onPageEnd(getStatPageName());
        }
        UmengManager.onPause(this);
    }

    private String getStatPageName() {
        String pageName = getPageName();
        // For example, a null or empty page name gives the fully qualified class name.
        return TextUtils.isEmpty(pageName) ? getClass().getName() : pageName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            BusProvider.getEventBus3().unregister(this);
        }
        // Detached and dropped, so a later getP would create a new presenter.
        if (p != null) {
            p.detachV();
            p = null;
        }
        KnifeKit.unbind(unbinder);
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringResId) {
        showToast(getString(stringResId));
    }

    public void showToastLong(int stringResId) {
        Toast.makeText(context, getString(stringResId), Toast.LENGTH_LONG).show();
    }

    /**
     * 调试用：提示本地数据库的查看地址；本应用未接入调试数据库工具，不做任何事
     */
    public void showDebugDBAddressLogToast(Context context) {
    }
}
