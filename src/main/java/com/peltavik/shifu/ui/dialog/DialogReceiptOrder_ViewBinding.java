/*
 * Connects DialogReceiptOrder's annotated fields and click handler to the views under a given
 * root, and undoes that on unbind. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the target. The close and receive views get click listeners
 * that forward to onViewClicked. unbind nulls every field and listener it set, and it may be
 * called only once.
 */
package com.peltavik.shifu.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class DialogReceiptOrder_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null target marks the binding as already released.
   */
  private DialogReceiptOrder target;

  /**
   * Kept so that unbind can remove the click listeners attached here.
   */
  private View ivCloseView;
  private View btReceiveView;

  @UiThread
  public DialogReceiptOrder_ViewBinding(final DialogReceiptOrder target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
      target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'tvServiceAddress'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvEquipmentBrand = Utils.findRequiredViewAsType(source, R.id.tv_equipment_brand, "field 'tvEquipmentBrand'", TextView.class);
    target.tvSelectModel = Utils.findRequiredViewAsType(source, R.id.tv_select_model, "field 'tvSelectModel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
      // bt_receive has no field, only the click handler, so it is looked up without a cast.
      view = Utils.findRequiredView(source, R.id.bt_receive, "method 'onViewClicked'");
    btReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogReceiptOrder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDown = null;
    target.ivClose = null;
    target.tvServiceAddress = null;
    target.tvServiceType = null;
    target.tvEquipmentBrand = null;
    target.tvSelectModel = null;
    target.tvTime = null;
    target.progressBar = null;
    target.llContent = null;
      target.tvOrderPrice = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btReceiveView.setOnClickListener(null);
    btReceiveView = null;
  }
}
