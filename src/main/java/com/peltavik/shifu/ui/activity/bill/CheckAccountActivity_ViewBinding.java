/*
 * Binds the two icon views and the two clickable rows of the account chooser to
 * CheckAccountActivity's fields by id, throwing if any is missing or of another class, and nulls
 * them in unbind. Click listeners are not set here; the activity attaches them itself.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class CheckAccountActivity_ViewBinding implements Unbinder {
  private CheckAccountActivity target;

  @UiThread
  public CheckAccountActivity_ViewBinding(CheckAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAccountActivity_ViewBinding(CheckAccountActivity target, View source) {
    this.target = target;

    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAccountActivity target = this.target;
    // Only the first unbind succeeds; target is nulled next, so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlipay = null;
    target.rlAlipay = null;
    target.ivWechat = null;
    target.rlWechat = null;
  }
}
