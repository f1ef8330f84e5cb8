// Stand-in for the liux framework CountDownTimer: counts a total time down on the main thread, calling
// onTick every interval with the time left and onFinish at the end; stop() cancels silently, reset()
// cancels and calls onReset. The "what" passed to the listener is always 0.
package com.liux.framework.other;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mGross, mInterval, mEnd;
    private OnTimerListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEnd - SystemClock.elapsedRealtime();
            if (left <= 0) {
                if (mListener != null) mListener.onFinish(0);
                return;
            }
            if (mListener != null) mListener.onTick(0, left);
            mHandler.postDelayed(this, Math.min(mInterval, left));
        }
    };

    private CountDownTimer() {
    }

    public void setGrossTime(long gross) {
        mGross = gross;
    }

    public void start() {
        mHandler.removeCallbacks(mTick);
        mEnd = SystemClock.elapsedRealtime() + mGross;
        mHandler.post(mTick);
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
    }

    public void reset() {
        stop();
        if (mListener != null) mListener.onReset(0);
    }

    public interface OnTimerListener {
        void onTick(int what, long millisUntilFinished);

        void onFinish(int what);

        void onReset(int what);
    }

    public static class Builder {
        private final CountDownTimer mTimer = new CountDownTimer();

        public Builder gross(long gross) {
            mTimer.mGross = gross;
            return this;
        }

        public Builder interval(long interval) {
            mTimer.mInterval = interval;
            return this;
        }

        public Builder listener(OnTimerListener listener) {
            mTimer.mListener = listener;
            return this;
        }

        public CountDownTimer build() {
            return mTimer;
        }
    }
}
