/* Stand-in for Boxing's crop option, written from the app's calls: holds the crop target; the stand-in picker does not crop. */
package com.bilibili.boxing.model.config;

import android.net.Uri;

public class BoxingCropOption {
    private final Uri destination;

    public BoxingCropOption(Uri destination) {
        this.destination = destination;
    }
}
