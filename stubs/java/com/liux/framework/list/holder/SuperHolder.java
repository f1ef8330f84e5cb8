// Stand-in for the liux framework SuperHolder: a RecyclerView.ViewHolder with cached view lookup and
// chainable setters for text, visibility and click listeners (of a child or of the whole row).
package com.liux.framework.list.holder;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class SuperHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public SuperHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public View getItemView() {
        return itemView;
    }

    public SuperHolder setText(@IdRes int id, CharSequence text) {
        this.<TextView>getView(id).setText(text);
        return this;
    }

    public SuperHolder setVisibility(@IdRes int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public SuperHolder setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public SuperHolder setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        if (listener == null) itemView.setClickable(false);
        return this;
    }
}
