/*
 * Shows a centred, dimmed dialog with a radio group for choosing a trip type, and hands the choice
 * to a caller-supplied listener. onCreateView uses the type given at construction to pick the
 * initially checked button, with null or UNKNOWN falling back to hiking. The radio listener then
 * keeps tripTypeStatus in step with the checked button. Tapping the start text dismisses the
 * dialog and passes the current tripTypeStatus to onTripTypeClickListener, if one was set.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.enums.TripTypeStatus;

public class StartTripTypeDialogFragment extends DialogFragment {
    /**
     * Selected trip type: onCreateView reads it for the initial check and every radio change
     * overwrites it, so it is the value reported on confirm.
     */
    public TripTypeStatus tripTypeStatus;
    public RadioGroup radio_group;
    public TextView tv_start_trip_type;

    /**
     * The framework uses this constructor when it recreates the fragment; tripTypeStatus is then
     * null, so onCreateView opens on hiking.
     */
    public StartTripTypeDialogFragment() {
    }

    public StartTripTypeDialogFragment(TripTypeStatus type) {
        this.tripTypeStatus = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout set here is replaced by the view that onCreateView returns, because
        // DialogFragment installs that view as the dialog's content.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_start_trip_type_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Dims the activity behind the dialog to 80 percent.
        lp.dimAmount = 0.8f;
        window.setAttributes(lp);
        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_trip_type_dialog, container, false);
        radio_group=view.findViewById(R.id.radio_group);
        tv_start_trip_type=view.findViewById(R.id.tv_start_trip_type);
        int checkId=0;
        // Null and UNKNOWN are both stored as HIKING, so an unset type is checked and later
        // reported as hiking rather than left empty.
        if(tripTypeStatus==null){
            tripTypeStatus=TripTypeStatus.HIKING;
            checkId=R.id.rb_hiking;
        }else if (tripTypeStatus==TripTypeStatus.UNKNOWN){
            tripTypeStatus=TripTypeStatus.HIKING;
            checkId=R.id.rb_hiking;
        }else if (tripTypeStatus==TripTypeStatus.HIKING){
            checkId=R.id.rb_hiking;
        }else if (tripTypeStatus==TripTypeStatus.PARAGLIDING){
            checkId=R.id.rb_paragliding;
        }else if (tripTypeStatus==TripTypeStatus.CANOEING){
            checkId=R.id.rb_canoeing;
        }
        radio_group.check(checkId);
        // getDialog() is non-null here because DialogFragment creates the dialog before calling
        // onCreateView; the transparent drawable replaces the style's window background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.rb_hiking){
                tripTypeStatus=TripTypeStatus.HIKING;
            }else if(checkedId==R.id.rb_paragliding){
                tripTypeStatus=TripTypeStatus.PARAGLIDING;
            }else if(checkedId==R.id.rb_canoeing){
                tripTypeStatus=TripTypeStatus.CANOEING;
            }
        });
        // Dismisses first, then reports; with no listener set, the tap only closes the dialog.
        tv_start_trip_type.setOnClickListener(v -> {
            dismiss();
            if(onTripTypeClickListener!=null) onTripTypeClickListener.chooseTripType(tripTypeStatus);
        });

        return view;
    }

    public OnTripTypeClickListener onTripTypeClickListener;

    public void setTripTypeClickListener(OnTripTypeClickListener onTripTypeClickListener) {
        this.onTripTypeClickListener = onTripTypeClickListener;
    }

    /**
     * Has the same effect as setTripTypeClickListener, which it only delegates to.
     */
    public void setOnTripTypeClickListener(OnTripTypeClickListener onTripTypeClickListener) {
        setTripTypeClickListener(onTripTypeClickListener);
    }

    public static StartTripTypeDialogFragment newInstance(TripTypeStatus type) {
        return new StartTripTypeDialogFragment(type);
    }

    public interface OnTripTypeClickListener{
        void chooseTripType(TripTypeStatus tripTypeStatus);
    }
}
