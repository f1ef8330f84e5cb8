// Stand-in for the liux framework list State: the per-item selection state kept by MultipleAdapter
// (state 1 = selected, 0 = not).
package com.liux.framework.list.adapter;

public class State {
    int state;

    public boolean isSelected() {
        return state == 1;
    }
}
