/*
 * Stand-in for bilibili Boxing's entry point, written from the app's calls: starts the picker
 * activity with the configured mode and count, and reads the chosen paths back from its result.
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

public class Boxing {
    public static final String EXTRA_MAX = "boxing.max", EXTRA_PATHS = "boxing.paths";
    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> picker) {
        intent = new Intent(context, picker).putExtra(EXTRA_MAX, config.getMaxCount());
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<BaseMedia> getResult(Intent data) {
        List<BaseMedia> out = new ArrayList<>();
        if (data != null && data.getStringArrayListExtra(EXTRA_PATHS) != null) {
            for (String p : data.getStringArrayListExtra(EXTRA_PATHS)) out.add(new BaseMedia(p));
        }
        return out;
    }
}
