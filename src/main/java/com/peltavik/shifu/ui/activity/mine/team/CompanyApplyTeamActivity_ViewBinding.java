/*
 * Assigns CompanyApplyTeamActivity's list from a root view by id, throwing if it is missing.
 * Unbind clears the stored target and then the field; a second unbind throws.
 */
package com.peltavik.shifu.ui.activity.mine.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class CompanyApplyTeamActivity_ViewBinding implements Unbinder {
  private CompanyApplyTeamActivity target;

  @UiThread
  public CompanyApplyTeamActivity_ViewBinding(CompanyApplyTeamActivity target) {
    // Searches the decor view when no root is given, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyApplyTeamActivity_ViewBinding(CompanyApplyTeamActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyApplyTeamActivity target = this.target;
    // Rejects a repeat unbind once the target is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
