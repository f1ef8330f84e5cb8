/*
 * Binds GuideActivity's pager, dot container and button into its fields, and nulls them again in
 * unbind. target links the two steps, and unbind may run only once.
 */
package com.peltavik.shifu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class GuideActivity_ViewBinding implements Unbinder {

    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity activity) {
       // Looks views up from the window's decor view, so the content view must already be set or
       // the required lookups throw.
       this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View view) {
        this.target = target;

        target.viewpage = Utils.findRequiredViewAsType(view, R.id.viewpage, "field 'viewpage'", ViewPager.class);
        target.llPoint = Utils.findRequiredViewAsType(view, R.id.llPoint, "field 'llPoint'", LinearLayout.class);
        target.guideBt = Utils.findRequiredViewAsType(view, R.id.guideBt, "field 'guideBt'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target=this.target;
        // Throws on a repeated unbind, because target was nulled by the first call.
        if (target==null) throw new IllegalStateException("Bindings already cleared.");

        this.target=null;

        target.viewpage=null;
        target.llPoint=null;
        target.guideBt=null;
    }
}
