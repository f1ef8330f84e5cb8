/*
 * Fills RunCostActivity's three @BindView fields from the inflated layout and nulls them on
 * unbind. Each lookup throws with the field name if the id is missing or the view has another
 * type. A second unbind throws because target is cleared first.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class RunCostActivity_ViewBinding implements Unbinder {
  private RunCostActivity target;

  @UiThread
  public RunCostActivity_ViewBinding(RunCostActivity target) {
    // Searches the decor view, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunCostActivity_ViewBinding(RunCostActivity target, View source) {
    this.target = target;

    target.moenyEt = Utils.findRequiredViewAsType(source, R.id.moeny_et, "field 'moenyEt'", EditText.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'deleteImage'", ImageView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunCostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moenyEt = null;
    target.deleteImage = null;
    target.btSubmit = null;
  }
}
