/*
 * Wires Operate1Activity's form: a radio group, reason and price inputs, a count label, and date
 * and time labels. Date, time, the submit button and the link each get a click listener that calls
 * the activity's single onViewClicked with the clicked view. The four clickable views are kept
 * here so unbind can detach their listeners after clearing the activity's fields.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.liux.framework.view.SpanRadioGroup;
import com.peltavik.shifu.R;

public class Operate1Activity_ViewBinding implements Unbinder {
  private Operate1Activity target;

  /**
   * These view references exist only so unbind can remove the listeners; the submit button and the
   * link have no field on the activity.
   */
  private View viewTvDate;

  private View viewTvTime;

  private View viewBtnSubmit;

  private View viewTvLink;

  @UiThread
  public Operate1Activity_ViewBinding(Operate1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Operate1Activity_ViewBinding(final Operate1Activity target, View source) {
    this.target = target;

    View view;
    target.rgSelettor = Utils.findRequiredViewAsType(source, R.id.rg_selector, "field 'rgSelettor'", SpanRadioGroup.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", ClearEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Date and time are looked up once as plain views, then cast for the field. This lets the same
    // object serve both as the field and as the listener's host.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    // Every click goes through ButterKnife's debouncing listener into onViewClicked, so the
    // activity has to branch on the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", ClearEditText.class);
    // The submit button and the link are bound only for clicks, so no cast and no target field are
    // needed.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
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
    Operate1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSelettor = null;
    target.etReason = null;
    target.tvCount = null;
    target.tvDate = null;
    target.tvTime = null;
    target.mEtPrice = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call back into the activity.
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvLink.setOnClickListener(null);
    viewTvLink = null;
  }
}
