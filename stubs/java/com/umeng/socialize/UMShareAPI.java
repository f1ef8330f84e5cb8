/*
 * Stand-in for Umeng's share API: the stand-in share needs no activity results, so this only
 * takes them.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Empty in this stub; Umeng passes the result on to the platform's share callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
