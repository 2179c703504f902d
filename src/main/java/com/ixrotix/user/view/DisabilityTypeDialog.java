package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrotix.user.R;
import com.ixrotix.user.fragment.AlarmChatClickListener;
import com.ixrotix.user.view.drawerView.ViewState_IA;

import java.util.TreeSet;

/**
 * Centered dialog with two checkboxes. Save reports one combined code from 1 to 3 to the listener
 * and then closes the dialog; with nothing ticked it shows a message and stays open.
 */
public class DisabilityTypeDialog extends DialogFragment implements CompoundButton.OnCheckedChangeListener {

    public TextView tv_back; // textview 取消按钮
    public TextView tv_save; // textview 保存按钮
    public CheckBox cb_speech; // checkbox 是否选择言语困难
    public CheckBox cb_hearing; // 是否选择听觉困难
    public DisabilityTypeListener listener; // 监听

    /**
     * Holds the tags of the checked boxes. A set, so checking the same box again adds no second
     * entry.
     */
    public TreeSet<String> treeSet = new TreeSet<>();

    public static final String TAG = "DisabilityTypeDialog";

    /**
     * Set only by the (Context, String) constructor, for show().
     */
    public Context context;

    public DisabilityTypeDialog() {
    }

    /**
     * For show() without a FragmentManager; context must be a FragmentActivity. The language is
     * not needed: the texts come from the string resources of the current locale.
     */
    public DisabilityTypeDialog(Context context, String language) {
        this.context = context;
    }

    public static DisabilityTypeDialog newInstance(int disabilityType) {
        DisabilityTypeDialog dialog = new DisabilityTypeDialog();
        dialog.setDisabilityType(disabilityType);
        return dialog;
    }

    /**
     * The type (0 to 3, see selected) the boxes start with. Must be called before the dialog is
     * shown; it is kept in the arguments, so it survives re-creation.
     */
    public void setDisabilityType(int disabilityType) {
        Bundle args = new Bundle();
        args.putInt("disabilityType", disabilityType);
        setArguments(args);
    }

    public void show() {
        show(((FragmentActivity) context).getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The back key closes the dialog; setCanceledOnTouchOutside also closes it when the user
        // taps outside.
        setCancelable(true);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disability_type_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes().gravity = Gravity.CENTER;
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        window.getAttributes().dimAmount = 0.8f;
        window.setAttributes(window.getAttributes());

        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the dialog takes this view as its content.
        View view = inflater.inflate(R.layout.disability_type_dialog, container, false);
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        cb_speech = (CheckBox) view.findViewById(R.id.cb_speech);
        cb_hearing = (CheckBox) view.findViewById(R.id.cb_hearing);
        // getDialog() is non-null here because onCreateDialog runs before onCreateView.
        ViewState_IA.applyWindowState(0, getDialog().getWindow());

//listener
        cb_speech.setOnCheckedChangeListener(this);
        cb_hearing.setOnCheckedChangeListener(this);
        // After the listeners, so that treeSet follows the preset boxes.
        if (getArguments() != null) {
            selected(getArguments().getInt("disabilityType"));
        }

//取消按钮
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
//保存按钮
        tv_save.setOnClickListener(new AlarmChatClickListener(this, 3));

        return view;
    }


    //checkbox change if true selected a disability type
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (b) {
            // 复选框被选中
            Log.e("DisabilityTypeDialog", "onCheckedChanged add : " + compoundButton.getTag());
            // Each checkbox tag must be a String, or this cast throws.
            treeSet.add((String) compoundButton.getTag());
        } else {
            // 复选框取消选中
            Log.e("DisabilityTypeDialog", "onCheckedChanged remove : " + compoundButton.getTag());
            treeSet.remove((String) compoundButton.getTag());
        }
    }

    public interface DisabilityTypeListener {

        void changedDisabilityType(int disabilityType);
    }

    public void setListener(DisabilityTypeListener listener){
        this.listener = listener;
    }

    /**
     * The checkbox fields are only set after onCreateView. Code 1 checks hearing and code 2 checks
     * speech, so for this to match Save, cb_hearing must carry tag "1" and cb_speech tag "2".
     * setChecked fires onCheckedChanged, which keeps treeSet in step. Values outside 0 to 3 change
     * nothing.
     */
    public void selected(int disabilityType){
        switch (disabilityType){
            case 0:
                cb_speech.setChecked(false);
                cb_hearing.setChecked(false);
                break;

            case 1:
                cb_speech.setChecked(false);
                cb_hearing.setChecked(true);
                break;

            case 2:
                cb_speech.setChecked(true);
                cb_hearing.setChecked(false);
                break;

            case 3:
                cb_speech.setChecked(true);
                cb_hearing.setChecked(true);
                break;

        }
    }
}
