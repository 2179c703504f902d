/*
 * Shows a dimmed, full-width dialog anchored at the bottom of the screen, holding map layer
 * options: three mutually exclusive base styles (day, night, satellite), a UTM grid toggle and six
 * more on/off overlays. Each option is a trio of label, icon and background views whose selected
 * states are kept in step. A tap flips the trio and reports the new state to an
 * OnLayersClickListener. The caller can push state back in with setCurrentMapStyle and the choose
 * methods. Map style travels as one int from 0 to 5: the low bit is the UTM grid, and the value
 * divided by 2 picks satellite (0), day (1) or night (2). onClick encodes it and
 * setCurrentMapStyle decodes it. One instance is shared through newInstance and released in
 * onDestroy.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixrotix.user.R;
import com.ixrotix.user.fragment.CustomDialogFragment;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.view.drawerView.ViewState_IA;

public class LayersBottomDialogFragment extends CustomDialogFragment implements View.OnClickListener {
    /**
     * Shared instance handed out by newInstance(); cleared when that instance is destroyed.
     */
    public static LayersBottomDialogFragment layersBottomDialogFragment;
    /**
     * The views are bound in onCreateView and are null before it runs. Every method that touches
     * them, including the choose methods and setCurrentMapStyle, must wait until the view exists.
     */
    public TextView tv_day_mode, tv_night_mode, tv_satellite_map, tv_utm_grid, tv_hospital, tv_aed, tv_police_station, tv_helplines_station, tv_path, tv_wind_direction;
    /**
     * Only the three base-style icons are ImageViews; the other icons are TextViews, and none of
     * the icons is resized with the font setting.
     */
    public ImageView tv_day_mode_icon, tv_night_mode_icon, tv_satellite_map_icon;
    public TextView tv_utm_grid_icon, tv_hospital_icon, tv_aed_icon, tv_police_station_icon, tv_helplines_station_icon, tv_path_icon, tv_wind_direction_icon;
    /**
     * The wind-direction background is named ll_wind_direction_bg, not tv_wind_direction_bg, and
     * its resource id follows that name.
     */
    public LinearLayout tv_day_mode_bg, tv_night_mode_bg, tv_satellite_map_bg, tv_utm_grid_bg, tv_hospital_bg, tv_aed_bg, tv_police_station_bg, tv_helplines_station_bg, tv_path_bg, ll_wind_direction_bg;

    /**
     * Every call returns the same object until it is destroyed, so listener and selection state
     * carry over between showings while it lives.
     */
    public static LayersBottomDialogFragment newInstance() {
        if (layersBottomDialogFragment == null) {
            layersBottomDialogFragment = new LayersBottomDialogFragment();
        }
        return layersBottomDialogFragment;
    }

    /**
     * Every callback runs after the matching views have been toggled, so it receives the state
     * that is now on screen.
     */
    public interface OnLayersClickListener {
        /**
         * mapStyle is base times 2 plus UTM, where base is satellite 0, day 1 or night 2. For
         * example, night with the grid gives 2 * 2 + 1 = 5.
         */
        void layersCurrentMapStyle(int mapStyle);

        void selectedUTM(boolean utm);

        void showHospital(boolean showView);

        void showAED(boolean showView);

        void showWindDirection(boolean showView);

        void showPoliceStation(boolean showView);

        void showHelplinesStation(boolean showView);

        void showPath(boolean showView);
    }

    /**
     * May stay null; each dispatch in onClick checks for null, so taps still change the selection
     * but report nothing.
     */
    public OnLayersClickListener layersClickListener;

    /**
     * Replaces any earlier listener. Because the instance is shared, the last caller to set one
     * receives every callback.
     */
    public void setOnShareClickListener(OnLayersClickListener layersClickListener) {
        this.layersClickListener = layersClickListener;
    }

    //检测滑动
    public float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    //屏幕滑动距离
    public int move = 100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allows the back key to close the dialog, alongside the outside-touch and swipe-down ways
        // of closing it.
        setCancelable(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still points at this object. A newer instance created by
        // newInstance in the meantime stays cached.
        if (layersBottomDialogFragment == this) {
            layersBottomDialogFragment = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_layers_bottom_dialog);
        // A tap outside the dialog window dismisses it.
        dialog.setCanceledOnTouchOutside(true);

        // Set layout
        Window window = dialog.getWindow();
        // Bottom gravity with MATCH_PARENT width makes the dialog run edge to edge along the
        // bottom of the screen. A dimAmount of 0.8 darkens the content behind it strongly.
        WindowManager.LayoutParams lPrams = window.getAttributes();
        lPrams.gravity = Gravity.BOTTOM;          //  设置弹出框显示的位置
        lPrams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lPrams.dimAmount = 0.8f; // Dim level
        window.setAttributes(lPrams);

        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layers_bottom_dialog, container, false);

        // A single size read from UserManager is applied in sp to each option's label only. Icons
        // and backgrounds keep the sizes set in the layout.
        float textSize = UserManager.getInstance().getDialogFragmentFontSizeFloat();

        tv_day_mode = (TextView) view.findViewById(R.id.tv_day_mode);
        tv_day_mode_icon = (ImageView) view.findViewById(R.id.tv_day_mode_icon);
        tv_day_mode_bg = (LinearLayout) view.findViewById(R.id.tv_day_mode_bg);
        tv_day_mode.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        tv_night_mode = (TextView) view.findViewById(R.id.tv_night_mode);
        tv_night_mode_icon = (ImageView) view.findViewById(R.id.tv_night_mode_icon);
        tv_night_mode_bg = (LinearLayout) view.findViewById(R.id.tv_night_mode_bg);
        tv_night_mode.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        tv_satellite_map = (TextView) view.findViewById(R.id.tv_satellite_map);
        tv_satellite_map_icon = (ImageView) view.findViewById(R.id.tv_satellite_map_icon);
        tv_satellite_map_bg = (LinearLayout) view.findViewById(R.id.tv_satellite_map_bg);
        tv_satellite_map.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        tv_utm_grid = (TextView) view.findViewById(R.id.tv_utm_grid);
        tv_utm_grid_icon = (TextView) view.findViewById(R.id.tv_utm_grid_icon);
        tv_utm_grid_bg = (LinearLayout) view.findViewById(R.id.tv_utm_grid_bg);
        tv_utm_grid.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        tv_hospital = (TextView) view.findViewById(R.id.tv_hospital);
        tv_hospital_icon = (TextView) view.findViewById(R.id.tv_hospital_icon);
        tv_hospital_bg = (LinearLayout) view.findViewById(R.id.tv_hospital_bg);
        tv_hospital.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        tv_aed = (TextView) view.findViewById(R.id.tv_aed);
        tv_aed_icon = (TextView) view.findViewById(R.id.tv_aed_icon);
        tv_aed_bg = (LinearLayout) view.findViewById(R.id.tv_aed_bg);
        tv_aed.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);


        tv_police_station = (TextView) view.findViewById(R.id.tv_police_station);
        tv_police_station_icon = (TextView) view.findViewById(R.id.tv_police_station_icon);
        tv_police_station_bg = (LinearLayout) view.findViewById(R.id.tv_police_station_bg);
        tv_police_station.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        tv_helplines_station = (TextView) view.findViewById(R.id.tv_helplines_station);
        tv_helplines_station_icon = (TextView) view.findViewById(R.id.tv_helplines_station_icon);
        tv_helplines_station_bg = (LinearLayout) view.findViewById(R.id.tv_helplines_station_bg);
        tv_helplines_station.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        tv_path = (TextView) view.findViewById(R.id.tv_path);
        tv_path_icon = (TextView) view.findViewById(R.id.tv_path_icon);
        tv_path_bg = (LinearLayout) view.findViewById(R.id.tv_path_bg);
        tv_path.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        tv_wind_direction = (TextView) view.findViewById(R.id.tv_wind_direction);
        tv_wind_direction_icon = (TextView) view.findViewById(R.id.tv_wind_direction_icon);
        ll_wind_direction_bg = (LinearLayout) view.findViewById(R.id.ll_wind_direction_bg);
        tv_wind_direction.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // The root only receives touches that no clickable child has taken, so a swipe has to
        // start on empty space in the sheet to dismiss it.
        view.setOnTouchListener(new DragToDismissTouchListener(this));

        // All three views of each trio lead to the same case in onClick, so tapping the label, the
        // icon or the background does the same thing.
        tv_day_mode.setOnClickListener(this);
        tv_day_mode_icon.setOnClickListener(this);
        tv_day_mode_bg.setOnClickListener(this);
        tv_night_mode.setOnClickListener(this);
        tv_night_mode_icon.setOnClickListener(this);
        tv_night_mode_bg.setOnClickListener(this);
        tv_satellite_map.setOnClickListener(this);
        tv_satellite_map_icon.setOnClickListener(this);
        tv_satellite_map_bg.setOnClickListener(this);
        tv_utm_grid.setOnClickListener(this);
        tv_utm_grid_icon.setOnClickListener(this);
        tv_utm_grid_bg.setOnClickListener(this);
        tv_hospital.setOnClickListener(this);
        tv_hospital_icon.setOnClickListener(this);
        tv_hospital_bg.setOnClickListener(this);
        tv_aed.setOnClickListener(this);
        tv_aed_icon.setOnClickListener(this);
        tv_aed_bg.setOnClickListener(this);
        tv_path.setOnClickListener(this);
        tv_path_icon.setOnClickListener(this);
        tv_path_bg.setOnClickListener(this);
        tv_police_station.setOnClickListener(this);
        tv_police_station_icon.setOnClickListener(this);
        tv_police_station_bg.setOnClickListener(this);
        tv_helplines_station.setOnClickListener(this);
        tv_helplines_station_icon.setOnClickListener(this);
        tv_helplines_station_bg.setOnClickListener(this);
        tv_wind_direction.setOnClickListener(this);
        tv_wind_direction_icon.setOnClickListener(this);
        ll_wind_direction_bg.setOnClickListener(this);
        // 确保在布局加载后动态设置宽度
        tv_utm_grid_bg.getViewTreeObserver().addOnGlobalLayoutListener(new WidthSyncLayoutListener(this));

        // getDialog() is not null here, because DialogFragment creates the dialog before it asks
        // for the content view.
        ViewState_IA.m(0, getDialog().getWindow());

        return view;
    }

    @Override
    public void onClick(View v) {
        // Base-style cases select one style and send a full style code. Toggle cases invert their
        // trio and send only the new boolean.
        switch (v.getId()) {
            case R.id.tv_day_mode:
            case R.id.tv_day_mode_icon:
            case R.id.tv_day_mode_bg:
                // Index 0 selects day in setStyleSelect; that numbering differs from the style
                // code, where day is 1.
                setStyleSelect(0);
                if (layersClickListener != null) {
                    // The grid flag is read without changing it. Day gives 3 when the grid is on
                    // and 2 when it is off.
                    layersClickListener.layersCurrentMapStyle(tv_utm_grid.isSelected() ? 3 : 2);
                }
                break;
            case R.id.tv_night_mode:
            case R.id.tv_night_mode_icon:
            case R.id.tv_night_mode_bg:
                setStyleSelect(1);
                if (layersClickListener != null) {
                    // Night gives 5 when the grid is on and 4 when it is off.
                    layersClickListener.layersCurrentMapStyle(tv_utm_grid.isSelected() ? 5 : 4);
                }
                break;
            case R.id.tv_satellite_map:
            case R.id.tv_satellite_map_icon:
            case R.id.tv_satellite_map_bg:
                setStyleSelect(2);
                if (layersClickListener != null) {
                    // Satellite gives 1 when the grid is on and 0 when it is off.
                    layersClickListener.layersCurrentMapStyle(tv_utm_grid.isSelected() ? 1 : 0);
                }
                break;
            case R.id.tv_utm_grid:
            case R.id.tv_utm_grid_icon:
            case R.id.tv_utm_grid_bg:
                // Each view inverts its own state, so the trio stays matched only while it starts
                // matched. setCurrentMapStyle and the choose methods always set all three
                // together. Toggling the grid reports selectedUTM only and sends no new style
                // code.
                tv_utm_grid.setSelected(!tv_utm_grid.isSelected());
                tv_utm_grid_icon.setSelected(!tv_utm_grid_icon.isSelected());
                tv_utm_grid_bg.setSelected(!tv_utm_grid_bg.isSelected());
                if (layersClickListener != null) {
                    // The label's state after the flip is what gets reported; true means the grid
                    // is now shown.
                    layersClickListener.selectedUTM(tv_utm_grid.isSelected());
                }
                break;
            case R.id.tv_hospital:
            case R.id.tv_hospital_icon:
            case R.id.tv_hospital_bg:
                // Works like the grid toggle: the three hospital views are inverted and the
                // label's new state is passed to showHospital.
                tv_hospital.setSelected(!tv_hospital.isSelected());
                tv_hospital_icon.setSelected(!tv_hospital_icon.isSelected());
                tv_hospital_bg.setSelected(!tv_hospital_bg.isSelected());
                if (layersClickListener != null) {
                    layersClickListener.showHospital(tv_hospital.isSelected());
                }
                break;
            case R.id.tv_aed:
            case R.id.tv_aed_icon:
            case R.id.tv_aed_bg:
                tv_aed.setSelected(!tv_aed.isSelected());
                tv_aed_icon.setSelected(!tv_aed_icon.isSelected());
                tv_aed_bg.setSelected(!tv_aed_bg.isSelected());
                if (layersClickListener != null) {
                    layersClickListener.showAED(tv_aed.isSelected());
                }
                break;
            case R.id.tv_police_station:
            case R.id.tv_police_station_icon:
            case R.id.tv_police_station_bg:
                // Works like the other overlays: the police-station trio is inverted and the
                // label's new state is reported.
                tv_police_station.setSelected(!tv_police_station.isSelected());
                tv_police_station_icon.setSelected(!tv_police_station_icon.isSelected());
                tv_police_station_bg.setSelected(!tv_police_station_bg.isSelected());
                if (layersClickListener != null) {
                    layersClickListener.showPoliceStation(tv_police_station.isSelected());
                }
                break;
            case R.id.tv_helplines_station:
            case R.id.tv_helplines_station_icon:
            case R.id.tv_helplines_station_bg:
                tv_helplines_station.setSelected(!tv_helplines_station.isSelected());
                tv_helplines_station_icon.setSelected(!tv_helplines_station_icon.isSelected());
                tv_helplines_station_bg.setSelected(!tv_helplines_station_bg.isSelected());
                if (layersClickListener != null) {
                    layersClickListener.showHelplinesStation(tv_helplines_station.isSelected());
                }
                break;
            case R.id.tv_path:
            case R.id.tv_path_icon:
            case R.id.tv_path_bg:
                tv_path.setSelected(!tv_path.isSelected());
                tv_path_icon.setSelected(!tv_path_icon.isSelected());
                tv_path_bg.setSelected(!tv_path_bg.isSelected());
                if (layersClickListener != null) {
                    layersClickListener.showPath(tv_path.isSelected());
                }
                break;
            case R.id.tv_wind_direction:
            case R.id.tv_wind_direction_icon:
            case R.id.ll_wind_direction_bg:
                // Inverts the wind-direction trio, whose background is ll_wind_direction_bg, and
                // reports the label's new state.
                tv_wind_direction.setSelected(!tv_wind_direction.isSelected());
                tv_wind_direction_icon.setSelected(!tv_wind_direction_icon.isSelected());
                ll_wind_direction_bg.setSelected(!ll_wind_direction_bg.isSelected());
                if (layersClickListener != null) {
                    layersClickListener.showWindDirection(tv_wind_direction.isSelected());
                }
                break;
        }
    }

    /**
     * Selects one base style and clears the other two: index 0 is day, 1 is night and 2 is
     * satellite. Any other index leaves every view as it was. This order is not the mapStyle / 2
     * order used by setCurrentMapStyle, where satellite is 0.
     */
    public final void setStyleSelect(int index) {
        switch (index) {
            case 0:
                tv_day_mode.setSelected(true);
                tv_day_mode_icon.setSelected(true);
                tv_day_mode_bg.setSelected(true);
                tv_night_mode.setSelected(false);
                tv_night_mode_icon.setSelected(false);
                tv_night_mode_bg.setSelected(false);
                tv_satellite_map.setSelected(false);
                tv_satellite_map_icon.setSelected(false);
                tv_satellite_map_bg.setSelected(false);
                break;
            case 1:
                tv_day_mode.setSelected(false);
                tv_day_mode_icon.setSelected(false);
                tv_day_mode_bg.setSelected(false);
                tv_night_mode.setSelected(true);
                tv_night_mode_icon.setSelected(true);
                tv_night_mode_bg.setSelected(true);
                tv_satellite_map.setSelected(false);
                tv_satellite_map_icon.setSelected(false);
                tv_satellite_map_bg.setSelected(false);
                break;
            case 2:
                tv_day_mode.setSelected(false);
                tv_day_mode_icon.setSelected(false);
                tv_day_mode_bg.setSelected(false);
                tv_night_mode.setSelected(false);
                tv_night_mode_icon.setSelected(false);
                tv_night_mode_bg.setSelected(false);
                tv_satellite_map.setSelected(true);
                tv_satellite_map_icon.setSelected(true);
                tv_satellite_map_bg.setSelected(true);
                break;
        }
    }

    /**
     * Sets the hospital trio directly and does not call the listener, so the caller can mirror
     * state it already holds without an echo.
     */
    public void chooseHospital(boolean show) {
        tv_hospital.setSelected(show);
        tv_hospital_icon.setSelected(show);
        tv_hospital_bg.setSelected(show);
    }

    /**
     * Same as chooseHospital, for the AED trio.
     */
    public void chooseAED(boolean show) {
        tv_aed.setSelected(show);
        tv_aed_icon.setSelected(show);
        tv_aed_bg.setSelected(show);
    }

    /**
     * Same as chooseHospital, for the police-station trio.
     */
    public void choosePoliceStation(boolean show) {
        tv_police_station.setSelected(show);
        tv_police_station_icon.setSelected(show);
        tv_police_station_bg.setSelected(show);
    }

    /**
     * Same as chooseHospital, for the helplines trio.
     */
    public void chooseHelplinesStation(boolean show) {
        tv_helplines_station.setSelected(show);
        tv_helplines_station_icon.setSelected(show);
        tv_helplines_station_bg.setSelected(show);
    }

    /**
     * Same as chooseHospital, for the wind-direction trio and its ll_wind_direction_bg background.
     */
    public void chooseWindDirection(boolean show) {
        tv_wind_direction.setSelected(show);
        tv_wind_direction_icon.setSelected(show);
        ll_wind_direction_bg.setSelected(show);
    }

    /**
     * Same as chooseHospital, for the path trio.
     */
    public void choosePath(boolean show) {
        tv_path.setSelected(show);
        tv_path_icon.setSelected(show);
        tv_path_bg.setSelected(show);
    }

    /**
     * Decodes the code that onClick sends and sends no callback. For example, 5 turns the grid on
     * (5 % 2 = 1) and selects night (5 / 2 = 2). A value of 2 turns the grid off and selects day.
     * A value of 6 or above turns on none of the three base styles.
     */
    public void setCurrentMapStyle(int mapStyle) {
        // An odd code means the grid is on.
        tv_utm_grid.setSelected(mapStyle % 2 == 0 ? false : true);
        tv_utm_grid_icon.setSelected(mapStyle % 2 == 0 ? false : true);
        tv_utm_grid_bg.setSelected(mapStyle % 2 == 0 ? false : true);
        // Integer division drops the grid bit, so 0 and 1 both select satellite.
        tv_satellite_map.setSelected(mapStyle / 2 == 0 ? true : false);
        tv_satellite_map_icon.setSelected(mapStyle / 2 == 0 ? true : false);
        tv_satellite_map_bg.setSelected(mapStyle / 2 == 0 ? true : false);
        // Codes 2 and 3 select day.
        tv_day_mode.setSelected(mapStyle / 2 == 1 ? true : false);
        tv_day_mode_icon.setSelected(mapStyle / 2 == 1 ? true : false);
        tv_day_mode_bg.setSelected(mapStyle / 2 == 1 ? true : false);
        // Codes 4 and 5 select night.
        tv_night_mode.setSelected(mapStyle / 2 == 2 ? true : false);
        tv_night_mode_icon.setSelected(mapStyle / 2 == 2 ? true : false);
        tv_night_mode_bg.setSelected(mapStyle / 2 == 2 ? true : false);
    }
}
