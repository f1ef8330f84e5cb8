/*
 * Stand-in for Boxing's crop option, written from the app's calls; the stand-in picker does not
 * crop, so this only carries the target it is built with.
 */
package com.bilibili.boxing.model.config;

import android.net.Uri;

import java.io.Serializable;

public class BoxingCropOption implements Serializable {
    private final String destUri;

    public BoxingCropOption(Uri destUri) {
        this.destUri = String.valueOf(destUri);
    }
}
