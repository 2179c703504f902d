/*
 * A round button whose fill colour moves between a dark blue "selected" colour and a white "shown"
 * colour, with a tick as its text while selected. The colour is kept in one GradientDrawable that
 * is built once in the constructor. morph swaps the selected state and the text at once, then
 * either sets the colour directly or animates it from the current fill to the target.
 */
package com.ixrotix.user.animation.login;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A round button that morphs between two states: selected (filled, with a tick) and shown (an
 * empty ring). The colour change is animated over the given duration; 0 sets it at once.
 */
public class MorphingButton extends AppCompatButton {
    private static final int SELECTED_COLOR = Color.parseColor("#1565C0");
    private static final int SHOWN_COLOR = Color.WHITE;
    private static final int STROKE_COLOR = Color.parseColor("#757575");

    /**
     * This drawable is the background, so every colour change goes through it rather than through
     * setBackgroundColor, which would replace the oval shape and its ring.
     */
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Always holds the colour last written, including a frame from an unfinished animation, so a
     * new morph starts from what is on screen and does not jump.
     */
    private int fillColor = SHOWN_COLOR;
    private ValueAnimator animator;

    public MorphingButton(Context context) {
        this(context, null);
    }

    public MorphingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setShape(GradientDrawable.OVAL);
        // The 2 dp ring width is converted to pixels and rounded, e.g. density 2.75 gives 5.5,
        // rounded to 6 px.
        background.setStroke(Math.round(2 * getResources().getDisplayMetrics().density), STROKE_COLOR);
        background.setColor(fillColor);
        setBackground(background);
        setTextColor(Color.WHITE);
    }

    public void morph(boolean selected, int duration) {
        setSelected(selected);
        setText(selected ? "\u2713" : "");
        int target = selected ? SELECTED_COLOR : SHOWN_COLOR;
        // The previous animator is cancelled first, so two animators can never both write
        // fillColor and leave it flickering between targets.
        if (animator != null) {
            animator.cancel();
        }
        // A zero or negative duration skips the animator and sets the final colour at once.
        if (duration <= 0) {
            setFillColor(target);
            return;
        }
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), fillColor, target);
        animator.setDuration(duration);
        // Each frame passes the ArgbEvaluator's blended colour through setFillColor, so fillColor
        // follows the animation step by step.
        animator.addUpdateListener(animation -> setFillColor((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void setFillColor(int color) {
        fillColor = color;
        background.setColor(color);
    }
}
