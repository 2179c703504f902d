/*
 * Shows a centered, full-width dialog with the background dimmed, built from the for_my_sos_dialog
 * layout. The user can close it with back, an outside tap or tv_back.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixrotix.user.R;
import com.ixrotix.user.view.drawerView.ViewState_IA;

public class ForMySOSDialog extends DialogFragment {

    public TextView tv_back;

    public ForMySOSDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so back presses cancel the dialog; it works together with
        // setCanceledOnTouchOutside in onCreateDialog.
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds a title-less dialog with the CustomDatePickerDialog style, centered at full width
        // with a 0.8 dim.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.for_my_sos_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.for_my_sos_dialog, container, false);
        tv_back = view.findViewById(R.id.tv_back);
        // Relies on getDialog() already existing, which holds because onCreateDialog runs before
        // onCreateView when the fragment is shown as a dialog.
        ViewState_IA.applyWindowStyle(0, getDialog().getWindow());
        tv_back.setOnClickListener(v -> dismiss());
        return view;
    }
}
