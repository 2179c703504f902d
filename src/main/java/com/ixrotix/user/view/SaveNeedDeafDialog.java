/*
 * Asks a yes or no question through a RadioGroup and reports the answer to a ChangedIndexListener:
 * 0 for rb_no and 1 for rb_yes. The dialog builds a centered, full-width, dimmed window that Back
 * or an outside touch can close. onCreateView binds the group and attaches SaveNeedDeafDialog$1,
 * which stores the index here, notifies the listener and dismisses the dialog. selected lets a
 * caller preset the answer once the view exists.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.listener.ChangedIndexListener;
import com.ixrotix.user.view.drawerView.ViewState_IA;

public class SaveNeedDeafDialog extends DialogFragment {
    public RadioGroup radioGroup;
    /**
     * Last answer, 0 or 1. Both selected and SaveNeedDeafDialog$1 write it.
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
        dialog.setContentView(R.layout.save_need_deaf_dialog);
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
        View view = inflater.inflate(R.layout.save_need_deaf_dialog, container, false);
        radioGroup = view.findViewById(R.id.rb_select_deaf);
        ViewState_IA.m(0, getDialog().getWindow());
        radioGroup.setOnCheckedChangeListener(new SaveNeedDeafDialog$1(this));

        return view;
    }

    /**
     * Needs radioGroup from onCreateView. RadioGroup.check calls the group's change listener when
     * the checked button changes, so after onCreateView a preset is reported through
     * SaveNeedDeafDialog$1 as if it were a tap. Values other than 0 and 1 set index but leave the
     * buttons alone.
     */
    public void selected(int i) {
        index = i;
        if (i == 0) {
            radioGroup.check(R.id.rb_no);
        } else if (i == 1) {
            radioGroup.check(R.id.rb_yes);
        }
    }

    public void setChangedIndexListener(ChangedIndexListener changedIndexListener) {
        this.changedIndexListener = changedIndexListener;
    }
}
