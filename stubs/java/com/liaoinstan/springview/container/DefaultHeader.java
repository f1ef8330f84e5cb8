/*
 * Stand-in for SpringView's default header: the stand-in SpringView draws no header, so this only
 * carries the context it is built with.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultHeader {
    public DefaultHeader(Context context) {
    }
}
