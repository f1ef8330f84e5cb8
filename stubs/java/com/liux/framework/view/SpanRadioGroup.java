// Stand-in for the liux framework's SpanRadioGroup (a radio group whose buttons may sit in nested
// layouts): a plain RadioGroup; the app only reads getCheckedRadioButtonId.
package com.liux.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SpanRadioGroup extends RadioGroup {
    public SpanRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
