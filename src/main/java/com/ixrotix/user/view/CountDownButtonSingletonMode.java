/*
 * Holds one process-wide countdown so the remaining seconds outlive any single screen.
 * startCountdown replaces any running timer. Each one-second tick stores the whole seconds left in
 * remainingTime and forwards them to the single listener. Finishing or cancelling sets
 * remainingTime to 0.
 */
package com.ixrotix.user.view;

import android.os.CountDownTimer;
import android.util.Log;

public class CountDownButtonSingletonMode {
    public static CountDownButtonSingletonMode instance;

    public CountDownTimer timer;
    public OnCountDownListener listener;
    public int remainingTime = 0; // remaining time in seconds

    /**
     * Double-checked: the synchronized block is entered only while no instance exists yet.
     */
    public static CountDownButtonSingletonMode getInstance() {
        if (instance == null) {
            synchronized (CountDownButtonSingletonMode.class) {
                if (instance == null) {
                    instance = new CountDownButtonSingletonMode();
                }
            }
        }
        return instance;
    }

    public void cancelCountdown() {
        clearTimer();
        remainingTime = 0;
    }

    public final void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The argument is stored before the old timer is cleared, so getRemainingTime reports the new
     * value at once.
     */
    public void startCountdown(int remainingTime) {
        this.remainingTime = remainingTime;
        clearTimer(); // Clear the existing timer

        timer = new CountDownTimer(remainingTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Truncates toward zero, so 59,400 ms left is stored as 59.
                CountDownButtonSingletonMode.this.remainingTime = (int) (millisUntilFinished / 1000);

                Log.d("CountDownButtonSingleto", "remainingTime: " + CountDownButtonSingletonMode.this.remainingTime);
                if (listener != null) {
                    listener.onTick(CountDownButtonSingletonMode.this.remainingTime); // Notify the listener about the remaining time
                }

            }

            @Override
            public void onFinish() {
                // The countdown has run out, so zero is recorded whether or not a listener is set.
                CountDownButtonSingletonMode.this.remainingTime = 0;
                if (listener != null) {
                    Log.d("CountDownButtonSingleto", "onTick: " + "onFinish");
                    listener.onFinish();
                }
            }
        };

        timer.start();
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        // Replaces any earlier listener, because only one is notified.
        this.listener = listener;
    }

    public interface OnCountDownListener {
        void onTick(int remainingTime);
        void onFinish();
    }
}
