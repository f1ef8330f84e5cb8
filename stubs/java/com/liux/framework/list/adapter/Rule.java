// Stand-in for the liux framework list Rule: one item layout of a MultipleAdapter; doBindData decides
// (for any item, null included) whether this rule shows it, onDataBind fills the inflated row.
package com.liux.framework.list.adapter;

import android.support.annotation.LayoutRes;

import com.liux.framework.list.holder.SuperHolder;

public abstract class Rule<T> {
    final int layout;

    public Rule(@LayoutRes int layout) {
        this.layout = layout;
    }

    public abstract boolean doBindData(Object data);

    public abstract void onDataBind(SuperHolder holder, T data, State state, int position);
}
