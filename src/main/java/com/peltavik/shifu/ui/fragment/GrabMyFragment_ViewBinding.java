/*
 * Binds GrabMyFragment's three views from the inflated layout and clears them again on unbind.
 */
package com.peltavik.shifu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltavik.shifu.R;

public class GrabMyFragment_ViewBinding implements Unbinder {
  private GrabMyFragment target;

  @UiThread
  public GrabMyFragment_ViewBinding(GrabMyFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a null field.
    target.spContent = Utils.findRequiredViewAsType(source, R.id.sp_content, "field 'spContent'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabMyFragment target = this.target;
    // target is cleared after the first unbind, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spContent = null;
    target.rvList = null;
    target.ivDefault = null;
  }
}
