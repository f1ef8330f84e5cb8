// Stand-in for the liux framework ScreenUtil: dp to px, and the status-bar height that a screen
// drawing under a transparent status bar has to pad.
package com.liux.framework.util;

import android.content.Context;
import android.os.Build;

public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getTransparentStatusBarHeight(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
