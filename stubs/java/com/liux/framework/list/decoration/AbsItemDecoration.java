// Stand-in for the liux framework AbsItemDecoration: base of the list decorations; ColorDecoration
// holds the offsets around one item (px) and the colour they are painted in.
package com.liux.framework.list.decoration;

import android.support.v7.widget.RecyclerView;

public abstract class AbsItemDecoration extends RecyclerView.ItemDecoration {

    public static class ColorDecoration {
        public int color, left, top, right, bottom;
    }
}
