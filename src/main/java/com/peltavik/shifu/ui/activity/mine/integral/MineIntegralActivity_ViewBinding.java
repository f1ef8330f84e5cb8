/*
 * Assigns MineIntegralActivity's list and spring container from a root view by id. Unbind nulls
 * the held target before clearing the two fields, so unbinding more than once throws.
 */
package com.peltavik.shifu.ui.activity.mine.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.peltavik.shifu.R;

/**
 * Binds the points list and its spring container; both lookups are required and throw if either
 * view is missing.
 */
public class MineIntegralActivity_ViewBinding implements Unbinder {
    private MineIntegralActivity target;

    @UiThread
    public MineIntegralActivity_ViewBinding(MineIntegralActivity target) {
        // The decor view is the default root, so the layout must be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineIntegralActivity_ViewBinding(MineIntegralActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The lookup also checks the type, so a view at this id that is not a SpringView fails
        // here.
        target.spContent = Utils.findRequiredViewAsType(source, R.id.sp_content, "field 'spContent'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineIntegralActivity target = this.target;
        // Because the first unbind nulls the target, a second one stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.spContent = null;
    }
}
