/*
 * Connects PersonInfoActivity's view fields and click handling to its layout. The constructor
 * looks up each required view and casts it to its field's type. For each of the nine clickable
 * views it installs a listener that forwards to onViewClicked, and it keeps that view in its own
 * field so unbind can detach the listener later. unbind clears every target field and listener,
 * and it may run only once per binding.
 */
package com.peltavik.shifu.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the binding as already cleared.
   */
  private PersonInfoActivity target;

  /**
   * Each of these holds one clickable view only so that unbind can remove its listener; each is
   * paired with the view assigned to it in the constructor.
   */
  private View view2131230823;

  private View view2131231016;

  private View view2131231288;

  private View view2131231294;

  private View view2131231306;

  private View view2131231311;

  private View view2131231373;

  private View view2131231384;

  private View view2131231385;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Binds against the window's decor view, so setContentView must already have run, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    view2131231016 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not start two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit fields take no listener, so each is looked up and cast in one call and needs no stored
    // view.
    target.etLinkNum = Utils.findRequiredViewAsType(source, R.id.et_link_num, "field 'etLinkNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill1, "field 'tvSkill1' and method 'onViewClicked'");
    target.tvSkill1 = Utils.castView(view, R.id.tv_skill1, "field 'tvSkill1'", TextView.class);
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill2, "field 'tvSkill2' and method 'onViewClicked'");
    target.tvSkill2 = Utils.castView(view, R.id.tv_skill2, "field 'tvSkill2'", TextView.class);
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    view2131231306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addr, "field 'tvAddr' and method 'onViewClicked'");
    target.tvAddr = Utils.castView(view, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAlipay'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131230823 = view;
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
    PersonInfoActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.ivHeader = null;
    target.etLinkNum = null;
    target.tvCity = null;
    target.tvArea = null;
    target.tvSkill1 = null;
    target.tvSkill2 = null;
    target.tvCar = null;
    target.tvAddr = null;
    target.etAlipay = null;
    target.tvProvince = null;

    // Each listener is removed before its stored view reference is dropped.
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231306.setOnClickListener(null);
    view2131231306 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
  }
}
