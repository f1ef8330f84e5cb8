/*
 * Binds the withdrawal screen's empty-state image, list, balance text and container to the
 * activity's fields, and routes the withdrawal button's clicks to onViewClicked. Only the button's
 * view is kept here, because it is the only one that gets a listener to detach. unbind nulls the
 * four fields and removes that listener. It may run only once.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class MyWithdrawalActivity_ViewBinding implements Unbinder {
  private MyWithdrawalActivity target;

  private View btnWithdrawalView;

  @UiThread
  public MyWithdrawalActivity_ViewBinding(MyWithdrawalActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWithdrawalActivity_ViewBinding(final MyWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds and casts the view, and throws if the id is missing or its type does
    // not match.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvEmpty'", ImageView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvTotal'", TextView.class);
    target.mLL = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLL'", LinearLayout.class);
    // The button gets no field, only a debounced click listener that forwards to the activity.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "method 'onViewClicked'");
    btnWithdrawalView = view;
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
    MyWithdrawalActivity target = this.target;
    // The first unbind clears the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEmpty = null;
    target.mRvList = null;
    target.mTvTotal = null;
    target.mLL = null;

    // Detaching the listener drops the view's hold on the anonymous listener that captures the
    // activity.
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
  }
}
