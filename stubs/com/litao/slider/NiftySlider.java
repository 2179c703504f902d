/* Stand-in for the NiftySlider library API the app calls (not served by any registry): a horizontal slider drawn as a track, its active part and a thumb. */
package com.litao.slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Value range 0..1; values outside are clamped. The active track runs from the left to the value,
 * the inactive track after it, and the thumb drawable (if set) is centred on the value. While
 * enabled, touches move the value.
 */
public class NiftySlider extends View {

    private float valueFrom = 0f;
    private float valueTo = 1f;
    private float value;
    private ColorStateList trackTintList = ColorStateList.valueOf(Color.DKGRAY);
    private ColorStateList trackInactiveTintList = ColorStateList.valueOf(Color.LTGRAY);
    private ColorStateList haloTintList = ColorStateList.valueOf(Color.TRANSPARENT);
    private Drawable thumbDrawable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float trackHeight;

    public NiftySlider(Context context) {
        this(context, null);
    }

    public NiftySlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiftySlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackHeight = 4 * getResources().getDisplayMetrics().density;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(trackHeight);
    }

    public float getValue() {
        return value;
    }

    /** Sets the value (clamped to the range); animated is accepted, the stand-in moves at once. */
    public void setValue(float value, boolean animated) {
        this.value = Math.max(valueFrom, Math.min(valueTo, value));
        invalidate();
    }

    public void setThumbCustomDrawable(int drawableRes) {
        thumbDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        requestLayout();
        invalidate();
    }

    public void setTrackTintList(ColorStateList tint) {
        trackTintList = tint;
        invalidate();
    }

    public void setTrackInactiveTintList(ColorStateList tint) {
        trackInactiveTintList = tint;
        invalidate();
    }

    /** Colour of the halo around a pressed thumb. */
    public void setHaloTintList(ColorStateList tint) {
        haloTintList = tint;
        invalidate();
    }

    private float fraction() {
        return valueTo > valueFrom ? (value - valueFrom) / (valueTo - valueFrom) : 0f;
    }

    private int thumbHalfWidth() {
        return thumbDrawable != null ? thumbDrawable.getIntrinsicWidth() / 2 : (int) trackHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thumbHeight = thumbDrawable != null ? thumbDrawable.getIntrinsicHeight() : 0;
        int wanted = Math.max((int) (trackHeight * 4), thumbHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] state = getDrawableState();
        float left = getPaddingLeft() + thumbHalfWidth();
        float right = getWidth() - getPaddingRight() - thumbHalfWidth();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = left + (right - left) * fraction();
        paint.setColor(trackInactiveTintList.getColorForState(state, trackInactiveTintList.getDefaultColor()));
        canvas.drawLine(x, cy, right, cy, paint);
        paint.setColor(trackTintList.getColorForState(state, trackTintList.getDefaultColor()));
        canvas.drawLine(left, cy, x, cy, paint);
        if (isPressed()) {
            paint.setColor(haloTintList.getColorForState(state, haloTintList.getDefaultColor()));
            paint.setAlpha(0x40);
            canvas.drawCircle(x, cy, trackHeight * 3, paint);
            paint.setAlpha(0xff);
        }
        if (thumbDrawable != null) {
            int w = thumbDrawable.getIntrinsicWidth();
            int h = thumbDrawable.getIntrinsicHeight();
            thumbDrawable.setBounds((int) (x - w / 2f), (int) (cy - h / 2f), (int) (x + w / 2f), (int) (cy + h / 2f));
            thumbDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = getPaddingLeft() + thumbHalfWidth();
        float right = getWidth() - getPaddingRight() - thumbHalfWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setPressed(true);
                if (right > left) {
                    float f = (event.getX() - left) / (right - left);
                    setValue(valueFrom + f * (valueTo - valueFrom), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                performClick();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
