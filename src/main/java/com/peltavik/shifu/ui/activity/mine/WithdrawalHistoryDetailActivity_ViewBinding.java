/*
 * Binds the four view fields of WithdrawalHistoryDetailActivity by id and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches a
 * given root. Each lookup fails if the id is missing or the view has the wrong type. unbind nulls
 * the stored target before the fields, so a second call throws IllegalStateException.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavik.shifu.R;

public class WithdrawalHistoryDetailActivity_ViewBinding implements Unbinder {
    private WithdrawalHistoryDetailActivity target;

    @UiThread
    public WithdrawalHistoryDetailActivity_ViewBinding(WithdrawalHistoryDetailActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalHistoryDetailActivity_ViewBinding(WithdrawalHistoryDetailActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvApplyMoney = Utils.findRequiredViewAsType(source, R.id.tv_apply_money, "field 'mTvApplyMoney'", TextView.class);
        target.mTvWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_money, "field 'mTvWithdrawalMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalHistoryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mTvDate = null;
        target.mTvApplyMoney = null;
        target.mTvWithdrawalMoney = null;
    }
}
