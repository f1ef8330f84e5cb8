/*
 * Binds the order-details activity's list and SpringView fields by id from a source view, throwing
 * if either is missing or of another class, and clears both again in unbind(). The one-argument
 * constructor searches the window's decor view, so the layout must already be set. unbind() may
 * run only once, as a second call finds target null and throws.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.peltavik.shifu.R;

public class MineOrderDetailsActivity_ViewBinding implements Unbinder {
    private MineOrderDetailsActivity target;

    @UiThread
    public MineOrderDetailsActivity_ViewBinding(MineOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineOrderDetailsActivity_ViewBinding(MineOrderDetailsActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.spContent = Utils.findRequiredViewAsType(source, R.id.sp_content, "field 'spContent'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineOrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.spContent = null;
    }
}
