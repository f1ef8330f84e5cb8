/*
 * Connects OtherInfoActivity's annotated fields to layout views looked up by id, and sends clicks
 * from the avatar, province, city, area, address and next views to its onViewClicked. Views are
 * found in a source view, which defaults to the window's decor view. The binding keeps each
 * clickable view so that unbind can detach its listener, and unbind also nulls the activity's
 * fields. Calling unbind a second time throws.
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

public class OtherInfoActivity_ViewBinding implements Unbinder {
  /**
   * The target becomes null after unbind, and unbind tests that to detect a repeated call.
   */
  private OtherInfoActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View ivHeaderView;
  private View tvCityView;
  private View tvAreaView;
  private View tvAddrView;
  private View tvProvinceView;
  private View btnNextView;

  @UiThread
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target) {
    // The decor view is the lookup root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherInfoActivity_ViewBinding(final OtherInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not start a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, with no click handler, are found and cast in one step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'etLink'", ClearEditText.class);
    target.etLinkNum = Utils.findRequiredViewAsType(source, R.id.et_link_num, "field 'etLinkNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addr, "field 'tvAddr' and method 'onViewClicked'");
    target.tvAddr = Utils.castView(view, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    tvAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAlipay'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button gets only a click listener, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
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
    OtherInfoActivity target = this.target;
    // A second unbind fails fast instead of reaching the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbind.
    target.ivHeader = null;
    target.tvName = null;
    target.etName = null;
    target.etLink = null;
    target.etLinkNum = null;
    target.tvCity = null;
    target.tvArea = null;
    target.tvAddr = null;
    target.etAlipay = null;
    target.tvProvince = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvAddrView.setOnClickListener(null);
    tvAddrView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
