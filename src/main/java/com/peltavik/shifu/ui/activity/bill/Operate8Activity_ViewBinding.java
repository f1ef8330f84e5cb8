/*
 * Assigns Operate8Activity's star bar and evaluation text from the inflated layout by id. unbind
 * clears both fields and the target, and rejects a second call.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.custom.StarBar;

public class Operate8Activity_ViewBinding implements Unbinder {
  private Operate8Activity target;

  @UiThread
  public Operate8Activity_ViewBinding(Operate8Activity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Operate8Activity_ViewBinding(Operate8Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is the wrong type.
    target.sbStar = Utils.findRequiredViewAsType(source, R.id.sb_star, "field 'sbStar'", StarBar.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Operate8Activity target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbStar = null;
    target.tvEvaluate = null;
  }
}
