/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): the default refresh header: a spinner while refreshing. */
package cn.jiguang.imui.messages.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PtrDefaultHeader extends FrameLayout implements PtrUIHandler {

    private final ProgressBar progressBar;
    private PullToRefreshLayout ptrFrameLayout;

    public PtrDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.INVISIBLE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPtrFrameLayout(PullToRefreshLayout layout) {
        this.ptrFrameLayout = layout;
    }

    public PullToRefreshLayout getPtrFrameLayout() {
        return ptrFrameLayout;
    }

    @Override
    public void onUIRefreshBegin(PullToRefreshLayout layout) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PullToRefreshLayout layout) {
        progressBar.setVisibility(View.INVISIBLE);
    }
}
