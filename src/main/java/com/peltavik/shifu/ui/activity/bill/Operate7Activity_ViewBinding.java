/*
 * Connects Operate7Activity's views and click handling to its inflated layout. It finds the list
 * and code field by id and assigns them to the activity's fields. It routes taps on the submit
 * button and the phone link to onViewClicked through debouncing listeners. unbind reverses all of
 * this and may run only once.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;

public class Operate7Activity_ViewBinding implements Unbinder {
  private Operate7Activity target;

  private View viewBtnSubmit;

  private View viewTvLink;

  @UiThread
  public Operate7Activity_ViewBinding(Operate7Activity target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Operate7Activity_ViewBinding(final Operate7Activity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or has another type, so a layout change is
    // caught at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "method 'onViewClicked'");
    viewTvLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    Operate7Activity target = this.target;
    // A second unbind fails fast, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.etCode = null;

    // Removes the listeners so the views no longer hold the closures that reference the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvLink.setOnClickListener(null);
    viewTvLink = null;
  }
}
