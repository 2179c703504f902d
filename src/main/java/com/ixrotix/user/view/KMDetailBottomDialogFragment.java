/*
 * Shows a bottom-anchored dialog with a map point's coordinates, an icon label and an arrival
 * time, and lets the user cycle the coordinate format by tapping the format label. Callers fill it
 * through showKMPoint, showKMIconView and showArrivalTime after its view exists, because those
 * methods write to TextViews found in onCreateView. The chosen format is stored in the UserManager
 * singleton, so changing it here also changes it for everything else that reads it, and an
 * event-bus message is sent after each change. When the fragment is destroyed, it notifies the
 * optional listener.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mapbox.geojson.Point;
import com.ixrotix.user.R;
import com.ixrotix.user.bean.enums.CoordinateStatus;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.CoordinateUtil;
import com.ixrotix.user.util.DecimalDigitsUtil;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.StringUtil;

import mil.nga.mgrs.MGRS;

public class KMDetailBottomDialogFragment extends DialogFragment {

    /**
     * Shared singleton that holds the current coordinate format; it is read on every redraw, so
     * the chosen format carries over between dialogs.
     */
    public final UserManager userManager = UserManager.getInstance();

    public Point point;
    public TextView tv_km_point;
    public TextView tv_WGS84;
    public TextView tv_arrival_time;
    public TextView tv_km_icon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window sits at the bottom, spans the full width and dims the content behind it by
        // 0.8.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_km_detail_bottom_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_km_detail_bottom_dialog, container, false);
        tv_km_icon = view.findViewById(R.id.tv_km_icon);
        tv_arrival_time = view.findViewById(R.id.tv_arrival_time);
        tv_km_point = view.findViewById(R.id.tv_km_point);
        tv_WGS84 = view.findViewById(R.id.tv_WGS84);
        // Each tap advances the format one step and redraws the point text.
        tv_WGS84.setOnClickListener(v -> {
            changedWGS84();
        });
        tv_km_point.setOnClickListener(v -> {
        });

        // Returning false leaves touches unconsumed, so they still reach child views and the
        // dialog's own handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A transparent window background means only the inflated layout draws a background, not
        // the theme's default panel.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is optional; with none set, destruction notifies no one.
        if (onKMDetailBottomDialogListener != null) {
            onKMDetailBottomDialogListener.onDestroy();
        }
    }

    public void showKMIconView(String showKMIconView) {
        // Text that StringUtil reports as empty is ignored, leaving the previous label in place.
        if (StringUtil.isEmpty(showKMIconView)) {
            return;
        }
        tv_km_icon.setText(showKMIconView);
    }

    @SuppressLint("DefaultLocale")
    public void showKMPoint(Point point) {
        // Stored so that later format changes can redraw the same point without the caller passing
        // it again.
        this.point = point;
        updatePointUI();
    }

    /**
     * 更新坐标系统
     */
    @SuppressLint("SetTextI18n")
    public final void updatePointUI() {
        // point must be set before this runs; a null point throws here. The text for every format
        // is built before the branch, even though only one is shown.
        String latitudeTxT = LocationUtils.convertToSN(point.latitude());
        String longitudeTxT = LocationUtils.convertToEW(point.longitude());

        MGRS mgrs = MGRS.from(mil.nga.grid.features.Point.point(point.longitude(), point.latitude()));
        // The DMS text joins the convertToSN prefix with the changeToDFM form of the latitude,
        // then does the same for the longitude, with a comma between them.
        String txt =  latitudeTxT+ CoordinateUtil.changeToDFM(point.latitude()) + ", " + longitudeTxT + CoordinateUtil.changeToDFM(point.longitude());
        // If the stored status matches none of the three values, neither label changes.
        if(CoordinateStatus.WGS84 == userManager.getCoordinateStatus()) {
            tv_WGS84.setText("WGS84");
            tv_km_point.setText(DecimalDigitsUtil.truncateDecimalDigits(point.latitude()) + ", " + DecimalDigitsUtil.truncateDecimalDigits(point.longitude()));
        }else if(CoordinateStatus.MGRS == userManager.getCoordinateStatus()) {
            tv_WGS84.setText("MGRS");
            tv_km_point.setText(CoordinateUtil.mgrsSpacing(mgrs.toString()) + "");
        } else if(CoordinateStatus.DMS == userManager.getCoordinateStatus()) {
            tv_WGS84.setText("DMS");
            tv_km_point.setText(txt);
        }
    }

    /**
     * Change coordinate
     */
    public final void changedWGS84(){
        // Cycles WGS84 to MGRS to DMS and back to WGS84; the else-if chain makes sure each tap
        // moves exactly one step.
        if(CoordinateStatus.WGS84 == userManager.getCoordinateStatus()) {
            userManager.setCoordinateStatus(CoordinateStatus.MGRS);
        }else if(CoordinateStatus.MGRS == userManager.getCoordinateStatus()) {
            userManager.setCoordinateStatus(CoordinateStatus.DMS);
        } else if(CoordinateStatus.DMS == userManager.getCoordinateStatus()) {
            userManager.setCoordinateStatus(CoordinateStatus.WGS84);
        }
        // Redraws locally with the new format, then sends the location-point event.
        updatePointUI();
        EventHandler.sendLocationPointEventBus();
    }

    public OnKMDetailBottomDialogListener onKMDetailBottomDialogListener;

    public void setOnKMDetailBottomDialogListener(OnKMDetailBottomDialogListener onKMDetailBottomDialogListener) {
        this.onKMDetailBottomDialogListener = onKMDetailBottomDialogListener;
    }

    /**
     * 对话框销毁时回调
     */
    public interface OnKMDetailBottomDialogListener {
        void onDestroy();
    }

    public void showArrivalTime(String trim) {
        // The text is written as given with no empty check, unlike showKMIconView; onCreateView
        // must have run first.
        tv_arrival_time.setText(trim);
    }
}
