/*
 * Once the dialog is laid out, gives the hospital, AED, police station and helplines rows the same
 * width as the UTM grid row, then unregisters itself so it runs only once. The path and
 * wind-direction rows keep their own widths.
 */
package com.ixrotix.user.view;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class WidthSyncLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final LayersBottomDialogFragment fragment;

    WidthSyncLayoutListener(LayersBottomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // This is read inside the global layout callback, so the UTM row has already been
        // measured. Before layout, getWidth() returns 0, and that 0 would be copied to all four
        // rows.
        int targetWidth = fragment.tv_utm_grid_bg.getWidth();
        // The cast holds only while each row's parent is a LinearLayout, because a view's layout
        // params take their type from its parent.
        LinearLayout.LayoutParams params_hospital = (LinearLayout.LayoutParams) fragment.tv_hospital_bg.getLayoutParams();
        params_hospital.width = targetWidth;
        fragment.tv_hospital_bg.setLayoutParams(params_hospital);
        LinearLayout.LayoutParams params_aed = (LinearLayout.LayoutParams) fragment.tv_aed_bg.getLayoutParams();
        params_aed.width = targetWidth;
        fragment.tv_aed_bg.setLayoutParams(params_aed);
        LinearLayout.LayoutParams params_police_station = (LinearLayout.LayoutParams) fragment.tv_police_station_bg.getLayoutParams();
        params_police_station.width = targetWidth;
        fragment.tv_police_station_bg.setLayoutParams(params_police_station);
        LinearLayout.LayoutParams params_helplines_station = (LinearLayout.LayoutParams) fragment.tv_helplines_station_bg.getLayoutParams();
        params_helplines_station.width = targetWidth;
        fragment.tv_helplines_station_bg.setLayoutParams(params_helplines_station);
        // 布局完成后移除监听器
        fragment.tv_utm_grid_bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
