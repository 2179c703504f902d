package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-reveal row. The first child is the menu, laid out at the end (layout_gravity="end"),
 * and the second child is the content drawn over it. Dragging the content towards the start
 * reveals the menu; released past half the menu width (or flung) it opens fully, otherwise it
 * slides back. While open, a tap on the content closes the row instead of clicking it.
 */
public class SwipeDragLayout extends FrameLayout {

    public View menuView;
    public View contentView;
    public final ViewDragHelper dragHelper;
    public final List<SwipeListener> listeners = new ArrayList<>();
    public final int touchSlop;
    /**
     * True once the menu is fully shown, until the content is back at its place.
     */
    public boolean open;
    /**
     * Horizontal offset of the content from its laid-out place: 0 closed, -menu width open. Kept
     * so that a new layout pass does not snap the content back.
     */
    public int contentOffset;
    public float downX, downY;
    public boolean tapCandidate;

    public SwipeDragLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeDragLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menuView = getChildAt(0);
        contentView = getChildAt(1);
    }

    public void addListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Slides the content back over the menu; without animation when smooth is false.
     */
    public void smoothClose(boolean smooth) {
        if (contentView == null) {
            return;
        }
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(contentView, getPaddingLeft(), contentView.getTop())) {
                postInvalidateOnAnimation();
            }
        } else {
            dragHelper.abort();
            contentView.offsetLeftAndRight(-contentOffset);
            contentOffset = 0;
            updateState();
        }
    }

    public int menuWidth() {
        return menuView == null ? 0 : menuView.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null && contentOffset != 0) {
            contentView.offsetLeftAndRight(contentOffset);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watches every event, including those the content consumes itself, to report taps.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tapCandidate = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    tapCandidate = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tapCandidate = false;
                break;
            default:
                break;
        }
        boolean wasOpen = open;
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && tapCandidate && !wasOpen) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onClick(this);
            }
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While open, every gesture that starts on the content belongs to this layout: a drag
        // moves the content and a tap closes the row.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && open && isOnContent(ev)) {
            dragHelper.processTouchEvent(ev);
            return true;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && tapCandidate && open
                && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            smoothClose(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    public boolean isOnContent(MotionEvent ev) {
        return contentView != null
                && ev.getX() >= contentView.getLeft() && ev.getX() < contentView.getRight()
                && ev.getY() >= contentView.getTop() && ev.getY() < contentView.getBottom();
    }

    /**
     * Reports onOpened or onClosed when the content has come to rest at one of its two ends.
     */
    public void updateState() {
        int width = menuWidth();
        if (!open && width > 0 && contentOffset == -width) {
            open = true;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onOpened(this);
            }
        } else if (open && contentOffset == 0) {
            open = false;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onClosed(this);
            }
        }
    }

    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == contentView;
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            // Keeps a list or pager around the row from taking over the horizontal drag.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int start = getPaddingLeft();
            return Math.max(start - menuWidth(), Math.min(left, start));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentOffset = left - getPaddingLeft();
            int width = menuWidth();
            float progress = width == 0 ? 0f : -contentOffset / (float) width;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onUpdate(SwipeDragLayout.this, progress);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = menuWidth();
            boolean toOpen = xvel < -dragHelper.getMinVelocity()
                    || (xvel <= dragHelper.getMinVelocity() && -contentOffset > width / 2);
            dragHelper.settleCapturedViewAt(getPaddingLeft() - (toOpen ? width : 0), releasedChild.getTop());
            postInvalidateOnAnimation();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                updateState();
            }
        }
    }

    public interface SwipeListener {
        void onOpened(SwipeDragLayout layout);

        void onClosed(SwipeDragLayout layout);

        /**
         * progress runs from 0 (closed) to 1 (menu fully shown).
         */
        void onUpdate(SwipeDragLayout layout, float progress);

        /**
         * A tap on the closed row.
         */
        void onClick(SwipeDragLayout layout);
    }
}
