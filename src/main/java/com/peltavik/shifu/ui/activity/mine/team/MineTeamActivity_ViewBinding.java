/*
 * Connects MineTeamActivity's ButterKnife fields to views found in the given root view and routes
 * tv_submit clicks to onViewClicked. unbind reverses this by clearing each field and the click
 * listener.
 */
package com.peltavik.shifu.ui.activity.mine.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class MineTeamActivity_ViewBinding implements Unbinder {
  private MineTeamActivity target;

  /**
   * Holds the submit view so unbind can remove the listener set on it.
   */
  private View view2131231390;

  @UiThread
  public MineTeamActivity_ViewBinding(MineTeamActivity target) {
    // The single-argument form looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTeamActivity_ViewBinding(MineTeamActivity target, View source) {
    this.target = target;

    // If a required view is missing or has a different type, findRequiredViewAsType throws an
    // exception that names the field.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231390 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llState1 = Utils.findRequiredViewAsType(source, R.id.ll_state_1, "field 'llState1'", LinearLayout.class);
    target.tlSelectbar = Utils.findRequiredViewAsType(source, R.id.tl_selectbar, "field 'tlSelectbar'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTeamActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.editNumber = null;
    target.tvSubmit = null;
    target.llState1 = null;
    target.tlSelectbar = null;
    target.vpContent = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    view2131231390.setOnClickListener(null);
    view2131231390 = null;
  }
}
