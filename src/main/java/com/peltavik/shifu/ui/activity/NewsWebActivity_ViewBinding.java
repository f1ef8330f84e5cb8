/*
 * Finds the activity's WebView under a root view and stores it in the target's field. Unbinding
 * nulls the stored target before clearing the field, so any later unbind throws.
 */
package com.peltavik.shifu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.webkit.WebView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

/**
 * Binds NewsWebActivity's views by id, written by hand in the shape of the generated bindings.
 */
public class NewsWebActivity_ViewBinding implements Unbinder {
  private NewsWebActivity target;

  @UiThread
  public NewsWebActivity_ViewBinding(NewsWebActivity target) {
    // The one-argument form uses the window's decor view as the root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsWebActivity_ViewBinding(NewsWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsWebActivity target = this.target;
    // Guards against a second unbind, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
