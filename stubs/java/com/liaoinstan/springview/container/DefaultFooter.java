/*
 * Stand-in for SpringView's default footer: the stand-in SpringView draws no footer, so this only
 * carries the context it is built with.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter {
    public DefaultFooter(Context context) {
    }
}
