/*
 * Shows a full-screen, undimmed notice that offers a quick-start action and an
 * add-emergency-contact action, plus an acknowledgment button that stays disabled through a
 * three-second countdown. The quick-start button dismisses the dialog and then calls the optional
 * OnButtonClickListener. The add button opens LandingAddEmergencyFragment as a child dialog, with
 * a guard against showing it twice. onViewCreated adjusts fonts and text sizes for English and for
 * the user's large-font setting. The countdown writes to tv_i_got_it, and onDestroyView cancels
 * the timer and clears that field.
 */
package com.ixrotix.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixrotix.user.R;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.manager.UserManager;

import java.util.Locale;

public class LandingDialogFragment extends DialogFragment {
    public static final String TAG = LandingDialogFragment.class.getSimpleName();
    /**
     * Created in onViewCreated, then cancelled and set to null in onDestroyView.
     */
    public CountDownTimer countDownTimer;
    public BaseActivity mActivity;
    public TextView tv_button_add_emergncy;
    public TextView tv_button_quick_start;
    public Button tv_i_got_it;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other Activity makes this cast throw a
        // ClassCastException.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A back press does not dismiss this dialog; the buttons call dismiss().
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disability_type_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fills the screen, centered, with dimAmount 0, so the content behind is not darkened.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0f;
        window.setAttributes(layoutParams);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_landing_dialog, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    public interface OnButtonClickListener {
        void onStarTripButtonClick();
    }

    /**
     * Optional; the quick-start handler checks it for null before calling it.
     */
    public OnButtonClickListener mListener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tv_button_add_emergncy = view.findViewById(R.id.tv_button_add_emergncy);
        tv_button_quick_start = view.findViewById(R.id.tv_button_quick_start);
        tv_i_got_it = view.findViewById(R.id.tv_i_got_it);
        // Stays disabled until the countdown's onFinish enables it.
        tv_i_got_it.setEnabled(false);

        TextView tv_no_emergency_title = view.findViewById(R.id.tv_no_emergency_title);
        TextView tv_title_quick_start = view.findViewById(R.id.tv_title_quick_start);
        TextView tv_content_quick_start = view.findViewById(R.id.tv_content_quick_start);
        // These locals look up the same ids as the fields above, so the listeners below attach to
        // the same views.
        TextView tv_button_quick_start = view.findViewById(R.id.tv_button_quick_start);
        TextView tv_title_add_emergncy = view.findViewById(R.id.tv_title_add_emergncy);
        TextView tv_content_add_emergncy = view.findViewById(R.id.tv_content_add_emergncy);
        TextView tv_button_add_emergncy = view.findViewById(R.id.tv_button_add_emergncy);


        // For English, titles and buttons use bold Sora and the main title is set to 40 sp.
        if(Locale.getDefault().getLanguage().contains("en")) {
            Typeface typefaceWrapper = ResourcesCompat.getFont(MyApplication.getContext(), R.font.sora_bold);
            Typeface typefaceContent = ResourcesCompat.getFont(MyApplication.getContext(), R.font.sora_regular);
            tv_no_emergency_title.setTypeface(typefaceWrapper);
            tv_no_emergency_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            tv_title_quick_start.setTypeface(typefaceWrapper);
            tv_button_quick_start.setTypeface(typefaceWrapper);
            tv_title_add_emergncy.setTypeface(typefaceWrapper);
            tv_button_add_emergncy.setTypeface(typefaceWrapper);
            tv_i_got_it.setTypeface(typefaceWrapper);
        }


        // This runs after the language block, so with font_big an English title ends at 34.4 sp
        // rather than 40, other languages get 43 sp, and every other text view gets 14.62 sp.
        if ("font_big".equals(UserManager.getInstance().getFontSize())) {
            if(Locale.getDefault().getLanguage().contains("en")) {
                tv_no_emergency_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.4f);
            }else {
                tv_no_emergency_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 43.0f);
            }
            tv_title_quick_start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.62f);
            tv_content_quick_start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.62f);
            tv_button_quick_start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.62f);

            tv_title_add_emergncy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.62f);
            tv_content_add_emergncy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.62f);
            tv_button_add_emergncy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.62f);

            tv_i_got_it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.62f);


        }
        tv_button_quick_start.setOnClickListener(v -> {
            // Dismisses before notifying, so the listener runs while this dialog is already
            // closing.
            dismiss();
            if (mListener != null) {
                mListener.onStarTripButtonClick();
            }
        });



        tv_button_add_emergncy.setOnClickListener(v -> {

            // This dialog stays open underneath the child dialog.
            showAddEmergencyDialogFragment();
        });

        tv_i_got_it.setOnClickListener(v -> {
            dismiss();
        });

        // The label shows 3 before the first tick arrives.
        tv_i_got_it.setText(String.format(getActivity().getString(R.string.no_emergency_bottom_disenable_btn),3));
        // Runs 3000 ms in total, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Truncates to whole seconds and then adds 1, so the label counts 3, 2, 1 rather
                // than 2, 1, 0; for example, 2990 ms left gives 2, which is shown as 3.
                long seconds = (long) (millisUntilFinished / 1000.0);
                if (tv_i_got_it != null) {
                    // post queues the text update on the view's message queue.
                    tv_i_got_it.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_i_got_it.setText(String.format(getActivity().getString(R.string.no_emergency_bottom_disenable_btn), (seconds + 1)));
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (tv_i_got_it != null) {
                    tv_i_got_it.post(new Runnable() {
                        @Override
                        public void run() {
                            // With the countdown done, the button shows its final label and can
                            // now dismiss the dialog.
                            tv_i_got_it.setText(getActivity().getString(R.string.no_emergency_bottom_btn));
                            tv_i_got_it.setEnabled(true);
                        }
                    });
                }

            }
        };
        countDownTimer.start();
    }

    public void showAddEmergencyDialogFragment() {
        // Flushing pending transactions first lets findFragmentByTag see a child dialog whose show
        // was only just committed.
        getChildFragmentManager().executePendingTransactions();
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(LandingAddEmergencyFragment.class.getSimpleName());
        // Opens a new child only when none with this tag is attached; showNow commits
        // synchronously, so a quick second tap finds the first dialog and adds no duplicate.
        if (fragment == null || !fragment.isAdded()) {
            LandingAddEmergencyFragment landingAddEmergencyFragment= new LandingAddEmergencyFragment();
            landingAddEmergencyFragment.showNow(fragmentManager, LandingAddEmergencyFragment.class.getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks from writing to the destroyed layout, and setting the
        // field to null lets onViewCreated create a fresh timer next time.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The tick and finish callbacks check this field and skip their update when it is null.
        tv_i_got_it = null;
    }
}
