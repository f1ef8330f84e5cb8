/*
 * Binds three views of the settings screen to the activity's fields and sends each one's clicks to
 * the same onViewClicked method on the activity. The constructor looks up each view, casts it to
 * the field's declared type, stores it on the target and keeps its own reference so the click
 * listener can be removed later. unbind clears the target's fields and detaches every listener. It
 * may run only once per binding, because the first call clears the target.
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

public class MineSettingActivity_ViewBinding implements Unbinder {
  private MineSettingActivity target;

  private View flPasswordView;
  private View flClearView;
  private View tvLogoutView;

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id, and the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.fl_password, "field 'flPassword' and method 'onViewClicked'");
    target.flPassword = Utils.castView(view, R.id.fl_password, "field 'flPassword'", FrameLayout.class);
    flPasswordView = view;
    // The debouncing listener lets a quick double tap reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same handler, so onViewClicked must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_clear, "field 'flClear' and method 'onViewClicked'");
    target.flClear = Utils.castView(view, R.id.fl_clear, "field 'flClear'", FrameLayout.class);
    flClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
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
    MineSettingActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPassword = null;
    target.flClear = null;
    target.tvLogout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back to the activity.
    flPasswordView.setOnClickListener(null);
    flPasswordView = null;
    flClearView.setOnClickListener(null);
    flClearView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
