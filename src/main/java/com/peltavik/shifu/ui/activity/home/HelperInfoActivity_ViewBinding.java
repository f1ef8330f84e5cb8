/*
 * Looks up the title, date and author line, video frame and web view in a HelperInfoActivity's
 * view tree and stores them in its fields. unbind sets those fields back to null, so binding must
 * come first and unbind may run only once.
 */
package com.peltavik.shifu.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.custom.WebViewCus;

public class HelperInfoActivity_ViewBinding implements Unbinder {
  private HelperInfoActivity target;

  @UiThread
  public HelperInfoActivity_ViewBinding(HelperInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperInfoActivity_ViewBinding(HelperInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDateAuthor = Utils.findRequiredViewAsType(source, R.id.tv_date_author, "field 'tvDateAuthor'", TextView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.wvWebview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'wvWebview'", WebViewCus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDateAuthor = null;
    target.flVideo = null;
    target.wvWebview = null;
  }
}
