/*
 * Confirm dialog with no data of its own. Tapping ensure calls onGrab on the registered listener,
 * if there is one, and every handled click (cancel, ensure or the root view) then dismisses it.
 * listener is a chained setter that returns the dialog.
 */
package com.peltavik.shifu.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseDialog;

public class GrabDialog extends BaseDialog {
    public interface OnGrabListener {
        void onGrab();
    }

    private OnGrabListener mOnGrabListener;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Cancel and the root view match no action here and only dismiss. With no listener
            // set, ensure also just dismisses.
            switch (view.getId()) {
                case R.id.tv_cancel: {
                    break;
                }
                case R.id.tv_ensure: {
                    if (mOnGrabListener != null) {
                        mOnGrabListener.onGrab();
                    }
                    break;
                }
            }
            dismiss();
        }
    };

    public GrabDialog(@NonNull Context context) {
        super(context);

        View rootView = View.inflate(context, R.layout.dialog_grab, null);
        rootView.setOnClickListener(mOnClickListener);
        setContentView(rootView);

        findViewById(R.id.tv_cancel).setOnClickListener(mOnClickListener);
        findViewById(R.id.tv_ensure).setOnClickListener(mOnClickListener);
    }

    /**
     * Only delegates to BaseDialog.show; nothing is prepared before showing.
     */
    @Override
    public void show() {
        super.show();
    }

    public GrabDialog listener(OnGrabListener listener) {
        mOnGrabListener = listener;
        return this;
    }
}
