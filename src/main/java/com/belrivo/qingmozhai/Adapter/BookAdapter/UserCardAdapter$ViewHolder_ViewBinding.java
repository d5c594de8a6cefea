/*
 * Fills the six view fields of UserCardAdapter.ViewHolder from a card row and clears them again.
 * The constructor looks up each id in source and casts it to the field's type. unbind drops the
 * holder reference and nulls every field, and it may run only once.
 */
package com.belrivo.qingmozhai.Adapter.BookAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivo.qingmozhai.R;

public class UserCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCardAdapter.ViewHolder target;

  @UiThread
  public UserCardAdapter$ViewHolder_ViewBinding(UserCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // naming the field in its message.
    target.cardBackground = Utils.findRequiredViewAsType(source, R.id.card_bg, "field 'cardBackground'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.card_title_view, "field 'titleView'", TextView.class);
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.card_title_sub, "field 'titleSub'", TextView.class);
    target.titleDesc = Utils.findRequiredViewAsType(source, R.id.card_title_desc, "field 'titleDesc'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.card_time_view, "field 'timeView'", TextView.class);
    target.userBtn = Utils.findRequiredViewAsType(source, R.id.card_user_bt, "field 'userBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCardAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBackground = null;
    target.titleView = null;
    target.titleSub = null;
    target.titleDesc = null;
    target.timeView = null;
    target.userBtn = null;
  }
}
