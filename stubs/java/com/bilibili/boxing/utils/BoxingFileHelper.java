/* Stand-in for Boxing's file helper, written from the app's calls: the app's cache folder for picked or cropped images. */
package com.bilibili.boxing.utils;

import android.content.Context;

public class BoxingFileHelper {
    public static String getCacheDir(Context context) {
        return context.getCacheDir() == null ? null : context.getCacheDir().getAbsolutePath();
    }
}
