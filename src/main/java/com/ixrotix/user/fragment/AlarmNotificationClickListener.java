/*
 * Click listener whose kind selects the target: 0 starts an SOS call from the alarm fragment after
 * permission and area checks, 1 validates and uploads the disability profile, and any other kind
 * just dismisses the add-contact dialog. The SOS path nests two asynchronous checks, notification
 * permission and then GPS permission, and posts the call event only when both are authorized and
 * the current location lies inside the rescue area. When a permission is missing and the fragment
 * is visible, the fragment's single permission dialog is shown with the failing status. The
 * profile path either sends the full form after field-by-field checks or, when need is false,
 * sends only the user id with special person "0".
 */
package com.ixrotix.user.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.ixrotix.user.R;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.activity.DisabilityActivity;
import com.ixrotix.user.activity.DisabilitySaveObserver;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.manager.BoundaryCheckDialogManager;
import com.ixrotix.user.util.AppPermissionUtil;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.EventHandler;
import com.ixrotix.user.util.RescueAreaUtils;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.AddEmergencyContactDialog;

public final class AlarmNotificationClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public AlarmNotificationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final AlarmFragment alarmFragment = (AlarmFragment) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_alarm)) {

                    // Both checks call back asynchronously and need the fragment's activity to be
                    // a BaseActivity; the GPS check starts only from inside the notification
                    // result.
                    AppPermissionUtil.checkForNotificationPermission(new AppPermissionUtil.AppPermissionResultInterface() {
                        @Override
                        public void statusResult(AppPermissionUtil.AppPermissionEnum appPermissionEnum) {
                            // Only AUTHORIZED counts as granted; any other status goes to the
                            // permission dialog below.
                            if (appPermissionEnum == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
                                AppPermissionUtil.checkPermissionForGps(new AppPermissionUtil.AppPermissionResultInterface() {
                                    @Override
                                    public void statusResult(AppPermissionUtil.AppPermissionEnum gpsPermissionEnum) {
                                        if (gpsPermissionEnum == AppPermissionUtil.AppPermissionEnum.AUTHORIZED) {
                                            // The permission is valid
                                            Log.e(alarmFragment.TAG, "statusResult: 权限全部满足");
                                            // The area check uses the location UserManager holds
                                            // at this moment. Outside the area the boundary dialog
                                            // appears with an empty callback and no call is
                                            // started.
                                            boolean isBeyondRescueArea = RescueAreaUtils.checkBeyondRescueArea(alarmFragment.userManager.getCurrentLocation());
                                            if (isBeyondRescueArea) {
                                                BoundaryCheckDialogManager.showBeyondRescueAreaSOSDialog(isBeyondRescueArea, () -> { }, alarmFragment.getActivity());
                                                return;
                                            }
                                            // true asks for the call to start; the cancel button
                                            // in AlarmFragment sends false.
                                            EventHandler.sendCallEventBus(true);
                                        } else if (alarmFragment.isVisible()) {
                                            alarmFragment.getChildFragmentManager().executePendingTransactions();
                                            if (!alarmFragment.permissionDialogFragment.isAdded()) {
                                                FragmentManager childFragmentManager = alarmFragment.getChildFragmentManager();
                                                alarmFragment.permissionDialogFragment.showNow(childFragmentManager, "permissionDialogFragment");
                                                // showNow commits synchronously, so the dialog is
                                                // already attached when checked passes it the GPS
                                                // status.
                                                alarmFragment.permissionDialogFragment.checked(gpsPermissionEnum);
                                            }
                                        }
                                    }
                                }, (BaseActivity) alarmFragment.getActivity());
                            } else if (alarmFragment.isVisible()) {
                                // The same dialog handling for a missing notification permission,
                                // passing that status instead.
                                alarmFragment.getChildFragmentManager().executePendingTransactions();
                                if (!alarmFragment.permissionDialogFragment.isAdded()) {
                                    FragmentManager childFragmentManager = alarmFragment.getChildFragmentManager();
                                    alarmFragment.permissionDialogFragment.showNow(childFragmentManager, "permissionDialogFragment");
                                    alarmFragment.permissionDialogFragment.checked(appPermissionEnum);
                                }
                            }
                        }
                    }, (BaseActivity) alarmFragment.getActivity());
                    return;
                }
                return;
            case 1:
                final DisabilityActivity disabilityActivity = (DisabilityActivity) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_save)) {
                    // The bean starts with only the user id, and the form fields are copied onto
                    // it only after validation passes.
                    final UserBean userBean = new UserBean();
                    userBean.setId(disabilityActivity.userManager.getUserID());
                    // When need is false the form is skipped entirely and only the id with special
                    // person "0" is uploaded.
                    if (disabilityActivity.need) {
                        // Stays true unless every check below passes; the first empty field shows
                        // its own toast and skips the remaining checks.
                        boolean invalid = true;
                        if (!disabilityActivity.et_name.getText().toString().isEmpty()) {
                            if (disabilityActivity.tv_select_gender.getText().toString().isEmpty()) {
                                Toast.makeText(disabilityActivity.mContext, disabilityActivity.getString(R.string.info_sex_input), Toast.LENGTH_SHORT).show();
                            } else if (disabilityActivity.tv_brith.getText().toString().isEmpty()) {
                                Toast.makeText(disabilityActivity.mContext, disabilityActivity.getString(R.string.sos_profile_setup_people_type_check_param_birth), Toast.LENGTH_SHORT).show();
                            } else if (disabilityActivity.et_hk_id.getText().toString().isEmpty()) {
                                Toast.makeText(disabilityActivity.mContext, disabilityActivity.getString(R.string.sos_profile_setup_people_type_check_param_hk_id), Toast.LENGTH_SHORT).show();
                            } else if (disabilityActivity.et_phone_number.getText().toString().isEmpty()) {
                                Toast.makeText(disabilityActivity.mContext, disabilityActivity.getString(R.string.sos_profile_setup_people_type_check_param_phone), Toast.LENGTH_SHORT).show();
                            } else if (disabilityActivity.et_emergency_contact_name.getText().toString().isEmpty()) {
                                Toast.makeText(disabilityActivity.mContext, disabilityActivity.getString(R.string.sos_profile_setup_people_type_check_param_contact_name), Toast.LENGTH_SHORT).show();
                            } else if (disabilityActivity.et_emergency_contact_phone_number.getText().toString().isEmpty()) {
                                Toast.makeText(disabilityActivity.mContext, disabilityActivity.getString(R.string.sos_profile_setup_people_type_check_param_contact_phone), Toast.LENGTH_SHORT).show();
                            } else if (disabilityActivity.tv_disabillity_type.getText().toString().isEmpty()) {
                                Toast.makeText(disabilityActivity.mContext, disabilityActivity.getString(R.string.sos_profile_setup_people_type_check_param_disability_type), Toast.LENGTH_SHORT).show();
                            } else {
                                String phoneNumber = disabilityActivity.et_phone_number.getText().toString();
                                String contactPhone = disabilityActivity.et_emergency_contact_phone_number.getText().toString();
                                // Own phone: +853 and +852 need exactly 8 characters, +86 needs
                                // exactly 11, and any code needs at least 6. For example, 8
                                // characters under +86 is rejected.
                                if ((phoneNumber.length() != 8 && "+853".equals(disabilityActivity.areaCodePhoneNumber)) || (phoneNumber.length() != 8 && "+852".equals(disabilityActivity.areaCodePhoneNumber)) || ("+86".equals(disabilityActivity.areaCodePhoneNumber) && phoneNumber.length() != 11) || phoneNumber.length() < 6) {
                                    Toast.makeText(disabilityActivity.mContext, disabilityActivity.getString(R.string.sos_profile_setup_people_type_check_param_phone_valid), Toast.LENGTH_SHORT).show();
                                } else if ((contactPhone.length() != 8 && "+853".equals(disabilityActivity.areaCodeEmergency)) || ((contactPhone.length() != 8 && "+852".equals(disabilityActivity.areaCodeEmergency)) || ("+86".equals(disabilityActivity.areaCodeEmergency) && contactPhone.length() != 11))) {
                                    Toast.makeText(disabilityActivity.mContext, disabilityActivity.getString(R.string.sos_profile_setup_people_type_check_param_phone_valid), Toast.LENGTH_SHORT).show();
                                } else if (contactPhone.length() < 6) {
                                    Toast.makeText(disabilityActivity.mContext, disabilityActivity.getString(R.string.sos_profile_setup_people_type_check_param_phone_valid), Toast.LENGTH_SHORT).show();
                                } else {
                                    invalid = false;
                                }
                            }
                        } else {
                            Toast.makeText(disabilityActivity.mContext, disabilityActivity.getString(R.string.sos_profile_setup_people_type_check_param_name), Toast.LENGTH_SHORT).show();
                        }
                        if (!invalid) {
                            // disabilityType is sent as its decimal string. Optional fields such
                            // as the address and email are set only when filled in, so empty ones
                            // stay unset on the bean.
                            userBean.setSpecialPerson(disabilityActivity.disabilityType + "");
                            userBean.setDisabledSex(disabilityActivity.selectGenderType);
                            if (!StringUtil.isEmpty(disabilityActivity.et_name.getText().toString())) {
                                userBean.setRealName(disabilityActivity.et_name.getText().toString());
                            }
                            if (!StringUtil.isEmpty(disabilityActivity.tv_brith.getText().toString())) {
                                // The birth date text gets " 00:00:00" appended, turning it into a
                                // date-time string.
                                userBean.setBirthday(disabilityActivity.tv_brith.getText().toString() + " 00:00:00");
                            }
                            if (!StringUtil.isEmpty(disabilityActivity.et_hk_id.getText().toString())) {
                                userBean.setIdentityCard(disabilityActivity.et_hk_id.getText().toString());
                            }
                            if (!StringUtil.isEmpty(disabilityActivity.et_residential_address.getText().toString())) {
                                userBean.setResidentialAddress(disabilityActivity.et_residential_address.getText().toString());
                            }
                            if (!StringUtil.isEmpty(disabilityActivity.et_phone_number.getText().toString())) {
                                userBean.setPhoneNumber(disabilityActivity.et_phone_number.getText().toString());
                            }
                            if (!StringUtil.isEmpty(disabilityActivity.et_email.getText().toString())) {
                                userBean.setEmailAddress(disabilityActivity.et_email.getText().toString());
                            }
                            if (!StringUtil.isEmpty(disabilityActivity.et_emergency_contact_name.getText().toString())) {
                                userBean.setContactName(disabilityActivity.et_emergency_contact_name.getText().toString());
                            }
                            if (!StringUtil.isEmpty(disabilityActivity.et_emergency_contact_phone_number.getText().toString())) {
                                userBean.setContactPhone(disabilityActivity.et_emergency_contact_phone_number.getText().toString());
                            }
                            if (!StringUtil.isEmpty(disabilityActivity.areaCodeEmergency)) {
                                userBean.setContactInternationCode(disabilityActivity.areaCodeEmergency);
                            }
                            if (!StringUtil.isEmpty(disabilityActivity.areaCodePhoneNumber)) {
                                userBean.setPhoneInternationCode(disabilityActivity.areaCodePhoneNumber);
                            }
                            // The progress dialog is shown before the upload, and
                            // DisabilitySaveObserver receives the response with this activity as
                            // its target.
                            disabilityActivity.showNonBackProgress();
                            Api.getInstance(disabilityActivity.mContext).updateUser(new DisabilitySaveObserver(disabilityActivity), userBean);
                            return;
                        }
                        return;
                    }
                    userBean.setSpecialPerson("0");
                    disabilityActivity.showNonBackProgress();
                    Api.getInstance(disabilityActivity.mContext).updateUser(new DisabilitySaveObserver(disabilityActivity), userBean);
                    return;
                }
                return;
            default:
                AddEmergencyContactDialog addEmergencyContactDialog = (AddEmergencyContactDialog) this.target;
                // This kind only closes the dialog and has no double-tap guard.
                addEmergencyContactDialog.dismiss();
                return;
        }
    }
}
