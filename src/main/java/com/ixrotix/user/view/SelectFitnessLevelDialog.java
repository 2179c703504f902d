/*
 * Lets the user pick one of three levels from a RadioGroup and reports the pick as 0, 1 or 2 to a
 * ChangedIndexListener, for rb_amateur, rb_intermediate and rb_advanced in that order.
 * onCreateDialog builds a centered, full-width window with the backdrop dimmed to 0.8, and Back or
 * an outside touch can close it. onCreateView binds the group and attaches
 * SelectFitnessLevelDialog$1, which writes index here, notifies the listener and dismisses the
 * dialog. Callers set the listener and may preset a level with selected once the view exists.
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
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.listener.ChangedIndexListener;
import com.ixrotix.user.view.drawerView.ViewState_IA;

import java.util.Objects;

public class SelectFitnessLevelDialog extends DialogFragment {
    public RadioGroup radioGroup;
    /**
     * Last pick, 0 to 2. Both selected and SelectFitnessLevelDialog$1 write it.
     */
    public int index;
    public ChangedIndexListener changedIndexListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window window = dialog.getWindow();
        // 设置window属性：屏幕是否可点击外部取消弹框，Dialog背景层透明度。
        dialog.setCanceledOnTouchOutside(true);//点击外部是否隐藏Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去处标题栏
        dialog.setContentView(R.layout.select_fitness_level_dialog);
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_fitness_level_dialog, container, false);
        radioGroup = view.findViewById(R.id.rb_select_fitness_level);
        // If no dialog exists, requireNonNull makes this fail here with a NullPointerException.
        ViewState_IA.m(0, Objects.requireNonNull(getDialog()).getWindow());
        radioGroup.setOnCheckedChangeListener(new SelectFitnessLevelDialog$1(this));

        return view;
    }

    /**
     * Needs radioGroup from onCreateView. check() notifies the group's change listener when the
     * checked button changes, so a preset such as selected(2) checks rb_advanced and is reported
     * through SelectFitnessLevelDialog$1. Values outside 0 to 2 set index without changing the
     * buttons.
     */
    public void selected(int i) {
        index = i;
        switch (i) {
            case 0:
                radioGroup.check(R.id.rb_amateur);
                break;
            case 1:
                radioGroup.check(R.id.rb_intermediate);
                break;
            case 2:
                radioGroup.check(R.id.rb_advanced);
                break;
            default:
                break;
        }
    }

    public void setChangedIndexListener(ChangedIndexListener changedIndexListener) {
        this.changedIndexListener = changedIndexListener;
    }
}
