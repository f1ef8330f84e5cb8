/*
 * Binds RepasswordActivity's five view fields to its layout and routes clicks on the get-code and
 * submit buttons to onViewClicked through debounced listeners. unbind clears the fields, detaches
 * both listeners and throws if called again.
 */
package com.peltavik.shifu.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;

public class RepasswordActivity_ViewBinding implements Unbinder {
  private RepasswordActivity target;

  /**
   * Holds the get-code button and, in the next field, the submit button, kept only so unbind can
   * detach their listeners.
   */
  private View view2131230821;

  private View view2131230832;

  @UiThread
  public RepasswordActivity_ViewBinding(RepasswordActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepasswordActivity_ViewBinding(final RepasswordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, if the id is missing or the view has the wrong
    // type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", ClearEditText.class);
    // Fetched once for both the btnGetcode field and its listener, then cast.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etRepassword = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'etRepassword'", ClearEditText.class);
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
    RepasswordActivity target = this.target;
    // The first call nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerify = null;
    target.btnGetcode = null;
    target.etPassword = null;
    target.etRepassword = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
