/*
 * Lets the user pick one or more first-aid hazard categories for the current alarm and saves them
 * to the server. Checkbox changes maintain a sorted set of hazard codes. The send button joins
 * that set into a comma-separated string and posts it with the alarm id from TripManager. On
 * success it stores the same string back in TripManager and notifies the listener. If
 * showChooseBtn() was called before the view is built, the saved string pre-checks the boxes, and
 * getHazardTypeString turns that same string into readable labels for display elsewhere.
 */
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.manager.TripManager;
import com.ixrotix.user.view.drawerView.ViewState_IA;

import java.util.List;
import java.util.TreeSet;

/**
 * Serves as the checked-change listener for all nine checkboxes and as the click listener for the
 * send button; the back button has its own listener.
 */
public class FirstAidDialogFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public TextView tv_back;
    public CheckBox INJURIES;
    public CheckBox HEAVY_BLEEDING;
    public CheckBox DIFFICULTY_BREATHING;
    public CheckBox TRAFFIC_ACCIDENT;
    public CheckBox HELPING_SOMEONE_ELSE;
    public CheckBox CHEST_PAIN;
    public CheckBox ALLERGIC_REACTION;
    public CheckBox OTHER_PROBLEMS_STOMACH_PAIN;
    public CheckBox UNCONSCI_OUSNESS;
    public TextView tv_send_emergency_message;
    /**
     * Applied through setCancelable when the view is created; stays false when the no-argument
     * constructor is used.
     */
    public boolean cancelable;
    /**
     * Optional; both places that call it check for null first.
     */
    public FirstAidDialogFragmentListener firstAidDialogFragmentListener;
    public FirstAidDialogFragment() {
    }

    public FirstAidDialogFragment(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Turns the comma-separated codes held by TripManager into localized labels joined by " / ".
     * For example, "injury,lost" gives the injuries text, " / ", then the unconsciousness text. A
     * code with no matching case adds no text but still gets a separator, so "injury,xyz" ends
     * with a trailing " / ". An empty string splits into one empty code and yields "".
     */
    public static String getHazardTypeString(Context context) {
        StringBuilder hazardTypeText = new StringBuilder();
        List<String> hazardTypeList = List.of(TripManager.getInstance().getHazardType().split(","));
        for (int i = 0; i < hazardTypeList.size(); i++) {
            String hazardType = hazardTypeList.get(i);
            switch (hazardType) {
                case "injury":
                    hazardTypeText.append(context.getResources().getString(R.string.sos_alarm_injuries));
                    break;
                case "difficultyBreathing":
                    hazardTypeText.append(context.getResources().getString(R.string.sos_difficultyreathing));
                    break;
                case "chestPain":
                    hazardTypeText.append(context.getResources().getString(R.string.sos_alarm_check_chest_pain));
                    break;
                case "bleeding":
                    hazardTypeText.append(context.getResources().getString(R.string.sos_heavybleeding));
                    break;
                case "animalBite":
                    hazardTypeText.append(context.getResources().getString(R.string.sos_alarm_trafficaccident));
                    break;
                case "anaphylaxis":
                    hazardTypeText.append(context.getResources().getString(R.string.sos_allergicreaction));
                    break;
                case "helpingOthers":
                    hazardTypeText.append(context.getResources().getString(R.string.sos_alarm_helping));
                    break;
                case "other":
                    hazardTypeText.append(context.getResources().getString(R.string.sos_alarm_other_problems));
                    break;
                case "lost":
                    hazardTypeText.append(context.getResources().getString(R.string.sos_alarm_unconsic_ousness));
                    break;
            }
            if (i != hazardTypeList.size() - 1) {
                hazardTypeText.append(" / ");
            }
        }
        // Any line breaks inside the label resources become spaces, so the result stays on one
        // line.
        return hazardTypeText.toString().replace("\n", " ");
    }

    /**
     * success fires after the server accepts the selection. hidden fires from onDestroy, so after
     * a successful send the listener gets success first and hidden afterwards.
     */
    public interface FirstAidDialogFragmentListener {
        void success();

        void hidden();
    }

    /**
     * Holds the codes of the checked boxes. Being a sorted set, it drops duplicates and yields
     * codes alphabetically, so the sent string does not depend on the order of taps.
     */
    public TreeSet<String> treeSet = new TreeSet<>();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Log.e("FirstAidDialogFragment", "onCheckedChanged add : " + buttonView.getTag());
            treeSet.add((String) buttonView.getTag());
        } else {
            Log.e("FirstAidDialogFragment", "onCheckedChanged remove : " + buttonView.getTag());
            treeSet.remove((String) buttonView.getTag());
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent until at least one box is checked.
        if (treeSet.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.sos_choose_alarm_status), Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the codes with commas, comparing each one against last() to avoid a trailing
        // comma; checking "lost" then "bleeding" gives "bleeding,lost".
        treeSet.forEach(s -> {
            if (treeSet.last().equals(s)) {
                stringBuilder.append(s);
            } else {
                stringBuilder.append(s + ",");
            }
        });
        Log.e("FirstAidDialogFragment", "onClick: " + stringBuilder);
        String hazardType = stringBuilder.toString();
        // When the alarm is already closed, the dialog closes with a notice instead of calling the
        // server.
        if (TripManager.getInstance().getAlarmStatus() == AlarmStatus.CLOSE) {
            dismiss();
            Toast.makeText(getContext(), getString(R.string.alarm_colosed), Toast.LENGTH_SHORT).show();
        } else {
            Api.getInstance(getContext()).saveAlarmHazardType(new BaseSingleObserver() {
                @Override
                public void onSuccessful(Object data) {
                    BaseResponse baseResponse = (BaseResponse) data;
                    // TripManager is updated only after the server confirms, so a failed request
                    // leaves the stored selection unchanged.
                    TripManager.getInstance().setHazardType(hazardType);
                    Log.e("saveAlarmHazardTypeRequest", "onSuccessful: " + TripManager.getInstance().getHazardType());
                    if (firstAidDialogFragmentListener != null) {
                        firstAidDialogFragmentListener.success();
                    }
                    dismiss();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // On failure the dialog stays open with the selection intact, so the user can
                    // tap send again.
                    NetworkError.error(getContext(), responeThrowable);
                }
            }, TripManager.getInstance().getAlarmId(), hazardType);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds a title-less dialog, centered at full screen width, with the background dimmed to
        // 0.8.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_first_aid_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_aid_dialog, container, false);
        tv_back = view.findViewById(R.id.tv_back);
        INJURIES = view.findViewById(R.id.INJURIES);
        HEAVY_BLEEDING = view.findViewById(R.id.HEAVY_BLEEDING);
        DIFFICULTY_BREATHING = view.findViewById(R.id.DIFFICULTY_BREATHING);
        TRAFFIC_ACCIDENT = view.findViewById(R.id.TRAFFIC_ACCIDENT);
        HELPING_SOMEONE_ELSE = view.findViewById(R.id.HELPING_SOMEONE_ELSE);
        CHEST_PAIN = view.findViewById(R.id.CHEST_PAIN);
        ALLERGIC_REACTION = view.findViewById(R.id.ALLERGIC_REACTION);
        OTHER_PROBLEMS_STOMACH_PAIN = view.findViewById(R.id.OTHER_PROBLEMS_STOMACH_PAIN);
        UNCONSCI_OUSNESS = view.findViewById(R.id.UNCONSCI_OUSNESS);
        tv_send_emergency_message = view.findViewById(R.id.tv_send_emergency_message);
        // Pre-checks boxes from the saved codes. setChecked runs before the listeners are attached
        // below, so onCheckedChanged does not fire here and each code is added to treeSet by hand.
        // Unknown codes are ignored.
        if (showChooseBtn) {
            List<String> hazardTypeList = List.of(TripManager.getInstance().getHazardType().split(","));
            for (int i = 0; i < hazardTypeList.size(); i++) {
                String hazardType = hazardTypeList.get(i);
                switch (hazardType) {
                    case "injury":
                        INJURIES.setChecked(true);
                        treeSet.add("injury");
                        break;
                    case "difficultyBreathing":
                        DIFFICULTY_BREATHING.setChecked(true);
                        treeSet.add("difficultyBreathing");
                        break;
                    case "chestPain":
                        CHEST_PAIN.setChecked(true);
                        treeSet.add("chestPain");
                        break;
                    case "bleeding":
                        HEAVY_BLEEDING.setChecked(true);
                        treeSet.add("bleeding");
                        break;
                    case "animalBite":
                        TRAFFIC_ACCIDENT.setChecked(true);
                        treeSet.add("animalBite");
                        break;
                    case "anaphylaxis":
                        ALLERGIC_REACTION.setChecked(true);
                        treeSet.add("anaphylaxis");
                        break;
                    case "helpingOthers":
                        HELPING_SOMEONE_ELSE.setChecked(true);
                        treeSet.add("helpingOthers");
                        break;
                    case "other":
                        OTHER_PROBLEMS_STOMACH_PAIN.setChecked(true);
                        treeSet.add("other");
                        break;
                    case "lost":
                        UNCONSCI_OUSNESS.setChecked(true);
                        treeSet.add("lost");
                        break;
                }
            }
        }
        // With the no-argument constructor this passes false, so back presses and outside taps do
        // not cancel the dialog.
        setCancelable(cancelable);
        // Relies on getDialog() being non-null, which holds because onCreateDialog runs before
        // onCreateView when the fragment is shown as a dialog.
        ViewState_IA.applyWindowStyle(0, getDialog().getWindow());
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Listeners are attached only after pre-checking, which keeps the initial setChecked calls
        // out of onCheckedChanged.
        INJURIES.setOnCheckedChangeListener(this);
        HEAVY_BLEEDING.setOnCheckedChangeListener(this);
        DIFFICULTY_BREATHING.setOnCheckedChangeListener(this);
        TRAFFIC_ACCIDENT.setOnCheckedChangeListener(this);
        HELPING_SOMEONE_ELSE.setOnCheckedChangeListener(this);
        CHEST_PAIN.setOnCheckedChangeListener(this);
        ALLERGIC_REACTION.setOnCheckedChangeListener(this);
        OTHER_PROBLEMS_STOMACH_PAIN.setOnCheckedChangeListener(this);
        UNCONSCI_OUSNESS.setOnCheckedChangeListener(this);
        tv_send_emergency_message.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        if (firstAidDialogFragmentListener != null) {
            firstAidDialogFragmentListener.hidden();
        }
        super.onDestroy();
    }

    public void setFirstAidDialogFragmentListener(FirstAidDialogFragmentListener firstAidDialogFragmentListener) {
        this.firstAidDialogFragmentListener = firstAidDialogFragmentListener;
    }

    /**
     * Read only in onCreateView, so it must be set before the view is built to have any effect.
     */
    public boolean showChooseBtn;

    /**
     * Call before showing the dialog to pre-select the hazard types already saved in TripManager.
     */
    public void showChooseBtn() {
        showChooseBtn = true;
    }
}
