/*
 * Confirm-or-cancel dialog that shows text set through content. The listener gets true for confirm
 * and false for cancel, and then the dialog dismisses. The root view gets no click listener, so
 * this handler runs only for the two buttons.
 */
package com.peltavik.shifu.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseDialog;

public class PromptDialog extends BaseDialog {
    public interface OnCallListener {
        void onConfirm(boolean isConfirm);
    }

    private TextView tv_content;
    private OnCallListener mOnCallListener;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Here the listener hears both outcomes, so cancel is reported as well. With no
                // listener set, either button just dismisses.
                case R.id.tv_cancel:
                    if (mOnCallListener != null) {
                        mOnCallListener.onConfirm(false);
                    }
                    break;
                case R.id.tv_confirm:
                    if (mOnCallListener != null) {
                        mOnCallListener.onConfirm(true);
                    }
                    break;
            }
            dismiss();
        }
    };

    public PromptDialog(@NonNull Context context) {
        super(context);
        View rootView = View.inflate(context, R.layout.dialog_prompt, null);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(mOnClickListener);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(mOnClickListener);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        setContentView(rootView);
    }

    /**
     * Sets the text directly on the view and returns the dialog for chaining.
     */
    public PromptDialog content(String content) {
        tv_content.setText(content);
        return this;
    }

    public PromptDialog listener(OnCallListener mOnCallListener) {
        this.mOnCallListener = mOnCallListener;
        return this;
    }
}
