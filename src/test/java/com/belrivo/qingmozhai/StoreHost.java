package com.belrivo.qingmozhai;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test help for the store screens: a host for tab fragments, a finger tap on a list row, started screens. */
public final class StoreHost {

    private StoreHost() {
    }

    /** Shows a tab fragment in a plain activity, as Home's pager shows its current (visible) tab. */
    public static <F extends Fragment> F show(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A finger tap on row pos (for lists whose clicks come from addOnItemTouchListener). */
    public static void tap(RecyclerView list, int pos) {
        TestSupport.idleUntil(() -> list.getLayoutManager().findViewByPosition(pos) != null);
        View row = list.getLayoutManager().findViewByPosition(pos);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A click on row pos (for lists whose adapter has an item click listener). */
    public static void click(RecyclerView list, int pos) {
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** The shown (current page) child fragment of the given class, once there is one. */
    public static <T extends Fragment> T child(Fragment parent, Class<T> cls) {
        Fragment[] found = new Fragment[1];
        TestSupport.idleUntil(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return cls.cast(found[0]);
    }

    /** The list view of a screen part (the recyclerView of the list layouts). */
    public static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    /** The adapter of a list, once it holds count items. */
    public static BaseQuickAdapter<?, ?> items(RecyclerView list, int count) {
        TestSupport.idleUntil(() -> list.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The next screen started, or null; the ones before it are dropped. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
