/*
 * Shows a maintenance notice in a centered, full-width dialog that can't be cancelled by the back
 * key or an outside tap. onCreate and onCreateDialog set up the window. onCreateView inflates the
 * view and wires two texts. The back text ends the whole process, and the other text has a
 * listener that takes no action, so the process ending is the only way to leave.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

/**
 * Maintenance notice dialog.
 */
public class MaintenanceDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling off and no dismiss call anywhere in the class, the dialog stays until
        // the process ends.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window dialogWindow = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.maintenance_dialog);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Darkens the screen behind the dialog to 80 percent.
        layoutParams.dimAmount = 0.8f;
        dialogWindow.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Both texts are public and stay null until onCreateView has run.
     */
    public TextView tv_back;
    public TextView tv_999;

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_dialog, container, false);
        tv_back = view.findViewById(R.id.tv_back);
        tv_999 = view.findViewById(R.id.tv_999);
        // Safe to call here because onCreateDialog has already created the dialog. The transparent
        // background shows the layout's own shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process rather than only closing the dialog, so no code after the
                // tap runs.
                System.exit(0);
            }
        });
        // The empty listener still makes the text clickable, so taps on it are consumed with no
        // effect.
        tv_999.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intentionally does nothing.
            }
        });
        return view;
    }
}
