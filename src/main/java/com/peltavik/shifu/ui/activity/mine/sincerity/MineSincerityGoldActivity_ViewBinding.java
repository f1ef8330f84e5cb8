/*
 * Connects MineSincerityGoldActivity's five TextViews and the submit click for ButterKnife. The
 * constructor finds each view under a root view, by default the window's decor view, stores it in
 * the activity's fields, and attaches a debouncing listener that passes the clicked view to
 * onViewClicked. unbind nulls the fields and removes the listener, and it can run only once.
 */
package com.peltavik.shifu.ui.activity.mine.sincerity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class MineSincerityGoldActivity_ViewBinding implements Unbinder {
  private MineSincerityGoldActivity target;

  /**
   * Holds the submit view so unbind can remove its listener after the field on the activity has
   * been cleared.
   */
  private View view2131231390;

  @UiThread
  public MineSincerityGoldActivity_ViewBinding(MineSincerityGoldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSincerityGoldActivity_ViewBinding(final MineSincerityGoldActivity target, View source) {
    this.target = target;

    View view;
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // tv_submit is both a field and the click target, so it is looked up once as a View and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSincerityGoldActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeam = null;
    target.tvTime = null;
    target.tvGold = null;
    target.tvState = null;
    target.tvSubmit = null;

    view2131231390.setOnClickListener(null);
    view2131231390 = null;
  }
}
