package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.ixrotix.user.R;
import com.ixrotix.user.activity.BaseActivityBActionClickListener;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.view.drawerView.ViewState_IA;

import java.util.Locale;

public class StartTripOutsideManageDialogFragment extends DialogFragment {

    public final static String TAG = "startTripOutsideManageDialogFragment";

    public TextView title;

    public TextView tv_i_understand;

    /**
     * Plain field set through newInstance or setUnderstandListener; it is not kept in the
     * arguments, so a fragment re-created by the system has it null.
     */
    public UnderstandListener understandListener;
    /**
     * 业务控制器
     */
    public TripManager tripManager = TripManager.getInstance();


    public static StartTripOutsideManageDialogFragment newInstance(UnderstandListener understandListener) {
        StartTripOutsideManageDialogFragment dialogFragment = new StartTripOutsideManageDialogFragment();
        dialogFragment.setUnderstandListener(understandListener);
        return dialogFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With setCloseOnTouchOutside(false) in onCreateDialog, neither back nor an outside touch
        // closes the dialog.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);

        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.for_my_sos_dialog);
        window.setCloseOnTouchOutside(false);


        //居中显示
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = android.view.Gravity.CENTER;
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
                inflater.inflate(R.layout.fragment_start_trip_outside_manage_dialog, container, false);
        tv_i_understand = mView.findViewById(R.id.tv_i_understand);
        title = mView.findViewById(R.id.title);
        TextView desc = mView.findViewById(R.id.desc);

        // setLayout reads title and tv_i_understand, so it must run after both are found.
        setLayout();

        ViewState_IA.m(0, getDialog().getWindow());

        // The handler receives this fragment and the value 3; this button is the only control the
        // dialog wires up.
        tv_i_understand.setOnClickListener(new BaseActivityBActionClickListener(this, 3));
        return mView;
    }

    public void setLayout() {
        // getLanguage() gives a lowercase code such as "en", so English locales of any region take
        // the bold font, while other languages keep the layout's fonts.
        String locale = Locale.getDefault().getLanguage();
        if (locale.contains("en")) {
            // getActivity() must be non-null here, which holds while setLayout is called from
            // onCreateView.
            Typeface mediumFont = ResourcesCompat.getFont(getActivity(), R.font.sora_bold);
            Typeface normalFont = ResourcesCompat.getFont(getActivity(), R.font.sora_regular);
            title.setTypeface(mediumFont);
            tv_i_understand.setTypeface(mediumFont);
        }

    }
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setUnderstandListener(UnderstandListener understandListener) {
        this.understandListener = understandListener;
    }

    /**
     * 点击“我明白”按钮监听
     */
    public interface UnderstandListener{
        void understand();
    }
}
