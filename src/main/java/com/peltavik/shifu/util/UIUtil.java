package com.peltavik.shifu.util;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers for the server's second timestamps, and the tab indicator width.
 */
public class UIUtil {

    /**
     * Formats a timestamp in seconds with the pattern; "" when it is empty or not a number.
     */
    public static String TimeStamp2Date(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) return "";
        try {
            // Seconds times 1000L gives long milliseconds without int overflow. The date is
            // formatted in the device's default time zone.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(Long.parseLong(seconds.trim()) * 1000L);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Weekday of a timestamp in seconds, as 星期一..星期日; "" when it is empty or not a number.
     */
    public static String getWeekOfDate(String seconds) {
        if (TextUtils.isEmpty(seconds)) return "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(seconds.trim()) * 1000L);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 of the string is Sunday.
            return "星期" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Parses a date text with the pattern into epoch milliseconds; 0 when it does not parse.
     */
    public static long getTime(String date, String pattern) {
        try {
            // A fixed Locale.CHINA makes month and day names parse the same whatever the device
            // locale is.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Parses a date text with the pattern into a timestamp in seconds.
     */
    public static String getTimeStamp(String date, String pattern) {
        // Text that does not parse gives 0 ms, so the result is "0". The division drops the
        // milliseconds.
        return String.valueOf(getTime(date, pattern) / 1000L);
    }

    /**
     * Gives every tab equal width with left/right margins (dp), which narrows the indicator under it.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The first child of the TabLayout is the strip that holds the tab views. Without it there
        // is nothing to adjust.
        if (tabs.getChildCount() == 0) return;
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        // dp are converted to px and truncated: 10 dp at density 3 is 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, tabs.getResources().getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip equally. The margins then narrow each tab,
            // and the indicator drawn under it with it.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = left;
            lp.rightMargin = right;
            tab.setLayoutParams(lp);
            tab.invalidate();
        }
    }
}
