/*
 * Lets the user pick a hike length of 1, 2, 3 or 5 hours, or a custom length, and hands the choice
 * to an OnStartHikingClickListener. The hour field is the shared state: setStyleSelect stores it
 * and highlights the matching option, and the start button reads it. The dialog opens with 3
 * preselected; tapping an hour option only changes the selection, while the start and custom
 * options call the listener and close the dialog.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixrotix.user.R;
import com.ixrotix.user.view.drawerView.ViewState_IA;

/**
 * 选择徒步时长弹窗
 */
public class StartHikingDialogFragment extends DialogFragment implements View.OnClickListener {


    public TextView tv_start_hiking;
    public TextView oneHour, twoHour, threeHour, fiveHour, tv_custom;
    /**
     * Last value passed to setStyleSelect: 1, 2, 3 or 5, or -1 after the custom option; this is
     * what startHiking receives.
     */
    public int hour;
    /**
     * Must be set before start is tapped; while it is null, start and custom leave the dialog open
     * and report nothing.
     */
    public OnStartHikingClickListener startHikingClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.fragment_start_hiking_dialog);
        //设置点击外围可消失
        window.setCloseOnTouchOutside(true);
        //居中显示
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        //设置宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.dimAmount = 0.8f;
        window.setAttributes(wl);

        return dialog;
    }


    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {


        View mView =
                inflater.inflate(R.layout.fragment_start_hiking_dialog, container, false);
        tv_start_hiking = mView.findViewById(R.id.tv_start_hiking);
        oneHour = mView.findViewById(R.id.tv_one);
        twoHour = mView.findViewById(R.id.tv_two);
        threeHour = mView.findViewById(R.id.tv_three);
        fiveHour = mView.findViewById(R.id.tv_five);
        tv_custom = mView.findViewById(R.id.tv_custom);

        // Preselects three hours, so tapping start right away reports 3.
        setStyleSelect(3);

        oneHour.setOnClickListener(this);
        twoHour.setOnClickListener(this);
        threeHour.setOnClickListener(this);
        fiveHour.setOnClickListener(this);
        tv_custom.setOnClickListener(this);
        tv_start_hiking.setOnClickListener(this);
        ViewState_IA.m(0, getDialog().getWindow());

        return mView;
    }

    /**
     * A switch on R.id values compiles only while those ids are constants; the lint check for that
     * is suppressed.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one:
                setStyleSelect(1);
                break;
            case R.id.tv_two:
                setStyleSelect(2);
                break;
            case R.id.tv_three:
                setStyleSelect(3);
                break;
            case R.id.tv_five:
                setStyleSelect(5);
                break;
            case R.id.tv_custom:
                // 自定义：清除选择后直接开始
                setStyleSelect(-1);
            // Also reached by fall-through from tv_custom, which has no break: after tapping
            // tv_two, start calls startHiking(2), while tv_custom calls startHiking(-1).
            case R.id.tv_start_hiking:
                if (startHikingClickListener != null) {
                    startHikingClickListener.startHiking(hour);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Touches the four TextViews, so it may only run after onCreateView has bound them. A value
     * other than 1, 2, 3, 5 or -1 is still stored in hour but leaves the highlights as they were.
     */
    public final void setStyleSelect(int hour) {
        this.hour = hour;
        if (this.hour != -1) {
            switch (hour) {
                case 1:
                    oneHour.setSelected(true);
                    twoHour.setSelected(false);
                    threeHour.setSelected(false);
                    fiveHour.setSelected(false);
                    break;
                case 2:
                    oneHour.setSelected(false);
                    twoHour.setSelected(true);
                    threeHour.setSelected(false);
                    fiveHour.setSelected(false);

                    break;
                case 3:
                    oneHour.setSelected(false);
                    twoHour.setSelected(false);
                    threeHour.setSelected(true);
                    fiveHour.setSelected(false);
                    break;
                case 5:
                    oneHour.setSelected(false);
                    twoHour.setSelected(false);
                    threeHour.setSelected(false);
                    fiveHour.setSelected(true);
                    break;
            }
        } else {
            // -1 clears all four highlights, so no preset length appears chosen.
            oneHour.setSelected(false);
            twoHour.setSelected(false);
            threeHour.setSelected(false);
            fiveHour.setSelected(false);
        }

    }

    public void setStartHikingClickListener(OnStartHikingClickListener startHikingClickListener) {
        this.startHikingClickListener = startHikingClickListener;
    }

    public interface OnStartHikingClickListener {
        void startHiking(int hour);
    }
}
