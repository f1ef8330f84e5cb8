/*
 * Wires RegisterActivity's annotated fields and click handler to its layout. The constructor finds
 * each view by id, stores it in the activity and attaches a debounced click listener that forwards
 * to onViewClicked. unbind reverses this by clearing the fields and detaching every listener, and
 * it may run only once per binding.
 */
package com.peltavik.shifu.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.liux.framework.view.SpanRadioGroup;
import com.peltavik.shifu.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * These five fields hold the clickable views, in order the terms link, get-code, next, login
   * link and submit. They are kept only so unbind can detach their listeners.
   */
  private View view2131231313;

  private View view2131230821;

  private View view2131230823;

  private View view2131231355;

  private View view2131230832;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, rather than leaving the field null.
    target.llPage1 = Utils.findRequiredViewAsType(source, R.id.ll_page_1, "field 'llPage1'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", ClearEditText.class);
    // One lookup serves both the btnGetcode field and its click listener, so the view is fetched
    // untyped and cast separately.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
    view2131230821 = view;
    // The debounced listener forwards to onViewClicked, which dispatches on the view's id; the
    // same pattern repeats for the other four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etRepassword = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'etRepassword'", ClearEditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.llPage2 = Utils.findRequiredViewAsType(source, R.id.ll_page_2, "field 'llPage2'", LinearLayout.class);
    target.rgSelector = Utils.findRequiredViewAsType(source, R.id.rg_selector, "field 'rgSelector'", SpanRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_clause, "method 'onViewClicked'");
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131231355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131230832 = view;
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
    RegisterActivity target = this.target;
    // The first call nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPage1 = null;
    target.etPhone = null;
    target.etVerify = null;
    target.btnGetcode = null;
    target.etPassword = null;
    target.etRepassword = null;
    target.cbAgreement = null;
    target.llPage2 = null;
    target.rgSelector = null;

    // Detaching the listeners drops the views' references back to the activity, held through the
    // anonymous listeners.
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
