/*
 * Connects MerchantEntryActivity's six EditText fields and its confirm button for ButterKnife. The
 * constructor finds each view under a root view, by default the window's decor view, and attaches
 * a debouncing listener that calls onViewClicked. unbind nulls the fields, removes the listener,
 * and throws if it is called a second time.
 */
package com.peltavik.shifu.ui.activity.mine.settle_In;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class MerchantEntryActivity_ViewBinding implements Unbinder {
  private MerchantEntryActivity target;

  /**
   * Holds the confirm button so unbind can remove its click listener.
   */
  private View view2131230808;

  @UiThread
  public MerchantEntryActivity_ViewBinding(MerchantEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantEntryActivity_ViewBinding(final MerchantEntryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not an EditText, so a layout mismatch
    // is caught at bind time.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'etContactInformation'", EditText.class);
    target.etBrandManagement = Utils.findRequiredViewAsType(source, R.id.et_brand_management, "field 'etBrandManagement'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.etBusinessScope = Utils.findRequiredViewAsType(source, R.id.et_business_scope, "field 'etBusinessScope'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    view2131230808 = view;
    // The debouncing listener drops clicks that arrive while one is still being handled, which
    // limits double submission from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantEntryActivity target = this.target;
    // The target is cleared on the first unbind, so any later call throws rather than repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.etContactName = null;
    target.etContactInformation = null;
    target.etBrandManagement = null;
    target.etCompanyAddress = null;
    target.etBusinessScope = null;

    // Removing the listener means no click after unbinding can reach an activity whose fields have
    // been nulled.
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
  }
}
