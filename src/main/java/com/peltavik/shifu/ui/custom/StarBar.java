/*
 * Draws five squares across the view, each as a grey background overlaid by a yellow bar whose
 * width is the share of the mark falling on that square; setStarMark clamps the mark and requests
 * a redraw.
 */
package com.peltavik.shifu.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a mark out of five as five squares, filled up to the mark (fractions fill part of a square).
 */
public class StarBar extends View {
    private float starMark;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(float mark) {
        starMark = Math.max(0, Math.min(5, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight(), gap = size / 4;
        for (int i = 0; i < 5; i++) {
            float left = i * (size + gap);
            paint.setColor(Color.parseColor("#dddddd"));
            canvas.drawRect(left, 0, left + size, size, paint);
            paint.setColor(Color.parseColor("#ffc442"));
            // The fill fraction is starMark - i clamped to 0..1: a mark of 3.4 fills squares 0 to
            // 2 fully, square 3 to 0.4 of its width, and square 4 not at all.
            canvas.drawRect(left, 0, left + size * Math.max(0, Math.min(1, starMark - i)), size, paint);
        }
    }
}
