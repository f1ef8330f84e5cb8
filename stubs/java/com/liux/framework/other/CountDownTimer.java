// Stand-in for the liux framework's CountDownTimer: counts down from the gross time in interval
// steps on the main thread, calling onTick with the time left, then onFinish; reset stops it and
// calls onReset; stop stops it without callbacks.
package com.liux.framework.other;

import android.os.Handler;
import android.os.Looper;

public class CountDownTimer {

    public interface OnTimerListener {
        void onTick(int what, long tick);

        void onFinish(int what);

        void onReset(int what);
    }

    public static class Builder {
        private long gross, interval = 1000;
        private OnTimerListener listener;

        public Builder gross(long gross) {
            this.gross = gross;
            return this;
        }

        public Builder interval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder listener(OnTimerListener listener) {
            this.listener = listener;
            return this;
        }

        public CountDownTimer build() {
            return new CountDownTimer(this);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private final OnTimerListener listener;
    private long gross, left;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                listener.onFinish(0);
                return;
            }
            listener.onTick(0, left);
            left -= interval;
            handler.postDelayed(this, interval);
        }
    };

    private CountDownTimer(Builder b) {
        gross = b.gross;
        interval = b.interval;
        listener = b.listener;
    }

    public void setGrossTime(long gross) {
        this.gross = gross;
    }

    public void start() {
        handler.removeCallbacks(step);
        left = gross;
        step.run();
    }

    public void stop() {
        handler.removeCallbacks(step);
    }

    public void reset() {
        stop();
        listener.onReset(0);
    }
}
