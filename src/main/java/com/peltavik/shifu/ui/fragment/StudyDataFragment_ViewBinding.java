/*
 * Looks up the spring container, list and default image in the given root by id and stores them in
 * the fragment, failing with an exception when a view is missing or of another type; unbind nulls
 * the three fields and the target.
 */
package com.peltavik.shifu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import com.liaoinstan.springview.widget.SpringView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

/**
 * Binds StudyDataFragment's views by id, written by hand in the shape of the generated bindings.
 */
public class StudyDataFragment_ViewBinding implements Unbinder {
  private StudyDataFragment target;

  @UiThread
  public StudyDataFragment_ViewBinding(StudyDataFragment target, View source) {
    this.target = target;

    // Here sp_content must be a SpringView, so the layout being bound decides which refresh widget
    // the id names.
    target.spContent = Utils.findRequiredViewAsType(source, R.id.sp_content, "field 'spContent'", SpringView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spContent = null;
    target.rvList = null;
    target.ivDefault = null;
  }
}
