/*
 * Connects MineIncomeActivity's view fields and click handler to views found under a root view,
 * and undoes that in unbind. The constructor looks up each required view by id and assigns the
 * activity's fields. It also attaches a DebouncingOnClickListener to four frames, and each
 * listener forwards to onViewClicked. The clickable views are kept in fields so unbind can detach
 * their listeners later. unbind clears everything and may run only once.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class MineIncomeActivity_ViewBinding implements Unbinder {
  private MineIncomeActivity target;

  private View writeOffDetailsView;

  private View runningFeeDetailsView;

  private View chargebackDetailsView;

  private View flIncomeDetailsView;

  @UiThread
  public MineIncomeActivity_ViewBinding(MineIncomeActivity target) {
    // Searches from the window's decor view, so this must run after setContentView has installed
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineIncomeActivity_ViewBinding(final MineIncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so layout
    // and fields must match.
    target.tvWriteOffNum = Utils.findRequiredViewAsType(source, R.id.tv_write_off_num, "field 'tvWriteOffNum'", TextView.class);
    target.tvChargebackNum = Utils.findRequiredViewAsType(source, R.id.tv_chargeback_num, "field 'tvChargebackNum'", TextView.class);
    target.tvRunningFeeNum = Utils.findRequiredViewAsType(source, R.id.tv_running_fee_num, "field 'tvRunningFeeNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // This frame is both a field and a click target, so it is found once, cast and stored, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.fl_income_details, "field 'flIncomeDetails' and method 'onViewClicked'");
    target.flIncomeDetails = Utils.castView(view, R.id.fl_income_details, "field 'flIncomeDetails'", FrameLayout.class);
    flIncomeDetailsView = view;
    // The debouncing listener suppresses rapid repeated taps, so double taps do not launch two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The three detail frames have no activity field, only a listener and a stored reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.fl_write_off_details, "method 'onViewClicked'");
    writeOffDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_chargeback_details, "method 'onViewClicked'");
    chargebackDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_running_fee_details, "method 'onViewClicked'");
    runningFeeDetailsView = view;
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
    MineIncomeActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw, instead of nulling the fields twice.
    this.target = null;

    target.tvWriteOffNum = null;
    target.tvChargebackNum = null;
    target.tvRunningFeeNum = null;
    target.tvTotal = null;
    target.tvBalance = null;
    target.flIncomeDetails = null;
    target.tvNum = null;

    // Detaching listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it.
    flIncomeDetailsView.setOnClickListener(null);
    flIncomeDetailsView = null;
    writeOffDetailsView.setOnClickListener(null);
    writeOffDetailsView = null;
    chargebackDetailsView.setOnClickListener(null);
    chargebackDetailsView = null;
    runningFeeDetailsView.setOnClickListener(null);
    runningFeeDetailsView = null;
  }
}
