/*
 * Connects ExtractActivity's nine fields and its click handler to views, and undoes that on
 * unbind. The constructor looks up each view under the given root, failing if one is missing or of
 * the wrong type. It routes clicks on cb_wechat, cb_aliyun, btn_submit and tv_extract to
 * onViewClicked. Those four views are kept in fields so unbind can remove their listeners after
 * clearing every bound field.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class ExtractActivity_ViewBinding implements Unbinder {
  private ExtractActivity target;

  /**
   * Holds btn_submit so unbind can remove its click listener.
   */
  private View view2131230832;

  /**
   * Holds cb_wechat so unbind can remove its click listener.
   */
  private View view2131230851;

  /**
   * Holds cb_aliyun for listener removal in unbind.
   */
  private View view2131230846;

  /**
   * Holds tv_extract for listener removal in unbind.
   */
  private View view2131231341;

  @UiThread
  public ExtractActivity_ViewBinding(ExtractActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractActivity_ViewBinding(final ExtractActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalance2 = Utils.findRequiredViewAsType(source, R.id.tv_balance_2, "field 'tvBalance2'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // This view is both a bound field and a click source, so it is found once, cast to CheckBox
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat' and method 'onViewClicked'");
    target.cbWechat = Utils.castView(view, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    view2131230851 = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked, which
    // can drop a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_aliyun, "field 'cbAliyun' and method 'onViewClicked'");
    target.cbAliyun = Utils.castView(view, R.id.cb_aliyun, "field 'cbAliyun'", CheckBox.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editBalance = Utils.findRequiredViewAsType(source, R.id.edit_balance, "field 'editBalance'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_extract, "field 'tvExtract' and method 'onViewClicked'");
    target.tvExtract = Utils.castView(view, R.id.tv_extract, "field 'tvExtract'", TextView.class);
    view2131231341 = view;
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
    ExtractActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvBalance2 = null;
    target.textView2 = null;
    target.cbWechat = null;
    target.cbAliyun = null;
    target.btnSubmit = null;
    target.editNumber = null;
    target.editBalance = null;
    target.tvExtract = null;

    // Removing the listeners stops the released views from calling back into the activity.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131231341.setOnClickListener(null);
    view2131231341 = null;
  }
}
