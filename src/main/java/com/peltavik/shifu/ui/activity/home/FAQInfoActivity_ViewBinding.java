/*
 * Connects FAQInfoActivity's title and web view fields to its layout and sends taps on the ask
 * button to onViewClicked. The button is kept only as a listener target, not as a field. unbind
 * nulls the two fields, then detaches and drops the stored button view.
 */
package com.peltavik.shifu.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.custom.WebViewCus;

public class FAQInfoActivity_ViewBinding implements Unbinder {
  private FAQInfoActivity target;

  private View btnAskView;

  @UiThread
  public FAQInfoActivity_ViewBinding(FAQInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQInfoActivity_ViewBinding(final FAQInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvWebview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'wvWebview'", WebViewCus.class);
    View view;
    // Throws if the layout lacks btn_ask, since the click handler requires that view.
    view = Utils.findRequiredView(source, R.id.btn_ask, "method 'onViewClicked'");
    btnAskView = view;
    // The debounced listener filters quick repeated taps, so one tap asks for the phone number
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wvWebview = null;

    btnAskView.setOnClickListener(null);
    btnAskView = null;
  }
}
