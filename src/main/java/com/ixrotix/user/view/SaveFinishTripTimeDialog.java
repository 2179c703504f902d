/*
 * Lets the user pick one of two choices, a 48-hour option or a permanent option, and reports the
 * chosen index through ChangedIndexListener when Save is tapped. Tapping a row, its icon or its
 * label calls selected, which stores index and toggles the selected state of the icon and label
 * pairs so only one pair is highlighted. The caller sets the listener with setChangedIndexListener
 * and may preset a choice with selected once the views exist. Back and outside touches can close
 * the dialog, and then no index is reported.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.listener.ChangedIndexListener;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.view.drawerView.ViewState_IA;

public class SaveFinishTripTimeDialog extends DialogFragment implements View.OnClickListener {
    public TextView tv_save;
    public LinearLayout ll_48hour, ll_permanent;
    public ImageView iv_48hour, iv_permanent;
    public TextView tv_48hour, tv_permanent;
    /**
     * Current choice: 0 for the 48-hour option, any other value for the permanent one; it stays 0
     * until selected runs.
     */
    public int index;
    public ChangedIndexListener changedIndexListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window window = dialog.getWindow();
        // 设置window属性：屏幕是否可点击外部取消弹框，Dialog背景层透明度。
        dialog.setCanceledOnTouchOutside(true);//点击外部是否隐藏Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去处标题栏
        dialog.setContentView(R.layout.save_finish_trip_time_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.8f;
        window.setAttributes(params);
        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_finish_trip_time_dialog, container, false);

        ll_48hour = view.findViewById(R.id.ll_48_hour);
        iv_48hour = view.findViewById(R.id.iv_48hour);
        tv_48hour = view.findViewById(R.id.tv_48hour);

        ll_permanent = view.findViewById(R.id.ll_permanent);
        iv_permanent = view.findViewById(R.id.iv_permanent);
        tv_permanent = view.findViewById(R.id.tv_permanent);
        tv_save = view.findViewById(R.id.tv_save);

        ViewState_IA.m(0, getDialog().getWindow());


        // The row, the icon and the label all share this listener, so a tap anywhere on a choice
        // selects it.
        ll_48hour.setOnClickListener(this);
        iv_48hour.setOnClickListener(this);
        tv_48hour.setOnClickListener(this);

        ll_permanent.setOnClickListener(this);
        iv_permanent.setOnClickListener(this);
        tv_permanent.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        return view;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_48_hour:
            case R.id.iv_48hour:
            case R.id.tv_48hour:
                selected(0);
                break;
            case R.id.ll_permanent:
            case R.id.iv_permanent:
            case R.id.tv_permanent:
                selected(1);
                break;
            case R.id.tv_save:
                // When ButtonUtils reports a fast repeat for the Save id, the tap is ignored
                // entirely; otherwise the index is reported if a listener is set, and the dialog
                // closes in both cases.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_save)) {
                    if (changedIndexListener != null) {
                        changedIndexListener.changedIndex(index);
                    }
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads views bound in onCreateView, so call it only after the view exists. Any i other than 0
     * highlights the permanent pair while index keeps i as given; for example, selected(2) shows
     * permanent but Save reports 2. Only icons and labels get the selected flag, not the rows.
     */
    public void selected(int i) {
        index = i;
        iv_48hour.setSelected(i == 0);
        tv_48hour.setSelected(i == 0);
        iv_permanent.setSelected(!(i == 0));
        tv_permanent.setSelected(!(i == 0));

    }

    public void setChangedIndexListener(ChangedIndexListener changedIndexListener) {
        this.changedIndexListener = changedIndexListener;
    }
}
