/*
 * Connects PayActivity's three annotated fields to their views and routes clicks on all three to
 * onViewClicked. The constructor finds each id under the source view, casts it, assigns it to the
 * target and keeps its own reference so unbind can remove the listener later. unbind clears those
 * fields and listeners and works only once.
 */
package com.peltavik.shifu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View cbWechatView;
  private View cbAliyunView;
  private View btnSubmitView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The window's decor view is the root that the view ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found. The text names the field and method so that
    // error points at what failed to bind.
    view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat' and method 'onViewClicked'");
    target.cbWechat = Utils.castView(view, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    cbWechatView = view;
    // The debouncing listener filters rapid repeat clicks before it forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_aliyun, "field 'cbAliyun' and method 'onViewClicked'");
    target.cbAliyun = Utils.castView(view, R.id.cb_aliyun, "field 'cbAliyun'", CheckBox.class);
    cbAliyunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    PayActivity target = this.target;
    // target is nulled before anything else, so a second call to unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbWechat = null;
    target.cbAliyun = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous listeners that refer to the activity, so the
    // views no longer point back to it.
    cbWechatView.setOnClickListener(null);
    cbWechatView = null;
    cbAliyunView.setOnClickListener(null);
    cbAliyunView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
