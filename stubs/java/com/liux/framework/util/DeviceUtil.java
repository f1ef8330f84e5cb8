// Stand-in for the liux framework DeviceUtil: the application's label.
package com.liux.framework.util;

import android.content.Context;

public class DeviceUtil {

    public static String getApplicationName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
