/*
 * Shows a centered, dimmed, cancelable dialog whose description text carries an inline stop-button
 * image chosen by the language stored in UserManager. onCreateDialog builds the window, and
 * onCreateView inflates the content, places the image into rich_desc and wires both buttons to
 * dismiss.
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
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.ImageUtils;
import com.ixrotix.user.view.drawerView.ViewState_IA;

/**
 * sos活动启动成功弹窗
 */
public class StartActivitySuccessDialogFragment extends DialogFragment {

    public TextView tv_i_understand, rich_desc;

    public TextView tv_back;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.for_my_sos_dialog);
        // Together with setCancelable(true), both a touch outside and the back button close this
        // dialog.
        window.setCloseOnTouchOutside(true);
        //居中显示
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        //设置宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.dimAmount = 0.8f;
        window.setAttributes(wl);
        return dialog;
    }


    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {


        View mView =
                inflater.inflate(R.layout.start_activity_success_dialog, container, false);
        tv_back = mView.findViewById(R.id.tv_back);
        tv_i_understand = mView.findViewById(R.id.tv_i_understand);
        rich_desc = mView.findViewById(R.id.rich_desc);

        // zh_HK and zh_CN get their own drawable with size 15; every other language, English
        // included, gets btn_stop_en with 34. getLanguage() must not return null, since a switch
        // on a null String throws NullPointerException.
        switch (UserManager.getInstance().getLanguage()) {
            case "zh_HK":
                ImageUtils.insertDrawableInText(rich_desc, R.drawable.btn_stop_mo, 15, getContext().getString(R.string.sos_activity_success_desc_2));
                break;
            case "zh_CN":
                ImageUtils.insertDrawableInText(rich_desc, R.drawable.btn_stop_cn, 15, getContext().getString(R.string.sos_activity_success_desc_2));
                break;
            default:
                ImageUtils.insertDrawableInText(rich_desc, R.drawable.btn_stop_en, 34, getContext().getString(R.string.sos_activity_success_desc_2));
                break;
        }

        ViewState_IA.m(0, getDialog().getWindow());

        // Both buttons only dismiss; no result is reported to the caller.
        tv_back.setOnClickListener(v -> dismiss());

        tv_i_understand.setOnClickListener(v -> dismiss());
        return mView;
    }
}
