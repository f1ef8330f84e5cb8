/*
 * Wires three views of a CityPickActivity into its fields when it is constructed, and clears them
 * again in unbind. The binding keeps the activity in target so unbind knows whose fields to null.
 * Unbind may run only once.
 */
package com.peltavik.shifu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.custom.SpellIndexBar;

public class CityPickActivity_ViewBinding implements Unbinder{
    private CityPickActivity target;

    @UiThread
    public  CityPickActivity_ViewBinding(CityPickActivity activity){
        // Searches the whole window through its decor view, so the activity's content view must
        // already be set when this runs; otherwise the required lookups throw.
        this(activity,activity.getWindow().getDecorView());
    }

    @UiThread
    public CityPickActivity_ViewBinding(CityPickActivity activity,View source){
        this.target = activity;
        activity.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
        activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        activity.sibIndex = Utils.findRequiredViewAsType(source, R.id.sib_index, "field 'sibIndex'", SpellIndexBar.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        CityPickActivity activity = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        activity.etKeyword = null;
        activity.rvList = null;
        activity.sibIndex = null;
    }
}
