/*
 * Connects FAQListActivity's fields and buttons to the views of its layout and undoes that in
 * unbind. The constructors look up each view by id under a root view and assign etKeyword and
 * rvList. Clicks on both buttons go to onViewClicked through debouncing listeners. The button
 * views are kept so that unbind can remove those listeners later.
 */
package com.peltavik.shifu.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;

public class FAQListActivity_ViewBinding implements Unbinder {
  private FAQListActivity target;

  private View btnCallView;
  private View btnTicklingView;

  @UiThread
  public FAQListActivity_ViewBinding(FAQListActivity target) {
    // Without an explicit root, lookups start at the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQListActivity_ViewBinding(final FAQListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field or method in that error.
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onViewClicked'");
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tickling, "method 'onViewClicked'");
    btnTicklingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQListActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.rvList = null;

    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnTicklingView.setOnClickListener(null);
    btnTicklingView = null;
  }
}
