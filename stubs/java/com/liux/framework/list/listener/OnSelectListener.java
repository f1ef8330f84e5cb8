// Stand-in for the liux framework OnSelectListener: selection callbacks of MultipleAdapter.
package com.liux.framework.list.listener;

public interface OnSelectListener<T> {
    void onSelectChange(T data, int actionType, boolean isSelected);

    void onSelectComplete();

    void onSelectFailure();
}
