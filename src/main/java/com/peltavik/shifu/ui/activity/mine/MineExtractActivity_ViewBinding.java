/*
 * Looks up each view field of MineExtractActivity in the layout, writes it into the activity, and
 * clears those fields again on unbind. ButterKnife.bind(this) in the activity's onCreate creates
 * this binding after setContentView, so the views exist when they are looked up.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltavik.shifu.R;

public class MineExtractActivity_ViewBinding implements Unbinder {
    private MineExtractActivity target;

    @UiThread
    public MineExtractActivity_ViewBinding(MineExtractActivity target) {
        // With only the activity given, views are searched from the window's decor view, so the
        // whole content layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineExtractActivity_ViewBinding(MineExtractActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if its id is missing or the view has
        // another type.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.btWithdrawal = Utils.findRequiredViewAsType(source, R.id.bt_withdrawal, "field 'btWithdrawal'", Button.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sp_content, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineExtractActivity target = this.target;
        // A second unbind is rejected, and target is cleared first so the check holds on any later
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalance = null;
        target.btWithdrawal = null;
        target.smartRefreshLayout = null;
        target.ivDefault = null;
        target.rvList = null;
    }
}
