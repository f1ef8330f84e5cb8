/*
 * Binds MainBillFragment's message icon, tab strip and pager, and routes message-icon taps to
 * onViewClicked. unbind clears the fields and the click listener.
 */
package com.peltavik.shifu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltavik.shifu.R;

public class MainBillFragment_ViewBinding implements Unbinder {
  private MainBillFragment target;

  private View view2131231027;

  @UiThread
  public MainBillFragment_ViewBinding(final MainBillFragment target, View source) {
    this.target = target;

    View view;
    // The icon is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    view2131231027 = view;
    // The debouncing listener absorbs rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tlSelectbar = Utils.findRequiredViewAsType(source, R.id.tl_selectbar, "field 'tlSelectbar'", SlidingTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBillFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsg = null;
    target.tlSelectbar = null;
    target.vpContent = null;

    // The listener is removed so the view no longer holds a reference back to the fragment.
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
  }
}
