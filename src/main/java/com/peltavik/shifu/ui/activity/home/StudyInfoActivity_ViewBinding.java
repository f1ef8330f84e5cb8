/*
 * Assigns the four layout views of StudyInfoActivity by id from a root view and nulls them on
 * unbind. vvVideo is not among them because the activity creates it in code.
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

public class StudyInfoActivity_ViewBinding implements Unbinder {
  private StudyInfoActivity target;

  @UiThread
  public StudyInfoActivity_ViewBinding(StudyInfoActivity target) {
    // The single-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyInfoActivity_ViewBinding(StudyInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDateAuthor = Utils.findRequiredViewAsType(source, R.id.tv_date_author, "field 'tvDateAuthor'", TextView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.wvWebview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'wvWebview'", WebViewCus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyInfoActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDateAuthor = null;
    target.flVideo = null;
    target.wvWebview = null;
  }
}
