package com.ixrotix.user.fragment;

/**
 * AED search on the map: the progress is shown (ShowProgressRunnable), then the AED markers are
 * added or cleared and the progress dismissed (AedVisibilityRunnable). Both run on the UI thread
 * in that order.
 */
public final class MapProgressHandler {
    public final UserMapFragment this$outer;

    public MapProgressHandler(UserMapFragment outer) {
        this.this$outer = outer;
    }

    public void run(boolean show) {
        this$outer.tvFinish.post(new ShowProgressRunnable(this));
        this$outer.tvFinish.post(new AedVisibilityRunnable(this, show));
    }
}
