/*
 * Process-wide holder of the listen-button state and of the single button currently registered.
 * Each setter stores its flag and then posts a refresh to that button, which picks one of three
 * looks from the two flags on the view's UI thread. The button is held through a weak reference,
 * so registering another page's button replaces the old one, and a page whose view has been
 * discarded is not kept alive by this holder.
 */
package com.belrivo.qingmozhai.base;

import android.app.Activity;
import android.view.View;

import com.belrivo.qingmozhai.greendaot.bean.CollBookBean;
import com.belrivo.qingmozhai.readveiw.listener.listener.ListenerPageChapter;

import java.lang.ref.WeakReference;

/**
 * 听书悬浮按钮的状态：是否显示（有书在听）、是否播放中；由听书服务和阅读页设置，可在任意线程调用。
 * 当前页面的按钮由 setFloatView 登记，正在显示时随状态更新
 */
public class FloatActionController {
    /**
     * volatile, so a write made on a service thread is seen by the runnable that later reads it on
     * the main thread.
     */
    private volatile boolean isShown;
    private volatile boolean isPlaying;
    private WeakReference<DraggableFloatView> mFloatView = new WeakReference<>(null);

    private FloatActionController() {
    }

    /**
     * Lazy holder idiom: the instance is built on the first getInstance call, and class
     * initialization makes that thread-safe without a lock.
     */
    private static class Holder {
        private static final FloatActionController sInstance = new FloatActionController();
    }

    public static FloatActionController getInstance() {
        return Holder.sInstance;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setShown(boolean shown) {
        isShown = shown;
        refreshFloatView();
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
        refreshFloatView();
    }

    /**
     * 登记页面上的悬浮按钮，点击打开正在听的书的听书页
     */
    public void setFloatView(final Activity activity, DraggableFloatView floatView) {
        // Replaces any earlier registration; the click listener keeps the given activity and opens
        // the listener page only when ListenerPageChapter has a current book, passing its play
        // position.
        mFloatView = new WeakReference<>(floatView);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollBookBean bookBean = ListenerPageChapter.getInstance().getCollBookBean();
                if (bookBean != null) {
                    UiKitUtil.startListenerActivity(activity, bookBean, ListenerPageChapter.getInstance().getPlayPosition());
                }
            }
        });
    }

    /**
     * 只更新正在显示的按钮；何时露出由所在页面决定
     */
    private void refreshFloatView() {
        // Nothing to do when no button is registered or the registered one has been collected.
        final DraggableFloatView floatView = mFloatView.get();
        if (floatView == null) {
            return;
        }
        // post moves the update onto the view's UI thread, which is what lets the setters be
        // called from any thread.
        floatView.post(new Runnable() {
            @Override
            public void run() {
                if (floatView.getVisibility() != View.VISIBLE) {
                    return;
                }
                // The flags are read when the runnable runs, not when it is posted, so two quick
                // setter calls both apply the latest state: not shown hides the button with the
                // paused image, shown and playing shows the playing image, and shown but paused
                // keeps the button visible with the paused image.
                if (!isShown) {
                    floatView.stopMusic(View.GONE);
                } else if (isPlaying) {
                    floatView.playMusic();
                } else {
                    floatView.stopMusic(View.VISIBLE);
                }
            }
        });
    }
}
