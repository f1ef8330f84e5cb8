/*
 * Connects MainHomeFragment's annotated fields and its onViewClicked handler to the views of its
 * layout, and later disconnects them. The constructor looks up each id in the root view and
 * assigns the matching field. For the eight clickable ids it attaches a debouncing listener that
 * forwards to onViewClicked, and keeps those views so unbind can detach the listeners. unbind
 * works once: it clears target first, and any later call throws IllegalStateException.
 */
package com.peltavik.shifu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.liux.framework.banner.BannerView;
import com.peltavik.shifu.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" marker: it is non-null from construction until unbind.
   */
  private MainHomeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other view
   * fields below.
   */
  private View viewIvMsg;

  private View viewIvBanner;

  private View viewLlLocation;

  private View viewLlMenu1;

  private View viewLlMenu2;

  private View viewLlMenu3;

  private View viewLlMenu4;

  private View viewLlNews;

  /**
   * Must run on the UI thread with the fragment's root view as source. Each lookup throws if its
   * id is missing, so the layout must contain every id used here.
   */
  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    viewIvMsg = view;
    // The debouncing listener ignores a click that follows another one too closely, so a quick
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvGrab = Utils.findRequiredViewAsType(source, R.id.tv_grab, "field 'tvGrab'", TextView.class);
    target.tvFinishOrder = Utils.findRequiredViewAsType(source, R.id.tv_finishOrder, "field 'tvFinishOrder'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", BannerView.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    viewIvBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.spContent = Utils.findRequiredViewAsType(source, R.id.sp_content, "field 'spContent'", SpringView.class);
    // These ids have no field and are only wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_1, "method 'onViewClicked'");
    viewLlMenu1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_2, "method 'onViewClicked'");
    viewLlMenu2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_3, "method 'onViewClicked'");
    viewLlMenu3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_4, "method 'onViewClicked'");
    viewLlMenu4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "method 'onViewClicked'");
    viewLlNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a nested or repeated call sees null and throws.
    this.target = null;

    // After this, code that reads the fragment's view fields gets null.
    target.ivMsg = null;
    target.tvLocation = null;
    target.tvGrab = null;
    target.tvFinishOrder = null;
    target.tvFinish = null;
    target.tvRate = null;
    target.vpBanner = null;
    target.ivBanner = null;
    target.rvNews = null;
    target.spContent = null;

    // Detaching the listeners drops the views' references to the fragment.
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewIvBanner.setOnClickListener(null);
    viewIvBanner = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewLlMenu1.setOnClickListener(null);
    viewLlMenu1 = null;
    viewLlMenu2.setOnClickListener(null);
    viewLlMenu2 = null;
    viewLlMenu3.setOnClickListener(null);
    viewLlMenu3 = null;
    viewLlMenu4.setOnClickListener(null);
    viewLlMenu4 = null;
    viewLlNews.setOnClickListener(null);
    viewLlNews = null;
  }
}
