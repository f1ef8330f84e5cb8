/*
 * Stand-in for Umeng's share panel: no share service is reached. open() records the shared page
 * in SHARED and reports it to the listener as shared on the first listed platform.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    /** Every page shared through the stand-in, oldest first. */
    public static final List<UMWeb> SHARED = new ArrayList<>();

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = {};
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        SHARE_MEDIA media = platforms.length > 0 ? platforms[0] : SHARE_MEDIA.WEIXIN;
        SHARED.add(web);
        if (listener == null) return;
        listener.onStart(media);
        activity.runOnUiThread(() -> listener.onResult(media));
    }
}
