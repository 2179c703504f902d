/*
 * Shows a centered notice that a required service is missing, with the description chosen by
 * PluginEnum and an elder-mode string. onViewCreated binds three TextViews, wires the button,
 * reports readiness through OnInitListener and then applies bold fonts for English locales.
 * checked writes into tv_desc, so callers should invoke it from onInitComplete or later.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.enums.PluginEnum;
import com.ixrotix.user.view.drawerView.ViewState_IA;

import java.util.Locale;

/**
 * Tells the user a required service is missing; the button runs the listener's close(), if one
 * is set, and dismisses.
 */
public class PluginRequiredDialogFragment extends DialogFragment {


    /**
     * These views are null until onViewCreated binds them.
     */
    public TextView tv_desc, tv_btn, title;
    public FragmentClickListener listener;
    /**
     * Fired once from onViewCreated; a listener set after that point is never called.
     */
    public OnInitListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses do not cancel this dialog; in this class only the button's handler
        // dismisses it.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_plugin_required_dialog);
        dialog.setCanceledOnTouchOutside(true);

        // 设置对话框的位置和样式改变弹窗大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
        return dialog;
    }

    public void setListener(FragmentClickListener listener) {
        this.listener = listener;
    }


    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plugin_required_dialog, container, false);
        ViewState_IA.m(0, getDialog().getWindow());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        tv_desc = view.findViewById(R.id.tv_desc);
        tv_btn = view.findViewById(R.id.tv_btn);
        title = view.findViewById(R.id.title);
        // close runs before dismiss, while the dialog is still showing.
        tv_btn.setOnClickListener(v -> {
            if (listener != null) {
                listener.close();
            }
            this.dismiss();
        });
        // Called after the button is wired and the views are bound, so the callback can call
        // checked. setLayout runs afterwards, so the fonts are applied after any text the callback
        // sets.
        if(mListener != null) {
            mListener.onInitComplete();
        }
        setLayout();
    }

    /**
     * 差异化UI处理
     */
    public void setLayout() {
        // getLanguage returns only the language code, so any English region such as en-GB matches.
        if (Locale.getDefault().getLanguage().contains("en")){
            Typeface sora_bold = ResourcesCompat.getFont(getActivity(), R.font.sora_bold);
            ResourcesCompat.getFont(getActivity(), R.font.sora_regular);
            title.setTypeface(sora_bold);
            tv_btn.setTypeface(sora_bold);
        }

    }
    /**
     * The views must be bound first. getString also throws IllegalStateException when the fragment
     * is detached, and nothing here catches it.
     */
    public void checked(PluginEnum pluginEnum ,String elderMode) {
        switch (pluginEnum) {
            case UN_HMS_CORE:
                // "1".equals handles null, so a null or any other value selects the _logged_in
                // message.
                if("1".equals(elderMode)) {
                    tv_desc.setText(getString(R.string.msg_not_installed_hmscore));
                } else {
                    tv_desc.setText(getString(R.string.msg_not_installed_hmscore_logged_in));
                }
                break;
            case UN_GMS:
                if("1".equals(elderMode)) {
                    tv_desc.setText(getString(R.string.msg_not_installed_gms));
                } else {
                    tv_desc.setText(getString(R.string.msg_not_installed_gms_logged_in));
                }
                break;
            // Other PluginEnum values leave tv_desc unchanged.
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface FragmentClickListener{
        void close();
    }
    public interface OnInitListener {
        void onInitComplete();
    }

    public void setOnInitListener(OnInitListener listener) {
        this.mListener = listener;
    }

}
