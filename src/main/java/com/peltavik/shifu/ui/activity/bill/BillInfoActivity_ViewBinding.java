/*
 * Looks up each view of the bill detail screen by id from a root view and stores it into the
 * matching field of BillInfoActivity, and routes clicks on the cancel and link text views to the
 * activity's onViewClicked. The one-argument constructor uses the window's decor view as that
 * root, so it must run after the activity's content view is set. unbind reverses the work: it
 * nulls every field it filled and detaches both click listeners, and the binding cannot be reused
 * afterwards.
 */
package com.peltavik.shifu.ui.activity.bill;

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

public class BillInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private BillInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener from the cancel view.
   */
  private View tvCancelView;

  private View tvLinkView;

  @UiThread
  public BillInfoActivity_ViewBinding(BillInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillInfoActivity_ViewBinding(final BillInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up untyped first so the same view can be both stored as a TextView and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, then forwards the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rv_list1, "field 'rvList1'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rvList2'", RecyclerView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    // Same pattern as the cancel view: both views share one onViewClicked handler on the activity.
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'mTvLink' and method 'onViewClicked'");
    target.mTvLink = Utils.castView(view, R.id.tv_link, "field 'mTvLink'", TextView.class);
    tvLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLLProduct = Utils.findRequiredViewAsType(source, R.id.ll_product_photo, "field 'mLLProduct'", LinearLayout.class);
    target.mLLEnv = Utils.findRequiredViewAsType(source, R.id.ll_env_photo, "field 'mLLEnv'", LinearLayout.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mRvEnv = Utils.findRequiredViewAsType(source, R.id.rv_env, "field 'mRvEnv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillInfoActivity target = this.target;
    // A second call fails here rather than further down, since the saved views were already nulled
    // by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llState = null;
    target.ivHeader = null;
    target.tvTitle = null;
    target.tvCancel = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvAddr = null;
    target.tvPhone = null;
    target.tvOperation = null;
    target.tvBrand = null;
    target.tvVideo = null;
    target.tvCount = null;
    target.tvNumber = null;
    target.tvMoney = null;
    target.rvList1 = null;
    target.rvList2 = null;
    target.tvRemarks = null;
    target.rvImg = null;
    target.llRemarks = null;
    target.mTvLink = null;
    target.mLLProduct = null;
    target.mLLEnv = null;
    target.mRvProduct = null;
    target.mRvEnv = null;

    // Listeners are cleared so the views no longer hold the activity through the anonymous
    // classes.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvLinkView.setOnClickListener(null);
    tvLinkView = null;
  }
}
