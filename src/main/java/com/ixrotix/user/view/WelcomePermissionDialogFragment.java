/*
 * A centred, dimmed dialog that neither back press nor an outside tap can dismiss, so the tv_go_it
 * button is the only way to close it. A click first goes through ButtonUtils.isFastDoubleClick,
 * keyed on the button's id. It then calls the optional listener and only after that dismisses the
 * dialog.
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
import com.ixrotix.user.util.ButtonUtils;

public class WelcomePermissionDialogFragment extends DialogFragment {
    /**
     * Not saved with instance state, so after the framework recreates the fragment it is null and
     * the button only dismisses.
     */
    public WelcomePermissionDialogListener permissionDialogListener;

    public void setPermissionDialogListener(WelcomePermissionDialogListener permissionDialogListener) {
        this.permissionDialogListener = permissionDialogListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout set here is replaced by the view that onCreateView returns, because
        // DialogFragment makes that view the dialog's content.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_welcome_permission_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.8f;
        window.setAttributes(lp);
        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_permission_dialog, container, false);
        TextView tv_go_it = view.findViewById(R.id.tv_go_it);
        tv_go_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastDoubleClick returns true, the click does nothing: no callback and no
                // dismiss, so the dialog stays open.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_go_it)) {
                    if (permissionDialogListener != null) {
                        // The listener runs while the dialog is still showing, and dismiss
                        // follows; the trip-type dialog uses the reverse order.
                        permissionDialogListener.onClick();
                    }
                    dismiss();
                }
            }
        });
        // getDialog() is non-null because DialogFragment creates the dialog before onCreateView;
        // the transparent drawable replaces the style's window background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface WelcomePermissionDialogListener {
        void onClick();
    }
}
