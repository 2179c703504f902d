/*
 * Click listener whose kind selects the target: 0 opens first aid from the alarm fragment and
 * writes a log entry, 1 moves from naming a route to the map editor, and any other kind validates
 * a new emergency contact and hands it back from its dialog. The contact check needs a name and a
 * phone number whose length fits the chosen area code. A failed check shows a toast and leaves the
 * dialog open; a passed one goes to the dialog's listener and then closes the dialog.
 */
package com.ixrotix.user.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixrotix.user.R;
import com.ixrotix.user.activity.EditRouteNameActivity;
import com.ixrotix.user.activity.FirstAidActivity;
import com.ixrotix.user.activity.MapEditActivity;
import com.ixrotix.user.service.LogService;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.AddEmergencyContactDialog;

public final class AlarmFirstAidClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public AlarmFirstAidClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Set to 1 only when both the name check and the phone check pass; it decides whether the
        // listener is called below.
        int valid = 0;
        switch (this.kind) {
            case 0:
                AlarmFragment alarmFragment = (AlarmFragment) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_first_aid)) {
                    Intent intent = new Intent(alarmFragment.mContext, FirstAidActivity.class);
                    alarmFragment.someActivityResultLauncher.launch(intent);
                    // The log entry is written only after a launch, so taps rejected as double
                    // clicks leave no entry.
                    LogService.saveLog(alarmFragment.getContext(), "firstAidClick");
                    return;
                }
                return;
            case 1:
                EditRouteNameActivity editRouteNameActivity = (EditRouteNameActivity) this.target;
                // An empty route name is rejected with a toast. Otherwise the name and the
                // activity's enterType go to the map editor, and request code 888 marks the result
                // that comes back.
                if (StringUtil.isEmpty(editRouteNameActivity.et_name.getText().toString())) {
                    Toast.makeText(editRouteNameActivity, editRouteNameActivity.getString(R.string.sos_trail_name_toast), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent2 = new Intent(editRouteNameActivity, MapEditActivity.class);
                intent2.putExtra("name", editRouteNameActivity.et_name.getText().toString());
                intent2.putExtra("enterType", editRouteNameActivity.enterType);
                editRouteNameActivity.startActivityForResult(intent2, 888);
                return;
            default:
                AddEmergencyContactDialog addEmergencyContactDialog = (AddEmergencyContactDialog) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_save)) {
                    if (!addEmergencyContactDialog.et_name.getText().toString().isEmpty()) {
                        // Phone rules by area code: +853 and +852 need exactly 8 characters, +86
                        // needs exactly 11, and every code needs a non-empty entry of at least 6.
                        // For example, 7 characters under +852 fails, while 7 characters under any
                        // other code passes.
                        if (addEmergencyContactDialog.et_phone_number.getText().toString().isEmpty() || ((addEmergencyContactDialog.et_phone_number.getText().toString().length() != 8 && "+853".equals(addEmergencyContactDialog.areaCodeEmergency)) || ((addEmergencyContactDialog.et_phone_number.getText().toString().length() != 8 && "+852".equals(addEmergencyContactDialog.areaCodeEmergency)) || (addEmergencyContactDialog.et_phone_number.getText().toString().length() != 11 && "+86".equals(addEmergencyContactDialog.areaCodeEmergency)))) || addEmergencyContactDialog.et_phone_number.getText().toString().length() < 6) {
                            Toast.makeText(addEmergencyContactDialog.getContext(), addEmergencyContactDialog.getString(R.string.sos_profile_setup_people_type_check_param_contact_phone), Toast.LENGTH_SHORT).show();
                        } else {
                            valid = 1;
                        }
                    } else {
                        Toast.makeText(addEmergencyContactDialog.getContext(), addEmergencyContactDialog.getString(R.string.sos_profile_setup_people_type_check_param_contact_name), Toast.LENGTH_SHORT).show();
                    }
                    if (valid != 0) {
                        AddEmergencyContactDialog.AddEmergencyContactListener addEmergencyContactListener = addEmergencyContactDialog.listener;
                        // Without a listener nothing is delivered and the dialog stays open even
                        // though the input was valid.
                        if (addEmergencyContactListener != null) {
                            addEmergencyContactListener.addEmergencyContact(addEmergencyContactDialog.et_name.getText().toString(), addEmergencyContactDialog.et_phone_number.getText().toString(), addEmergencyContactDialog.areaCodeEmergency);
                            addEmergencyContactDialog.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
