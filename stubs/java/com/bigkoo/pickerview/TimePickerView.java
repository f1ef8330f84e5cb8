/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), written from the app's
 * calls: shows the platform date picker dialog (date columns) or time picker dialog (time columns)
 * and hands the chosen moment to the listener.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder b;

    private TimePickerView(Builder b) {
        this.b = b;
    }

    public void show() {
        Calendar c = (Calendar) b.date.clone();
        if (b.type[0]) {
            DatePickerDialog d = new DatePickerDialog(b.context, (view, y, m, day) -> {
                c.set(y, m, day);
                b.listener.onTimeSelect(c.getTime(), view);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            if (b.start != null) d.getDatePicker().setMinDate(b.start.getTimeInMillis() - 1000);
            if (b.end != null) d.getDatePicker().setMaxDate(b.end.getTimeInMillis());
            d.show();
        } else {
            new TimePickerDialog(b.context, (view, h, min) -> {
                c.set(Calendar.HOUR_OF_DAY, h);
                c.set(Calendar.MINUTE, min);
                b.listener.onTimeSelect(c.getTime(), view);
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date = Calendar.getInstance(), start, end;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String y, String m, String d, String h, String min, String s) {
            return this;
        }

        public Builder isCenterLabel(boolean center) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
