/*
 * Reminds the user about overtime while there is no network, in a centered, full-width dialog that
 * can't be cancelled. When the fragment is created it records in the shared TripManager that the
 * reminder was given. Tapping the acknowledge text stops the renew sound if it is playing and then
 * dismisses the dialog.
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
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.util.MediaUtil;

/**
 * Overtime reminder shown when there is no network connection
 */
public class NoNetworkOvertimeDingDingDialogFragment extends DialogFragment {
    /**
     * Captures the shared TripManager instance when the fragment is constructed.
     */
    public TripManager tripManager = TripManager.getInstance();
    public static final String TAG = "noNetworkOvertimeDingDingDialogFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so it is recorded before the dialog appears and whether or not the user
        // acknowledges it. It is set again if the fragment is recreated.
        tripManager.setOvertimeReminded(true);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window dialogWindow = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This layout is replaced by the view returned from onCreateView, which inflates a
        // different layout and is what the dialog finally shows.
        dialog.setContentView(R.layout.for_my_sos_dialog);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;//Can be used for locating dialog box, etc

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        layoutParams.dimAmount = 0.8f;
        dialogWindow.setAttributes(layoutParams);
        return dialog;
    }

    public TextView tv_i_understand;

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_network_overtime_dingding_dialog, container, false);
        tv_i_understand = view.findViewById(R.id.tv_i_understand);
        // getDialog() is non-null here because onCreateDialog has already run.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_i_understand.setOnClickListener(v -> {
            dismissDialog();
        });
        return view;
    }

    public void dismissDialog() {
        // The renew sound is closed only while it is playing, so dismissing works whether or not a
        // sound is on.
        if (MediaUtil.getInstance().isRenewPlaying()) {
            MediaUtil.getInstance().renewClose();
        }
        // The sound is stopped before dismissing, so it doesn't keep playing after the dialog is
        // gone.
        dismiss();
    }
}
