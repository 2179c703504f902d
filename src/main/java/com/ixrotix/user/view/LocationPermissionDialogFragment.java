/*
 * Shows a centered, full-width notice about location services that the user can't dismiss by the
 * back key or an outside tap. Its only exit is a tap on the confirm text, which is forwarded to
 * whatever listener the caller registered. onCreate turns off cancelling, and onCreateDialog
 * builds and styles the window. onCreateView inflates the content and wires the tap;
 * DialogFragment then sets the view it returns as the dialog's content.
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
 *  Location service dialog
 */

public class LocationPermissionDialogFragment extends DialogFragment {
    /**
     * Read at tap time, so it may be set before or after the dialog is shown. While it is null,
     * taps on the confirm text do nothing.
     */
    public LocationPermissionDialogListener permissionDialogListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelling is off, so the dialog closes only when code dismisses it, for example from
        // the listener.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window dialogWindow = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_location_permission_dialog);
        // Works together with setCancelable(false), so neither an outside tap nor the back key
        // closes the dialog.
        dialog.setCanceledOnTouchOutside(false);

        // The edited attributes take effect only once they are passed back through setAttributes
        // below.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // A dim amount of 0 leaves the content behind the dialog as is, and 1 makes it black; 0.8
        // darkens it strongly.
        layoutParams.dimAmount = 0.8f;
        dialogWindow.setAttributes(layoutParams);
        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_permission_dialog, container, false);
        TextView tvGoIt = view.findViewById(R.id.tv_go_it);
        tvGoIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener is tolerated, but the dialog then stays open because nothing
                // dismisses it.
                if (permissionDialogListener != null) {
                    permissionDialogListener.onClick();
                }
            }
        });

        // getDialog() is non-null here because DialogFragment runs onCreateDialog before
        // onCreateView. The transparent background lets the layout's own shape show instead of the
        // window frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setPermissionDialogListener(LocationPermissionDialogListener dialogListener) {
        permissionDialogListener = dialogListener;
    }

    public interface LocationPermissionDialogListener {
        void onClick();
    }
}
