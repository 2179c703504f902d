/*
 * Counts up from startTime and shows the elapsed time as HH:MM:SS, refreshing about once a second.
 * updateRunnable reposts itself on handler while isPaused is false, so isPaused, startTime and the
 * handler queue are shared state. start and stop flip the flag and add or remove the runnable, and
 * detaching from the window stops it. Counting begins at construction and is measured from
 * construction time until setStartTime replaces startTime.
 */
package com.ixrotix.user.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixrotix.user.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AutoIncrementTimerView extends AppCompatTextView {
    public Handler handler = new Handler();
    public boolean isPaused = false;
    public long startTime = System.currentTimeMillis();

    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPaused) {
                updateDisplay();
                // Reposting this same runnable keeps one repeating chain, which stop and
                // onDetachedFromWindow end by removing it from the queue.
                handler.postDelayed(this, getUpdateInterval());
            }
        }
    };


    public AutoIncrementTimerView(Context context){
        this(context,null);
    }

    public AutoIncrementTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AutoIncrementTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler.post(updateRunnable);

        new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    }

    //The Activity(or Fragment) that contains this TextView might be destroyed, so we need to stop the timer
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        isPaused = true;
        // Removing the queued runnable as well as setting the flag keeps a pending tick from
        // running after detachment.
        handler.removeCallbacks(updateRunnable);
    }



    public void setStartTime(String timeString_yMdhms){

        try {
            TimeUtil.convertStringToTimestamp(timeString_yMdhms);

            SimpleDateFormat timestampDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            // Parsed in the default time zone; on a ParseException startTime keeps its previous
            // value.
            Date startDate = timestampDateFormat.parse(timeString_yMdhms);
            if (startDate != null) {
                startTime = startDate.getTime();
                updateDisplay();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    private long getUpdateInterval() {
        return isPaused ? 0 : 1000;
    }


    public void start() {
        // Guarded so a second start while running does not post another chain and double the tick
        // rate.
        if (!isRunning()) {
            isPaused = false;
            handler.post(updateRunnable);
        }
    }

    public boolean isRunning() {
        return !isPaused;
    }

    public void stop() {
        if (isRunning()) {
            isPaused = true;
            handler.removeCallbacks(updateRunnable);
        }
    }

    public final void updateDisplay() {

        long currentTime = System.currentTimeMillis();
        long timeDifference = currentTime - startTime;
        // Rounds to the nearest second and clamps a future startTime to zero; for example
        // 3,725,400 ms gives 3725 s, which splits into 1 h, 2 min and 5 s and shows "01:02:05".
        int secondsDifference = (int) Math.round(timeDifference / 1000.0);
        if (secondsDifference < 0) {

            secondsDifference = 0;

        }
        int s, m, h;
        s = secondsDifference % 60;
        m = (secondsDifference / 60) % 60;
        // Hours are not wrapped, so 100 hours or more prints with three or more digits.
        h = (secondsDifference / 60 / 60);
        String formattedTime = String.format("%02d:%02d:%02d", h,m,s);

        int finalS = s;
        // Posted to the view's queue so setText and the listener run on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                setText(formattedTime);
                // Fires only when the seconds field is 0, 5, ... 55, so about every fifth tick.
                if (timerUpdateListenerSecond != null && finalS % 5 == 0) {

                    timerUpdateListenerSecond.timerUpdateSecond(formattedTime);

                }
            }
        });
    }


    public OnTimerUpdateListenerSecond timerUpdateListenerSecond;


    public void setOnTimerUpdateListenerSecond(OnTimerUpdateListenerSecond listenerMinute) {
        timerUpdateListenerSecond = listenerMinute;
    }


    public interface OnTimerUpdateListenerSecond {
        void timerUpdateSecond(String currentTime);
    }

}
