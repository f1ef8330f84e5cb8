/*
 * Binds the five text fields of MineExtractDetailsActivity to their views by id and sets them back
 * to null on unbind. ButterKnife.bind in the activity's onCreate creates it after setContentView
 * has inflated the layout.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class MineExtractDetailsActivity_ViewBinding implements Unbinder {
    private MineExtractDetailsActivity target;

    @UiThread
    public MineExtractDetailsActivity_ViewBinding(MineExtractDetailsActivity target) {
        // Uses the window's decor view as the search root when no other view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineExtractDetailsActivity_ViewBinding(MineExtractDetailsActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type throws, with the quoted field name in the
        // message.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineExtractDetailsActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null before it clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalance = null;
        target.tvTime = null;
        target.tvType = null;
        target.tvNumber = null;
        target.tvState = null;
    }
}
