/*
 * Shows a centered, full-width, dimmed guest-mode dialog that closes on back or an outside tap.
 * Its single button tells an optional OnGuestModeListener to start experiencing and then dismisses
 * the dialog. The listener must be set before the button is tapped to receive the call.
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

public class GuestModeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Optional; the button handler checks for null, so a missing listener just closes the dialog.
     */
    public OnGuestModeListener onGuestModeListener;

    public GuestModeDialogFragment() {
    }

    /**
     * Called once per button tap, before the dialog is dismissed.
     */
    public interface OnGuestModeListener {
        void startExperiencing();
    }


    public void setOnGuestModeListener(OnGuestModeListener onGuestModeListener) {
        this.onGuestModeListener = onGuestModeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so back presses cancel the dialog; outside taps are enabled separately
        // in onCreateDialog.
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds a title-less dialog with the CustomDatePickerDialog style, centered at full width
        // with the background dimmed to 0.8.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_guest_mode_dialog);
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
        View view = inflater.inflate(R.layout.fragment_guest_mode_dialog, container, false);
        TextView tv_start_experiencing = view.findViewById(R.id.tv_start_experiencing);
        // Notifies the listener before calling dismiss, so the listener runs while the fragment is
        // still attached.
        tv_start_experiencing.setOnClickListener(v -> {
            if (onGuestModeListener != null) {
                onGuestModeListener.startExperiencing();
            }
            dismiss();
        });
        // Relies on getDialog() being non-null, which holds when the fragment is shown as a
        // dialog, because onCreateDialog runs first.
        ViewState_IA.applyWindowStyle(0, getDialog().getWindow());

        return view;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {


    }
}
