/*
 * Connects ExamAnalysisActivity's annotated fields to the views in its layout. The constructor
 * finds each view by id under the given root and stores it on the activity, and unbind clears
 * those fields again. ButterKnife.bind(activity) creates it with the window's decor view as the
 * root, so setContentView must run before that call.
 */
package com.peltavik.shifu.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class ExamAnalysisActivity_ViewBinding implements Unbinder {
  private ExamAnalysisActivity target;

  @UiThread
  public ExamAnalysisActivity_ViewBinding(ExamAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamAnalysisActivity_ViewBinding(ExamAnalysisActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and these fields must stay in step.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamAnalysisActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrade = null;
    target.tvTime = null;
    target.tvNum = null;
    target.rvList = null;
  }
}
