/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): a layout whose content can be pulled down to refresh. */
package cn.jiguang.imui.messages.ptr;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one content view and a header view at the top. When the content cannot scroll further up,
 * a downward drag slides the header in; releasing after the header is fully shown starts a refresh
 * (UI handlers, then the PtrHandler). refreshComplete() ends it, keeping the header at least
 * loadingMinTime ms and sliding it away over durationToCloseHeader ms. With pinContent the
 * content stays in place under the header; otherwise it follows the pull.
 */
public class PullToRefreshLayout extends FrameLayout {

    private View headerView;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private int loadingMinTime = 500;
    private int durationToCloseHeader = 1000;
    private boolean pinContent;
    private boolean refreshing;
    private long refreshStartTime;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private float pull;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLoadingMinTime(int time) {
        loadingMinTime = time;
    }

    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header == null) {
            return;
        }
        ViewGroup.LayoutParams given = header.getLayoutParams();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                given != null ? given.height : LayoutParams.WRAP_CONTENT, Gravity.TOP);
        header.setVisibility(View.INVISIBLE);
        addView(header, lp);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        int h = headerView != null ? headerView.getHeight() : 0;
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || headerView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (atTop && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && headerView != null && !refreshing;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pull = Math.max(0f, ev.getY() - downY);
                showPull(pull);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (pull >= headerHeight()) {
                    startRefresh();
                } else {
                    closeHeader(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                closeHeader(0);
                return true;
            default:
                return true;
        }
    }

    private void showPull(float distance) {
        int h = headerHeight();
        float shown = Math.min(distance, h);
        headerView.setVisibility(View.VISIBLE);
        headerView.setTranslationY(shown - h);
        View content = content();
        if (content != null && !pinContent) {
            content.setTranslationY(shown);
        }
    }

    private void startRefresh() {
        refreshing = true;
        refreshStartTime = SystemClock.uptimeMillis();
        showPull(headerHeight());
        for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    /** Ends the refresh started by a pull; does nothing when no refresh is running. */
    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        long shown = SystemClock.uptimeMillis() - refreshStartTime;
        long wait = Math.max(0L, loadingMinTime - shown);
        postDelayed(() -> {
            for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) {
                handler.onUIRefreshComplete(this);
            }
            closeHeader(durationToCloseHeader);
        }, wait);
    }

    private void closeHeader(int duration) {
        pull = 0f;
        if (headerView == null) {
            refreshing = false;
            return;
        }
        int h = headerHeight();
        View content = content();
        if (content != null) {
            content.animate().translationY(0f).setDuration(duration).start();
        }
        headerView.animate().translationY(-h).setDuration(duration).withEndAction(() -> {
            headerView.setVisibility(View.INVISIBLE);
            refreshing = false;
        }).start();
    }
}
