/*
 * Wires TicklingActivity's text field, list and submit button to views found under a source view,
 * and undoes that wiring in unbind. The one-argument constructor uses the activity window's decor
 * view as the source. The required lookups fail if an id is absent, and unbind throws if it is
 * called a second time.
 */
package com.peltavik.shifu.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class TicklingActivity_ViewBinding implements Unbinder {
    private TicklingActivity target;

    private View view2131230832;

    @UiThread
    public TicklingActivity_ViewBinding(TicklingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TicklingActivity_ViewBinding(final TicklingActivity target, View source) {
        this.target = target;

        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131230832 = view;
        // The debouncing listener drops rapid repeated taps, so one burst of clicks submits once.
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
        TicklingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the already-cleared check.
        this.target = null;

        target.etContent = null;
        target.rvList = null;

        view2131230832.setOnClickListener(null);
        view2131230832 = null;
    }
}
