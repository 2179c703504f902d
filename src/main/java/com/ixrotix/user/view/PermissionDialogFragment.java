/*
 * Shows a bottom-anchored permission prompt and sends the button tap either to a choice listener
 * or to a matching system settings screen. Its icon, title, detail and button text are filled
 * according to an AppPermissionUtil.AppPermissionEnum. onCreateView inflates the layout, binds the
 * four TextViews, wires the button, sets isInitialized and then calls the ready listener. checked
 * writes into those TextViews, so it has to run after that point, which onDialogReady signals. The
 * button handler reads the permissionEnum that checked stored and dismisses the dialog after it
 * acts.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrotix.user.R;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.fragment.CustomDialogFragment;
import com.ixrotix.user.util.AppPermissionUtil;
import com.ixrotix.user.util.Util;
import com.ixrotix.user.view.drawerView.ViewState_IA;

public class PermissionDialogFragment extends CustomDialogFragment {


    /**
     * These views are null until initView runs from onCreateView, and both checked and the click
     * handler dereference them.
     */
    public TextView tv_icon, tv_title, tv_detail, tv_btn;
    /**
     * Used only by the default branch of the button switch; when no listener is set, that branch
     * opens the app's settings page instead.
     */
    public FragmentClickListener listener;
    public AppPermissionUtil.AppPermissionEnum permissionEnum;
    public OnDialogReadyListener dialogReadyListener; // 初始化完成监听器
    /**
     * When set, the button reports onAllow instead of acting on permissionEnum, and a cancel of
     * the dialog reports onCancel.
     */
    public OnPermissionDialogChoiceListener choiceListener;
    /**
     * Set to true once in onCreateView and never reset in this class, so it stays true even after
     * the view is destroyed.
     */
    public boolean isInitialized = false; // 标志位，记录是否已初始化

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses do not cancel this dialog.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_permission_bottom_dialog);
        dialog.setCanceledOnTouchOutside(true);

        // 设置对话框的位置和样式改变弹窗大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the dialog to the bottom edge at full width, unlike the centered notification
        // dialog.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @SuppressLint({"MissingInflatedId", "CutPasteId"})
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_permission_bottom_dialog, container, false);
        tv_icon = view.findViewById(R.id.tv_icon);
        tv_title = view.findViewById(R.id.tv_title);
        tv_detail = view.findViewById(R.id.tv_detail);
        tv_btn = view.findViewById(R.id.tv_btn);
        return view;
    }

    public void setListener(FragmentClickListener listener){
        this.listener = listener;
    }


    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before initListener runs, because initListener attaches the
        // handler to tv_btn.
        View view = initView(inflater, container);
        initListener(view);
        ViewState_IA.m(0, getDialog().getWindow());
        // The flag and the callback come last, so a caller that reacts to onDialogReady finds
        // every TextView bound and can call checked without hitting null views.
        isInitialized = true; // 标记为已初始化
        if (dialogReadyListener != null) {
            dialogReadyListener.onDialogReady(this);
        }
        return view;
    }
    /**
     * 打开应用权限设置页面
     */
    public void openAppPermissionSettings() {
        // The action string has the same value as Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        // With a package:<own package name> URI, it opens this app's details page in system
        // settings.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri data = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(data);
        startActivity(intent);
    }
    public void initListener(View view){
        tv_btn.setOnClickListener(v-> {
            // A choice listener takes over the whole tap: it reports onAllow and dismisses without
            // reading permissionEnum. Because dismiss does not trigger onCancel, a single tap
            // never reports both.
            if (choiceListener != null) {
                choiceListener.onAllow();
                this.dismiss();
                return;
            }
            // Without a choiceListener, permissionEnum must already hold the value passed to
            // checked, because switching on null throws.
            switch (permissionEnum) {
                // Notification, camera and audio all lead to the same app details page through two
                // case groups that make the same call.
                case UN_NOTIFICATION:
                    // 弹窗点击后request to open notification on系统设置界面
                    openAppPermissionSettings();
                    break;
                case UN_CAMERA:
                case UN_AUDIO:
                    openAppPermissionSettings();
                    break;
                case UN_GPS:
                    // GPS opens the device-wide location-source screen instead of the app page.
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    break;
                case UN_WIFI_SWITCH:
                    Util.intentWifi(requireActivity());
                    break;
            // Every other value goes to the listener when one is set, else to the app's settings.
            default:
                if (listener != null) listener.install(); else openAppPermissionSettings();
                break;
        }
            // Runs after every switch branch, so the dialog closes once the chosen screen or
            // listener has been started.
            this.dismiss();
        });
    }

    /**
     * Stores the value for the button handler, then fills the texts and the icon. It needs the
     * views bound by onCreateView, so call it after onDialogReady or once isInitialized is true.
     */
    public void checked(AppPermissionUtil.AppPermissionEnum permissionEnum) {
        this.permissionEnum = permissionEnum;
        // The fragment's getString throws IllegalStateException once the fragment is no longer
        // attached. The catch only logs, so views already set in that case keep their new content
        // and the rest keep the old.
        try{
            switch (permissionEnum) {
            case UN_RESCUE_WIFI:
                tv_title.setText(getString(R.string.sos_open_wifi_title));
                tv_detail.setText(getString(R.string.sos_open_wifi_message));
                tv_icon.setBackgroundResource(R.drawable.permission_signal_radar);
                // Only this case changes the button label; every other case leaves the label as it
                // was, including text set by an earlier call.
                tv_btn.setText(getString(R.string.sos_user_install));
                break;
            case UN_WIFI_SWITCH:
                tv_title.setText(getString(R.string.sos_permission_wifi_switch_title));
                tv_detail.setText(getString(R.string.sos_permission_wifi_switch_content));
                tv_icon.setBackgroundResource(R.drawable.permission_wifi);
                // WIFI开关未开启
                break;
            case UN_GPS:
                // The UN_GPS, UN_LOCATION and UN_LOCATION_SERVICE cases read their strings through
                // MyApplication.getContext() instead of the fragment's getString, so they skip the
                // fragment's attachment check.
                tv_title.setText(MyApplication.getContext().getString(R.string.sos_permission_explain_cell_title_gps));
                tv_detail.setText(MyApplication.getContext().getString(R.string.sos_permission_explain_cell_content_gps));
                tv_icon.setBackgroundResource(R.drawable.permission_gps);
                // GPS未开启
                break;
            case UN_LOCATION:
                tv_title.setText(MyApplication.getContext().getString(R.string.sos_permission_choose_unlimited_background_title));
                tv_detail.setText(MyApplication.getContext().getString(R.string.sos_permission_choose_unlimited_background_content));
                tv_icon.setBackgroundResource(R.drawable.permission_location);
                break;
            case UN_LOCATION_SERVICE:
                tv_title.setText(MyApplication.getContext().getString(R.string.sos_permission_location_auth_title));
                tv_detail.setText(MyApplication.getContext().getString(R.string.sos_permission_location_auth_content));
                // Left gravity is set only here and no other case restores it, so a later call on
                // the same instance keeps the left alignment.
                tv_detail.setGravity(Gravity.LEFT);
                tv_icon.setBackgroundResource(R.drawable.permission_location_service);
                break;
            case BATTERY_OPTIMIZATION_ENABLED:
                // setText with a resource id resolves the string through the TextView's own
                // context, not through the fragment.
                tv_title.setText(R.string.sos_permission_battery_optimization_title);
                tv_detail.setText(R.string.sos_permission_battery_optimization_content);
                tv_icon.setBackgroundResource(R.drawable.permission_battery);
                break;
            case UN_FILE:
                tv_title.setText("没有写入文件权限");
                tv_detail.setText("没有写入文件权限");
                tv_icon.setBackgroundResource(R.drawable.permission_photos);
                break;
            case UN_PHOTO:
                tv_title.setText(getString(R.string.sos_permission_photo_auth_title));
                tv_detail.setText(getString(R.string.sos_permission_photo_auth_content));
                tv_icon.setBackgroundResource(R.drawable.permission_photos);
                break;
            case UN_AUDIO:
                tv_title.setText(getString(R.string.sos_permission_audio_auth_title));
                tv_detail.setText(getString(R.string.sos_permission_audio_auth_content));
                tv_icon.setBackgroundResource(R.drawable.permission_microphone);
                break;
            case UN_CAMERA:
                tv_title.setText(getString(R.string.sos_permission_video_auth_title));
                tv_detail.setText(getString(R.string.sos_permission_video_auth_content));
                tv_icon.setBackgroundResource(R.drawable.permission_camera);
                break;
            case UN_NOTIFICATION:
                tv_title.setText(getString(R.string.sos_permission_notification_title));
                tv_detail.setText(getString(R.string.sos_permission_notification_content));
                tv_icon.setBackgroundResource(R.drawable.notification_permission_icon);
                break;
            // Any other value still replaces permissionEnum but leaves the icon and texts as they
            // were.
            default:
                break;
        }}catch (IllegalStateException ex){
            //activity 已经销毁了
            Log.d("PermissionDialog","exception");

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Reports onCancel only when the dialog is cancelled, which excludes the dismiss calls
        // made after a button tap.
        super.onCancel(dialog);
        if (choiceListener != null) {
            choiceListener.onCancel();
        }
    }

    /**
     * Can be set before or after the dialog is shown, because the button reads the field at the
     * moment of the tap.
     */
    public void setOnPermissionDialogChoiceListener(OnPermissionDialogChoiceListener listener) {
        this.choiceListener = listener;
    }

    public interface OnPermissionDialogChoiceListener {
        void onAllow();

        void onCancel();
    }

    /**
     * Must be set before onCreateView runs, because the callback fires once from there and is not
     * replayed. A listener set later gets nothing and should check isInitialized instead.
     */
    public void setDialogReadyListener(OnDialogReadyListener listener) {
        this.dialogReadyListener = listener;
    }

    // 回调接口：通知外部初始化完成
    public interface OnDialogReadyListener {
        void onDialogReady(PermissionDialogFragment dialog);
    }

    /**
     * Called only from the default branch of the button handler.
     */
    public interface FragmentClickListener{
        void install();
    }
}
