/* Stand-in for the ZoomPreviewPicture API the app calls (not served by any registry): opens a picture preview. */
package com.previewlibrary;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the preview settings and shows the pictures in a full-screen PreviewDialogFragment.
 * Only a FragmentActivity can host it; from another activity start() does nothing.
 */
public final class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final ArrayList<IThumbViewInfo> data = new ArrayList<>();
    private int currentIndex;
    private boolean singleFling;
    private boolean drag;
    private IndicatorType type = IndicatorType.Dot;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    /** True: a single tap closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
        return this;
    }

    /** True: the preview may be dragged away; the stand-in keeps the flag only. */
    public GPreviewBuilder setDrag(boolean drag) {
        this.drag = drag;
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    public void start() {
        if (!(activity instanceof FragmentActivity) || data.isEmpty()) {
            return;
        }
        FragmentActivity host = (FragmentActivity) activity;
        if (host.isFinishing() || host.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList(PreviewDialogFragment.ARG_DATA, data);
        args.putInt(PreviewDialogFragment.ARG_INDEX, Math.max(0, Math.min(currentIndex, data.size() - 1)));
        args.putBoolean(PreviewDialogFragment.ARG_SINGLE_FLING, singleFling);
        args.putBoolean(PreviewDialogFragment.ARG_DRAG, drag);
        args.putString(PreviewDialogFragment.ARG_TYPE, type.name());
        PreviewDialogFragment fragment = new PreviewDialogFragment();
        fragment.setArguments(args);
        fragment.show(host.getSupportFragmentManager(), PreviewDialogFragment.TAG);
    }
}
