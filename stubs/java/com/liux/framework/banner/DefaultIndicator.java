// Stand-in for the liux framework DefaultIndicator: a row of dots, one per banner page, each with the
// given drawable as background; the dot of the current page is in the selected state.
package com.liux.framework.banner;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class DefaultIndicator extends LinearLayout {
    private final int mDrawable;

    public DefaultIndicator(Context context, @DrawableRes int drawable) {
        super(context);
        mDrawable = drawable;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    void update(int count, int current) {
        if (getChildCount() != count) {
            removeAllViews();
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                dot.setBackgroundResource(mDrawable);
                LayoutParams lp = new LayoutParams(size, size);
                lp.setMargins(size / 2, size, size / 2, size);
                addView(dot, lp);
            }
        }
        setVisibility(count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count; i++) getChildAt(i).setSelected(i == current);
    }
}
