/*
 * Records press and release points in the fragment's x1, y1, x2 and y2 fields and, on release,
 * dismisses the dialog for a mainly vertical downward drag longer than the fragment's move
 * distance; upward drags do nothing.
 */
package com.ixrotix.user.view;

import android.view.MotionEvent;
import android.view.View;

final class DragToDismissTouchListener implements View.OnTouchListener {
    private final LayersBottomDialogFragment fragment;

    DragToDismissTouchListener(LayersBottomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.x1 = event.getX();
            fragment.y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.x2 = event.getX();
            fragment.y2 = event.getY();
            //上滑
            if ((fragment.y1 - fragment.y2) > fragment.move && (fragment.y1 - fragment.y2) > (fragment.x1 - fragment.x2) && (fragment.y1 - fragment.y2) > (fragment.x2 - fragment.x1)) {
            }//下滑
            else if ((fragment.y2 - fragment.y1) > fragment.move && (fragment.y2 - fragment.y1) > (fragment.x1 - fragment.x2) && (fragment.y2 - fragment.y1) > (fragment.x2 - fragment.x1)) {
                // Example with move 100: press at (50, 100) and release at (80, 250) give a
                // vertical travel of 150, which is above 100 and above the horizontal travel of 30
                // in either direction, so the dialog closes.
                fragment.dismiss();
            }
        }
        // Returning true for ACTION_DOWN is what makes this view go on to receive the later
        // ACTION_UP.
        return true;
    }
}
