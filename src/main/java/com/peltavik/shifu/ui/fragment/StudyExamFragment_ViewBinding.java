/*
 * Binds StudyExamFragment's view fields and the panel's start button by id, and undoes those
 * bindings in unbind. The fragment's ButterKnife.bind call creates it, and the Unbinder it returns
 * is released in onDestroyView.
 */
package com.peltavik.shifu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.peltavik.shifu.R;

public class StudyExamFragment_ViewBinding implements Unbinder {
  private StudyExamFragment target;

  /**
   * The button that received the click listener, kept so unbind can detach the listener.
   */
  private View view2131230831;

  @UiThread
  public StudyExamFragment_ViewBinding(final StudyExamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.spContent = Utils.findRequiredViewAsType(source, R.id.sp_content, "field 'spContent'", SpringView.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCheckBox1 = Utils.findRequiredViewAsType(source, R.id.tv_checkbox1, "field 'tvCheckBox1'", TextView.class);
    target.tvCheckBox2 = Utils.findRequiredViewAsType(source, R.id.tv_checkbox2, "field 'tvCheckBox2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
    view2131230831 = view;
    // DebouncingOnClickListener drops a repeat click that arrives immediately after the first, so
    // one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyExamFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spContent = null;
    target.llStart = null;
    target.rvList = null;
    target.tvCheckBox1 = null;
    target.tvCheckBox2 = null;

    view2131230831.setOnClickListener(null);
    view2131230831 = null;
  }
}
