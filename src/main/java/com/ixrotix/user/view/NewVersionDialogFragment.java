/*
 * Shows a new-version prompt in a centered, full-width dialog that can't be cancelled. It offers a
 * back text that ends the process and an update text that calls the registered listener. onCreate
 * and onCreateDialog set up the window. onCreateView inflates the view and wires both taps. The
 * listener can be set at any time before the tap, because the tap reads it then.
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
 * New version of update prompt box
 */
public class NewVersionDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling off, the dialog can't be closed by the back key; leaving it depends on
        // the two texts.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window dialogWindow = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_version_dialog);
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
     * Public and null until onCreateView has run.
     */
    public TextView tv_back;
    public TextView tv_update;

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_version_dialog, container, false);
        tv_back = view.findViewById(R.id.tv_back);
        tv_update = view.findViewById(R.id.tv_update);

        // getDialog() already exists here because onCreateDialog ran first. The transparent
        // background shows the layout's own shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process rather than only dismissing the dialog.
                System.exit(0);
            }
        });
        // Nothing in this class dismisses the dialog after updateApp, and with no listener set the
        // tap does nothing.
        tv_update.setOnClickListener(v -> {
            if (listener != null) {
                listener.updateApp();
            }
        });
        return view;
    }


    /**
     *  A callback interface for new version update dialog box
     */
    public interface NewVersionDialogFragmentListener {
        void updateApp();
    }

    /**
     * Public, and also assignable through setListener.
     */
    public NewVersionDialogFragmentListener listener;

    public void setListener(NewVersionDialogFragmentListener listener) {
        this.listener = listener;
    }
}
