// Stand-in for the liux framework ColorItemDecoration: asks drawColorDecoration for each item's
// offsets (a fresh ColorDecoration per item), applies them and paints the offset areas in its colour.
package com.liux.framework.list.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ColorItemDecoration extends AbsItemDecoration {
    private final Paint mPaint = new Paint();

    public abstract void drawColorDecoration(int position, AbsItemDecoration.ColorDecoration decoration);

    private ColorDecoration decorationOf(View view, RecyclerView parent) {
        ColorDecoration decoration = new ColorDecoration();
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION) drawColorDecoration(position, decoration);
        return decoration;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ColorDecoration d = decorationOf(view, parent);
        outRect.set(d.left, d.top, d.right, d.bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ColorDecoration d = decorationOf(child, parent);
            if (d.color == 0) continue;
            mPaint.setColor(d.color);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            c.drawRect(l - d.left, t - d.top, r + d.right, t, mPaint);
            c.drawRect(l - d.left, b, r + d.right, b + d.bottom, mPaint);
            c.drawRect(l - d.left, t, l, b, mPaint);
            c.drawRect(r, t, r + d.right, b, mPaint);
        }
    }
}
