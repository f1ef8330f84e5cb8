/*
 * Links VerifyActivity's view fields to views found by id under a source view, and sends clicks on
 * the four image views and the submit button to onViewClicked. Each click target is also kept in a
 * field of its own so unbind can remove its listener. unbind nulls the activity's fields and those
 * listeners, and works only once.
 */
package com.peltavik.shifu.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  private View ivHoldView;
  private View ivFrontView;
  private View ivLaterView;
  private View ivLicenseView;
  private View btnSubmitView;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    // Plain fields are looked up and type-checked in one step; a missing id or a view of the wrong
    // class throws, naming the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", ClearEditText.class);
    View view;
    // For views that are both a field and a click target, the view is found once, cast into the
    // field, then remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_hold, "field 'ivHold' and method 'onViewClicked'");
    target.ivHold = Utils.castView(view, R.id.iv_hold, "field 'ivHold'", ImageView.class);
    ivHoldView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so a quick double tap does not open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
    ivFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_later, "field 'ivLater' and method 'onViewClicked'");
    target.ivLater = Utils.castView(view, R.id.iv_later, "field 'ivLater'", ImageView.class);
    ivLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLicense = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'llLicense'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = Utils.castView(view, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSkills = Utils.findRequiredViewAsType(source, R.id.ll_skills, "field 'llSkills'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The submit button has no field on the activity, only a click binding routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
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
    VerifyActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etName = null;
    target.tvNumber = null;
    target.etNumber = null;
    target.ivHold = null;
    target.ivFront = null;
    target.ivLater = null;
    target.llLicense = null;
    target.ivLicense = null;
    target.llSkills = null;
    target.rvList = null;

    // Listeners are removed so the views no longer reference the activity through their click
    // handlers.
    ivHoldView.setOnClickListener(null);
    ivHoldView = null;
    ivFrontView.setOnClickListener(null);
    ivFrontView = null;
    ivLaterView.setOnClickListener(null);
    ivLaterView = null;
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
