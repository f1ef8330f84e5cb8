/*
 * Connects BillInfoActivity's annotated fields to views found by id under a root view. It also
 * routes clicks on tv_video and btn_grab to onViewClicked. unbind sets those fields back to null
 * and removes both listeners. One binding serves one unbind call; a second call throws.
 */
package com.peltavik.shifu.ui.activity.grab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class BillInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and that is how a repeated unbind is detected.
   */
  private BillInfoActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields are already null.
   */
  private View tvVideoClickView;

  private View btnGrabClickView;

  @UiThread
  public BillInfoActivity_ViewBinding(BillInfoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillInfoActivity_ViewBinding(final BillInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has the wrong type. The
    // text names the field in that error.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    // Found as a plain View first, so one reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoClickView = view;
    // The debouncing listener ignores rapid repeated clicks, which keeps a fast double tap from
    // reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvRemoteMoney = Utils.findRequiredViewAsType(source, R.id.tv_remote_money, "field 'tvRemoteMoney'", TextView.class);
    target.tvBaseMoney = Utils.findRequiredViewAsType(source, R.id.tv_base_money, "field 'tvBaseMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_grab, "field 'btnGrab' and method 'onViewClicked'");
    target.btnGrab = Utils.castView(view, R.id.btn_grab, "field 'btnGrab'", Button.class);
    btnGrabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.llRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    target.mLLProduct = Utils.findRequiredViewAsType(source, R.id.ll_product_photo, "field 'mLLProduct'", LinearLayout.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillInfoActivity target = this.target;
    // The target is cleared before the fields are reset, so a second unbind call throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvNickname = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.tvDate = null;
    target.tvOperation = null;
    target.tvBrand = null;
    target.tvVideo = null;
    target.tvCount = null;
    target.tvRemoteMoney = null;
    target.tvBaseMoney = null;
    target.btnGrab = null;
    target.rvImg = null;
    target.tvRemarks = null;
    target.llRemarks = null;
    target.mLLProduct = null;
    target.mRvProduct = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so a
    // released view no longer points at it.
    tvVideoClickView.setOnClickListener(null);
    tvVideoClickView = null;
    btnGrabClickView.setOnClickListener(null);
    btnGrabClickView = null;
  }
}
