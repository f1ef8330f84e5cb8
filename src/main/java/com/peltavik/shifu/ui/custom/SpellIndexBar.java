/*
 * Draws a vertical strip of A to Z plus # and turns touches into letter selections. A touch maps
 * its y position to one of 27 slots, stores it, redraws and tells the listener. The redraw paints
 * that letter bold in the darker blue and shows it in a square popup centred on the root view. A
 * runnable hides the popup 1.5 seconds after each letter change, and dismissing the popup cancels
 * that runnable.
 */
package com.peltavik.shifu.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.liux.framework.util.ScreenUtil;

public class SpellIndexBar extends View {

    public static String[] LETTER = new String[]{"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z", "#"};

    private Paint mPaint = new Paint();
    private Handler mHandler = new Handler();
    /**
     * Index into LETTER, -1 until the first touch and never cleared, so the last letter stays
     * highlighted after the finger lifts.
     */
    private int mSelect = -1;
    private int mInterval = 0;
    private int mSingleHeight = 0;
    private int mDefaultColor = 0;
    private int mSelectedColor = 0;

    private PopupWindow mPopupWindow;
    private TextView mPopupText;

    public SpellIndexBar(Context context) {
        super(context);
        init();
    }

    public SpellIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SpellIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    private void init() {
        mPopupText = new TextView(getContext());
        mPopupText.setBackgroundColor(Color.GRAY);
        mPopupText.setTextColor(Color.WHITE);
        mPopupText.setTextSize(ScreenUtil.dp2px(getContext(), 20));
        mPopupText.setGravity(Gravity.CENTER);
        int size = ScreenUtil.dp2px(getContext(), 80);
        mPopupWindow = new PopupWindow(mPopupText, size, size);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHandler.removeCallbacks(mRunnable);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mInterval = ScreenUtil.dp2px(getContext(), 5);
        // Text size fills each of 27 slots after 26 gaps of 5 dp; e.g. a 1000 px bar with a 10 px
        // gap gives (1000 - 260) / 27 = 27 px.
        mSingleHeight = (bottom - top - (LETTER.length - 1) * mInterval) / LETTER.length;
        mPaint.setTextSize(mSingleHeight);
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(Typeface.SANS_SERIF);
        mDefaultColor = Color.parseColor("#4BBBFF");
        mSelectedColor = Color.parseColor("#208CCD");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Slots here split the full height with no gaps, so the same 1000 px bar gives 37 px
        // slots, with each letter's baseline on its slot's bottom edge.
        int singleHeight = height / LETTER.length;
        for (int indext = 0; indext < LETTER.length; indext++) {
            mPaint.setColor(mDefaultColor);
            mPaint.setFakeBoldText(false);
            if (indext == mSelect) { //选中
                // Every redraw of the selected letter passes through here, so the popup follows
                // drawing.
                onUpdatePopup(LETTER[indext]);
                mPaint.setColor(mSelectedColor);
                mPaint.setFakeBoldText(true);
            }
            float xPos = width / 2 - mPaint.measureText(LETTER[indext]) / 2;
            canvas.drawText(LETTER[indext], xPos, indext * singleHeight + singleHeight,
                    mPaint);
        }
    }

    private void onUpdatePopup(String index) {
        // The same letter keeps its pending hide callback.
        if (index.equals(mPopupText.getText().toString())) {
            return;
        }
        // A new letter cancels the old hide, so the 1500 ms countdown restarts from this change.
        mHandler.removeCallbacks(mRunnable);
        mPopupText.setText(index);
        if (mPopupWindow.isShowing()) {
            // On API level 24 a showing popup is placed again with showAtLocation; other levels
            // call update.
            if (Build.VERSION.SDK_INT == 24) {
                mPopupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
            } else {
                mPopupWindow.update();
            }
        } else {
            mPopupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }
        mHandler.postDelayed(mRunnable, 1500);
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        event.getAction();
        float y = event.getY();
        int oldSelect = mSelect;
        // Truncates the scaled y; e.g. y 500 on a 1000 px bar gives 13.5, so 13, the letter N. A y
        // at or past the bottom gives 27 or more and is rejected below.
        final int index = (int) (y / getHeight() * LETTER.length);
        // Moves within the same slot skip the redraw and the listener call.
        if (oldSelect != index && index >= 0 && index < LETTER.length) {
            mSelect = index;
            invalidate();
            if (mOnSelectIndexListener != null) {
                mOnSelectIndexListener.onSelect(LETTER[index]);
            }
        }
        // Returns true for every action without calling super, so the view's usual touch handling
        // is skipped.
        return true;
    }

    private OnSelectIndexListener mOnSelectIndexListener;

    public void setOnSelectIndexListener(OnSelectIndexListener listener) {
        this.mOnSelectIndexListener = listener;
    }

    public interface OnSelectIndexListener {
        void onSelect(String currIndex);
    }
}
