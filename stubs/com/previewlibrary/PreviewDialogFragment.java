/* Stand-in for the ZoomPreviewPicture API the app calls (not served by any registry): the full-screen preview GPreviewBuilder opens. */
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;

/**
 * Shows one picture at a time on black, loaded through the ZoomMediaLoader loader, with an
 * "n/total" label when the indicator type is Number. A tap shows the next picture, or closes the
 * preview on the last one (always closes with single fling).
 */
public class PreviewDialogFragment extends DialogFragment {

    static final String TAG = "GPreview";
    static final String ARG_DATA = "gpreview_data";
    static final String ARG_INDEX = "gpreview_index";
    static final String ARG_SINGLE_FLING = "gpreview_single_fling";
    /**
     * ARG_DRAG is written by GPreviewBuilder but never read here, so the drag flag has no effect
     * in this stub, unlike the library, where setDrag(true) lets the user drag a picture away to
     * close the preview.
     */
    static final String ARG_DRAG = "gpreview_drag";
    static final String ARG_TYPE = "gpreview_type";

    private ArrayList<IThumbViewInfo> data = new ArrayList<>();
    private int index;
    private boolean singleFling;
    private boolean numberIndicator;
    private ImageView imageView;
    private TextView indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<IThumbViewInfo> list = args.getParcelableArrayList(ARG_DATA);
            if (list != null) {
                data = list;
            }
            index = args.getInt(ARG_INDEX);
            singleFling = args.getBoolean(ARG_SINGLE_FLING);
            numberIndicator = GPreviewBuilder.IndicatorType.Number.name().equals(args.getString(ARG_TYPE));
        }
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(ARG_INDEX, index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        // A plain ImageView cannot be pinch-zoomed, and the next picture comes from a tap rather
        // than a swipe, unlike the library, which pages zoomable pictures by swiping.
        imageView = new ImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(requireContext());
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        root.setOnClickListener(v -> {
            if (singleFling || index >= data.size() - 1) {
                dismissAllowingStateLoss();
            } else {
                index++;
                showCurrent();
            }
        });
        showCurrent();
        return root;
    }

    private void showCurrent() {
        indicator.setVisibility(numberIndicator && !data.isEmpty() ? View.VISIBLE : View.GONE);
        indicator.setText((index + 1) + "/" + data.size());
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader == null || data.isEmpty()) {
            return;
        }
        loader.displayImage(this, data.get(index).getUrl(), imageView, new MySimpleTarget() {
            @Override
            public void onResourceReady() {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (errorDrawable != null && imageView != null) {
                    imageView.setImageDrawable(errorDrawable);
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_INDEX, index);
    }

    @Override
    public void onStop() {
        super.onStop();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.onStop(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null && getContext() != null) {
            loader.clearMemory(getContext());
        }
    }
}
