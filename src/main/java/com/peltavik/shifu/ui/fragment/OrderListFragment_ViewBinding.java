/*
 * Binds OrderListFragment's refresh layout, list and default image from the given root by id,
 * failing with an exception when a view is missing or of another type; unbind clears the three
 * fields and forgets the fragment, and a second unbind throws.
 */
package com.peltavik.shifu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // The sp_content view is taken as a SmartRefreshLayout here, so the bound layout must use that
    // type under this id.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sp_content, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvList = null;
    target.ivDefault = null;
  }
}
