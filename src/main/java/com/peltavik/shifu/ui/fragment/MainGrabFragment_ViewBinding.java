/*
 * Fills MainGrabFragment's three view fields from the given root by id, each lookup failing with
 * an exception when the view is missing or of another type; unbind sets them back to null.
 */
package com.peltavik.shifu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltavik.shifu.R;

/**
 * Binds the work switch, tab bar and pager of MainGrabFragment.
 */
public class MainGrabFragment_ViewBinding implements Unbinder {
  private MainGrabFragment target;

  @UiThread
  public MainGrabFragment_ViewBinding(MainGrabFragment target, View source) {
    // Kept so that unbind knows which fragment to clear.
    this.target = target;

    target.cbWork = Utils.findRequiredViewAsType(source, R.id.cb_work, "field 'cbWork'", CheckBox.class);
    target.tlSelectbar = Utils.findRequiredViewAsType(source, R.id.tl_selectbar, "field 'tlSelectbar'", SlidingTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGrabFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbWork = null;
    target.tlSelectbar = null;
    target.vpContent = null;
  }
}
