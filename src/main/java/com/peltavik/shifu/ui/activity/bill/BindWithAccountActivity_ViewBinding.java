/*
 * Finds the seven views of the account-binding form by id and assigns them to
 * BindWithAccountActivity's fields, and clears those fields again in unbind. Construction fails
 * with an exception if any id is absent from the root view or has the wrong view class. The
 * one-argument constructor takes the window's decor view as root, so the content view must already
 * be set.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class BindWithAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a repeated unbind throw instead of clearing the fields
   * twice.
   */
  private BindWithAccountActivity target;

  @UiThread
  public BindWithAccountActivity_ViewBinding(BindWithAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWithAccountActivity_ViewBinding(BindWithAccountActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    target.btBind = Utils.findRequiredViewAsType(source, R.id.bt_bind, "field 'btBind'", Button.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWithAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.etName = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.btBind = null;
    target.tvTip2 = null;
  }
}
