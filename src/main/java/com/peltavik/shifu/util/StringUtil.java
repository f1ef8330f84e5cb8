package com.peltavik.shifu.util;

import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtil {
    /**
     * A money amount with two decimals ("12.5" gives "12.50"); text that is no number is returned as is.
     */
    public static String addZroe(String money) {
        try {
            // Locale.US keeps a point as the separator on any device: "3" gives "3.00". null or
            // non-numeric text is returned as it is.
            return String.format(Locale.US, "%.2f", Double.parseDouble(money));
        } catch (Exception e) {
            return money;
        }
    }
}
