/*
 * Finds the SpringView, the placeholder image and the list of MineExtractHistoryActivity by id,
 * assigns them to its fields, and sets them back to null on unbind. ButterKnife.bind in the
 * activity's onCreate creates it after the layout is set.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.peltavik.shifu.R;

public class MineExtractHistoryActivity_ViewBinding implements Unbinder {
    private MineExtractHistoryActivity target;

    @UiThread
    public MineExtractHistoryActivity_ViewBinding(MineExtractHistoryActivity target) {
        // Searches from the window's decor view when only the activity is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineExtractHistoryActivity_ViewBinding(MineExtractHistoryActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw, naming the quoted
        // field.
        target.spContent = Utils.findRequiredViewAsType(source, R.id.sp_content, "field 'spContent'", SpringView.class);
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineExtractHistoryActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spContent = null;
        target.ivDefault = null;
        target.rvList = null;
    }
}
