/* Stand-in for the NiftySlider library API the app calls (not served by any registry): the container that holds a slider's value tip view. */
package com.litao.slider.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the tip view shown above a slider thumb; it lays out its child like a FrameLayout. */
public class TipViewContainer extends FrameLayout {

    public TipViewContainer(Context context) {
        super(context);
    }

    public TipViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
