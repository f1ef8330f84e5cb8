/*
 * Gives TeamTwoFragment its RecyclerView from rv_list, throwing when that view is missing or of
 * another type; unbind empties the field.
 */
package com.peltavik.shifu.ui.fragment.mineteam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class TeamTwoFragment_ViewBinding implements Unbinder {
  private TeamTwoFragment target;


  @UiThread
  public TeamTwoFragment_ViewBinding(TeamTwoFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamTwoFragment target = this.target;
    // The target is nulled on the first unbind, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
