/*
 * Shows a modal dialog that cannot be canceled, centered and full width, with the screen behind
 * dimmed. onCreate turns off canceling, onCreateDialog builds and styles the window, and
 * onCreateView inflates the fragment layout, binds the title and button, applies locale fonts and
 * wires the button click. Callers create it through newInstance so the UnderstandListener is
 * stored before the fragment is shown.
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
import com.ixrotix.user.activity.BaseActivityLambda4;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.view.drawerView.ViewState_IA;

import java.util.Locale;

public class SOSOutsideManageDialogFragment extends DialogFragment {
    public static final String TAG = "sOSOutsideManageDialogFragment";
    public TripManager tripManager = TripManager.getInstance();
    public TextView tv_i_understand;
    public UnderstandListener understandListener;
    public TextView tv_name_title;

    /**
     * The listener is kept only in a field, not in the arguments Bundle, so it is not restored
     * when the system recreates the fragment.
     */
    public static SOSOutsideManageDialogFragment newInstance(UnderstandListener listener) {
        SOSOutsideManageDialogFragment fragment = new SOSOutsideManageDialogFragment();
        fragment.setUnderstandListener(listener);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches no longer cancel the dialog, so it stays open until
        // code dismisses it.
        setCancelable(false);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window window = dialog.getWindow();
        // 设置window属性：屏幕是否可点击外部取消弹框，Dialog背景层透明度。
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去处标题栏
        dialog.setContentView(R.layout.for_my_sos_dialog);
        // The changed attributes are written back with setAttributes so the window applies the new
        // gravity, width and 0.8 dim.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.8f;
        window.setAttributes(params);

        return dialog;

    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sos_outside_manage_dialog, container, false);
        tv_i_understand = view.findViewById(R.id.tv_i_understand);
        tv_name_title = view.findViewById(R.id.title);
        TextView attentionDescView = view.findViewById(R.id.attention_desc);
        TextView descView = view.findViewById(R.id.desc);
        // setLayout sets fonts on tv_name_title and tv_i_understand, so it must run after the
        // findViewById calls above.
        setLayout();
        // getDialog() is non-null here because DialogFragment builds the dialog through
        // onCreateDialog before it inflates the view.
        ViewState_IA.m(0, getDialog().getWindow());


        tv_i_understand.setOnClickListener(new BaseActivityLambda4(this, 4));

        return view;
    }

    /**
     * 英文环境下标题和按钮使用 Sora 粗体字体
     */
    public void setLayout() {
        // The match uses contains, so any default language code holding "en" takes this branch,
        // for example "en" from an en_US locale; other languages keep the layout's fonts.
        if (Locale.getDefault().getLanguage().contains("en")) {
            Typeface tf = ResourcesCompat.getFont(getActivity(), R.font.sora_bold);
            Typeface tf1 = ResourcesCompat.getFont(getActivity(), R.font.sora_regular);

            tv_name_title.setTypeface(tf);
            tv_i_understand.setTypeface(tf);
        }
    }

    public void setUnderstandListener(UnderstandListener understandListener) {
        this.understandListener = understandListener;
    }

    public interface UnderstandListener {
        void understand();
    }


}
