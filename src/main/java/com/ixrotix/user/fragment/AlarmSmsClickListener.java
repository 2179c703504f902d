/*
 * Click listener whose kind selects the target: 0 sends the alarm SMS from the alarm fragment, 1
 * opens the trip type picker during trip creation, and any other kind shows navigation from the
 * AED dialog. Kinds 0 and 1 ignore fast double taps on their view ids, while the default kind acts
 * on every tap.
 */
package com.ixrotix.user.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ixrotix.user.R;
import com.ixrotix.user.activity.AddTripActivity;
import com.ixrotix.user.activity.AddTripActivity$7;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.service.LogService;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.view.AedDialogFragment;
import com.ixrotix.user.view.StartTripTypeDialogFragment;

public final class AlarmSmsClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public AlarmSmsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlarmFragment alarmFragment = (AlarmFragment) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_send_sms)) {
                    // The tap is logged before the alarm id check, so it is recorded on both
                    // paths.
                    LogService.saveLog(alarmFragment.getContext(), "sendSMS");
                    // Without an alarm id, whether null or empty, the activity's no-network
                    // message dialog is shown instead of sending; the fragment's activity must be
                    // a BaseActivity.
                    if (alarmFragment.tripManager.getAlarmId() == null || "".equals(alarmFragment.tripManager.getAlarmId())) {
                        ((BaseActivity) alarmFragment.getActivity()).noNetworkAlarmMessageSendDialog();
                        return;
                    } else {
                        // Otherwise the SMS text built by LocationUtils from the current context
                        // goes to the fixed number through DeviceUtil.
                        DeviceUtil.sendSms("+85200000000", LocationUtils.getAlarmSMSContent(alarmFragment.mContext), alarmFragment.mContext);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                AddTripActivity addTripActivity = (AddTripActivity) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_choose_type_bg)) {
                    // Each tap builds a new dialog seeded with the current trip type. showNow
                    // attaches it synchronously, and only then is the type listener set on it.
                    StartTripTypeDialogFragment startTripTypeDialogFragment = new StartTripTypeDialogFragment(addTripActivity.tripTypeStatus);
                    addTripActivity.getSupportFragmentManager().executePendingTransactions();
                    FragmentManager supportFragmentManager = addTripActivity.getSupportFragmentManager();
                    if (!startTripTypeDialogFragment.isAdded()) {
                        startTripTypeDialogFragment.showNow(supportFragmentManager, "startTripTypeDialogFragment");
                        startTripTypeDialogFragment.setTripTypeClickListener(new AddTripActivity$7(addTripActivity));
                        return;
                    }
                    return;
                }
                return;
            default:
                AedDialogFragment aedDialogFragment = (AedDialogFragment) this.target;
                aedDialogFragment.showNavigation();
                return;
        }
    }
}
