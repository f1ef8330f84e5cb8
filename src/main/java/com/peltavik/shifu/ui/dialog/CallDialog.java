/*
 * Shows a phone number in a confirm dialog and, when the ensure button is tapped, passes that
 * number to the registered listener. number and listener are chained setters that return the
 * dialog. number has to be called before the user confirms, because the click handler reports
 * mNumber as it was stored at that moment. Every handled click, whether cancel, ensure or a tap on
 * the root view, ends by dismissing the dialog.
 */
package com.peltavik.shifu.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseDialog;

public class CallDialog extends BaseDialog {
    public interface OnCallListener {
        void onCall(String number);
    }

    private TextView tvNumber;

    private String mNumber;
    private OnCallListener mOnCallListener;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Cancel and the root view match no action here and only dismiss, so the listener is
            // not called for them.
            switch (view.getId()) {
                case R.id.tv_cancel: {
                    break;
                }
                case R.id.tv_ensure: {
                    if (mOnCallListener != null) {
                        mOnCallListener.onCall(mNumber);
                    }
                    break;
                }
            }
            dismiss();
        }
    };

    public CallDialog(@NonNull Context context) {
        super(context);

        View rootView = View.inflate(context, R.layout.dialog_call, null);
        rootView.setOnClickListener(mOnClickListener);
        setContentView(rootView);

        tvNumber = (TextView) findViewById(R.id.tv_number);

        findViewById(R.id.tv_cancel).setOnClickListener(mOnClickListener);
        findViewById(R.id.tv_ensure).setOnClickListener(mOnClickListener);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Sets the shown text and the value later passed to onCall together, so what the user sees is
     * what gets reported.
     */
    public CallDialog number(String number) {
        tvNumber.setText(number);
        mNumber = number;
        return this;
    }

    public CallDialog listener(OnCallListener listener) {
        mOnCallListener = listener;
        return this;
    }
}
