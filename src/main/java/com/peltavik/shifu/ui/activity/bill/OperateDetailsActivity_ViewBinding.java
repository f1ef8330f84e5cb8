/*
 * Binds OperateDetailsActivity's money label and list by id under a root view, throwing if either
 * view is absent. Unbind clears the stored target first, then both fields, so calling it twice
 * throws.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class OperateDetailsActivity_ViewBinding implements Unbinder {
  private OperateDetailsActivity target;

  @UiThread
  public OperateDetailsActivity_ViewBinding(OperateDetailsActivity target) {
    // With no root given, the window's decor view is searched, so the layout must be inflated
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateDetailsActivity_ViewBinding(OperateDetailsActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OperateDetailsActivity target = this.target;
    // The second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rvList = null;
  }
}
