/*
 * Shows a centered, full-width dialog with one button and forwards the button tap to a
 * NotificationPermissionDialogListener. onCreateDialog builds and styles the dialog window, and
 * onCreateView inflates the content and wires the button. A listener has to be set through
 * setPermissionDialogListener before the user can tap, because the click handler calls it without
 * a null check.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixrotix.user.R;
import com.ixrotix.user.view.drawerView.ViewState_IA;

public class NotificationPermissionDialogFragment extends DialogFragment {
    public NotificationPermissionDialogListener permissionDialogListener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the dialog non-cancelable, so a back press does not close it and the button is the
        // only exit the user gets.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_notification_permission_dialog);
        dialog.setCanceledOnTouchOutside(false);

        // 设置对话框的位置和样式改变弹窗大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim amount of 0.8 darkens what lies behind the window by 80 percent, where 0 means no
        // dimming and 1 means fully black.
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_permission_dialog, container, false);
        TextView tv_go_it = view.findViewById(R.id.tv_go_it);
        // The tap does not dismiss the dialog here, so the listener decides what happens next.
        tv_go_it.setOnClickListener(v-> permissionDialogListener.onClick());
        // When the fragment is shown as a dialog, the framework has already created the Dialog by
        // this point, so getDialog() returns it.
        ViewState_IA.m(0, getDialog().getWindow());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setPermissionDialogListener(NotificationPermissionDialogListener permissionDialogListener){
        this.permissionDialogListener = permissionDialogListener;
    }


    public interface NotificationPermissionDialogListener{
        void  onClick();
    }

}
