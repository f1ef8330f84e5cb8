/*
 * Assigns StudyActivity's tab bar and pager from a root view by id; either lookup throws if its
 * view is missing or has the wrong type. Unbind nulls the held target first and then both fields,
 * so only the first unbind succeeds.
 */
package com.peltavik.shifu.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

/**
 * Binds StudyActivity's views by id, written by hand in the shape of the generated bindings.
 */
public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    // Uses the activity window's decor view as the root, so the content view has to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    target.tlSelectbar = Utils.findRequiredViewAsType(source, R.id.tl_selectbar, "field 'tlSelectbar'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyActivity target = this.target;
    // The target becomes null after the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSelectbar = null;
    target.vpContent = null;
  }
}
