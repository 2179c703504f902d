/*
 * Shows a centered, dimmed dialog with two mutually exclusive check boxes and reports the chosen
 * value, "0" or "1", to a SelectGenderDialogListener when save is tapped. A preset from
 * newInstance or setDisabilityType travels in the fragment arguments, is copied into type in
 * onCreateView and drives the boxes through selected(). Each box click overwrites type and
 * rechecks both boxes; save passes type on and dismisses, or shows a toast while type is empty.
 * The listener must be set before save is tapped.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrotix.user.R;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.drawerView.ViewState_IA;

public class SelectGenderDialog extends DialogFragment {


    public CheckBox cb_male, cb_female;
    public TextView tv_back, tv_save;

    public SelectGenderDialogListener listener;

    /**
     * Stays null until a box is clicked or a preset gender is shown. It is "0" for cb_male and "1"
     * for cb_female. selected() never sets it.
     */
    public String type;

    public static final String TAG = "SelectGenderDialog";

    /**
     * Set only by the (Context, String) constructor, for show().
     */
    public Context context;

    public SelectGenderDialog() {
    }

    /**
     * For show() without a FragmentManager; context must be a FragmentActivity. The language is
     * not needed: the texts come from the string resources of the current locale.
     */
    public SelectGenderDialog(Context context, String language) {
        this.context = context;
    }

    /**
     * Same as the no-arg constructor followed by setDisabilityType(gender).
     */
    public static SelectGenderDialog newInstance(String gender) {
        SelectGenderDialog dialog = new SelectGenderDialog();
        dialog.setDisabilityType(gender);
        return dialog;
    }

    /**
     * The gender ("0" or "1") the dialog opens with; saving without a tap keeps it. Must be called
     * before the dialog is shown; it is kept in the arguments, so it survives re-creation.
     */
    public void setDisabilityType(String gender) {
        // Replaces any arguments set before, so a second call keeps only the latest gender.
        Bundle args = new Bundle();
        args.putString("gender", gender);
        setArguments(args);
    }

    public void show() {
        // After newInstance or the no-arg constructor, context is null and this call throws
        // NullPointerException; show(FragmentManager, String) has to be used there.
        show(((FragmentActivity) context).getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True lets the back button cancel the dialog, as touches outside do through
        // setCloseOnTouchOutside.
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);

        Window window = dialog.getWindow();
        // requestFeature must come before setContentView, or the window throws
        // AndroidRuntimeException.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.disability_type_dialog);
        window.setCloseOnTouchOutside(true);


        //居中显示
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = android.view.Gravity.CENTER;
        //设置宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // dimAmount runs from 0, no dimming, to 1, fully black; 0.8 darkens the screen behind the
        // dialog strongly.
        wl.dimAmount = 0.8f;
        window.setAttributes(wl);

        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.select_gender_dialog, container, false);

        tv_back = mView.findViewById(R.id.tv_back);
        tv_save = mView.findViewById(R.id.tv_save);

        // cb_male is bound to R.id.cb_speech and cb_female to R.id.cb_hearing; selected() and the
        // click listeners depend on this pairing.
        cb_male = mView.findViewById(R.id.cb_speech);
        cb_female = mView.findViewById(R.id.cb_hearing);

        ViewState_IA.m(0, getDialog().getWindow());
        // selected() needs both boxes, so this runs only after the findViewById calls above.
        if (getArguments() != null) {
            type = getArguments().getString("gender");
            selected(type);
        }

        // The boxes are kept exclusive by hand: each click sets type and checks one box while
        // unchecking the other, so tapping an already checked box leaves it checked.
        cb_male.setOnClickListener(v -> {
            type = "0";
            cb_male.setChecked(true);
            cb_female.setChecked(false);
        });

        cb_female.setOnClickListener(v -> {
            type = "1";
            cb_male.setChecked(false);
            cb_female.setChecked(true);
        });

        tv_back.setOnClickListener(v -> dismiss());

        tv_save.setOnClickListener(v -> {
            // 防止快速双击
            if (ButtonUtils.isFastDoubleClick(R.id.tv_save)) {
                return;
            }
            // A null listener makes save do nothing at all, neither toast nor dismiss.
            if (listener != null) {
                if (!StringUtil.isEmpty(type)) {
                    listener.changedDisabilityType(type);
                    dismiss();
                } else {
                    Toast.makeText(getContext(), getString(R.string.info_sex_input), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return mView;
    }


    /**
     * Only syncs the boxes and never touches the type field; any value but "0" or "1", null
     * included, clears both. A preset such as "2" thus shows no box yet stays in type, and save
     * passes "2" on.
     */
    public void selected(String type) {
        if ("0".equals(type)) {
            cb_male.setChecked(true);
            cb_female.setChecked(false);
        } else if ("1".equals(type)) {
            cb_male.setChecked(false);
            cb_female.setChecked(true);
        } else {
            cb_male.setChecked(false);
            cb_female.setChecked(false);
        }
    }

    public void setListener(SelectGenderDialogListener listener) {
        // A plain field, so unlike the preset it is not restored when the system re-creates the
        // fragment.
        this.listener = listener;
    }

    public interface SelectGenderDialogListener {
        void changedDisabilityType(String type);
    }
}
