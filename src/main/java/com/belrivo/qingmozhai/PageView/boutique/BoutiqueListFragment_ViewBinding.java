/*
 * Butter Knife binding for the boutique list fragment. The constructor finds the recycler view and
 * the state controller in the source view and assigns them to the fragment's fields, failing with
 * an exception if either id is missing. Unbind clears both fields and throws if it is called a
 * second time.
 */
package com.belrivo.qingmozhai.PageView.boutique;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivo.framework.view.xstate.CustomXStateController;
import com.belrivo.qingmozhai.R;

public class BoutiqueListFragment_ViewBinding implements Unbinder {
  private BoutiqueListFragment target;

  @UiThread
  public BoutiqueListFragment_ViewBinding(BoutiqueListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mXStateController = Utils.findRequiredViewAsType(source, R.id.xStateController, "field 'mXStateController'", CustomXStateController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoutiqueListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mXStateController = null;
  }
}
