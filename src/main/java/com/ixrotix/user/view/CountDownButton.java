/*
 * Turns a button into a resend countdown. onStart runs a CountDownTimer that ticks every second,
 * shows the remaining seconds through the hint format and disables clicks. When the timer
 * finishes, it restores the reset label and clickability. The duration defaults to 90 seconds, and
 * the hint defaults to a format with one %d.
 */
package com.ixrotix.user.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ixrotix.user.R;

public class CountDownButton extends AppCompatButton {


    public int type;

    public int second;
    public String hint;
    /**
     * Built lazily on the first onStart and reused afterwards, so setCountdownTime after that call
     * does not change the duration.
     */
    public CountDownTimer timer;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hint = "%d秒后重新获取";
        second = 90;
        this.getText().toString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type){
        this.type = type;
    }

    public void setCountdownTime(int second){
        this.second = second;
    }

    public void setHintText(String hint){
        this.hint = hint;
    }


    final void setHintCount(int count) {
        String tipText = String.format(hint, count);
        // A count of 0 shows the reset label instead of the formatted hint.
        String hintText = count == 0 ? getContext().getString(R.string.sos_login_send_btn_reset_title) : tipText;
        setText(hintText);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        text.toString();
        super.setText(text, type);
    }



    /**
     * 倒计时开始
     */
    public void onStart() {
        this.getText().toString();

        if (timer == null) {
            timer = new CountDownTimer(second * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isClickable()) {
                        setClickable(false);
                    }

                    // The cast binds before the division and the division truncates, so 89,990 ms
                    // remaining shows 89.
                    setHintCount((int) millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    setClickable(true);
                    setText(getContext().getString(R.string.sos_login_send_btn_reset_title));
                }
            };
        }



        // Cancelling first makes a repeated onStart restart from the full duration.
        timer.cancel();
        timer.start();
    }

    /**
     * Stops ticking but leaves the button's text and clickable state as they were.
     */
    public void onCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
