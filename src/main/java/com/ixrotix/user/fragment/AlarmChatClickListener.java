/*
 * Click listener whose kind selects the target type: 0 opens the SOS rescue chat from the alarm
 * fragment, 1 shows the trip's total-time picker, 2 leaves the finish-trip screen or prompts
 * guests, and any other kind saves the choice made in the disability-type dialog. For kind 0 the
 * chat button must be selected and the alarm must not be closed. Offline, the decision rests on
 * the cached group detail; online, the server is asked whether a hazard type is already recorded,
 * and the result either opens the chat or first shows the first-aid dialog. The progress dialog
 * shown before that request is dismissed on every branch, in some of them through an
 * AlarmUiRunnable posted one second later.
 */
package com.ixrotix.user.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.AddTripActivity;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.activity.FinishTripActivity;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.GroupDetailBean;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.bean.enums.SosChatStatus;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.FileUtil;
import com.ixrotix.user.util.NetworkUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.DisabilityTypeDialog;

public final class AlarmChatClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public AlarmChatClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final AlarmFragment alarmFragment = (AlarmFragment) this.target;
                // updateSosChatUI selects tv_sos_chat only for the open chat states, so a closed
                // chat, a closed alarm or a double tap ends the click here.
                if (!alarmFragment.tv_sos_chat.isSelected() || alarmFragment.tripManager.getAlarmStatus() == AlarmStatus.CLOSE
                        || ButtonUtils.isFastDoubleClick(R.id.tv_sos_chat)) {
                    return;
                }

               // obtain network status
                if (NetworkUtil.getNetworkState(alarmFragment.mContext) == NetworkUtil.NONE || !BaseActivity.internetConnected) {
                    Gson gson = new Gson();
                    // Without network the cached group detail decides: a missing cache or a null
                    // rescue chat id gets a toast and a log line with both network flags, and
                    // otherwise the chat opens at once without a hazard check. A closed chat
                    // status does nothing at all.
                    GroupDetailBean groupDetailBean = gson.fromJson(FileUtil.readCache("groupDetailBean", alarmFragment.mContext), GroupDetailBean.class);
                    if (alarmFragment.tripManager.getSosChatStatus() != SosChatStatus.CLOSE) {
                        if (groupDetailBean == null || "".equals(groupDetailBean) || groupDetailBean.getRescueGroupChatId() == null) {
                            Toast.makeText(alarmFragment.mContext, alarmFragment.getString(R.string.sos_network_unavailable), Toast.LENGTH_SHORT).show();
                            StringBuilder message = new StringBuilder("NetworkUtil.getNetworkState:");
                            message.append(NetworkUtil.getNetworkState(alarmFragment.mContext));
                            message.append("***BaseActivity.internetConnected:");
                            message.append(BaseActivity.internetConnected);
                            Log.i(alarmFragment.TAG, message.toString());
                        } else {
                            alarmFragment.pushInformationActivity();
                        }
                        return;
                    }
                    return;
                }
                // The progress dialog shown here has to be dismissed by each branch of the
                // callbacks below, directly or through the posted runnable.
                alarmFragment.showNonBackProgress();
                String alarmId = alarmFragment.tripManager.getAlarmId();
                Api.getInstance(alarmFragment.mContext).hasAlarmHazardType(new BaseSingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Log.e(alarmFragment.TAG, "onError:===== " + e.message);
                        NetworkError.error(alarmFragment.mContext, e);
                        if (alarmFragment.tripManager.getSosChatStatus() != SosChatStatus.CLOSE) {
                            Gson gson2 = new Gson();
                            GroupDetailBean groupDetailBean2 = gson2.fromJson(FileUtil.readCache("groupDetailBean", alarmFragment.mContext), GroupDetailBean.class);
                            if (groupDetailBean2 != null && !"".equals(groupDetailBean2) && groupDetailBean2.getRescueGroupChatId() != null) {
                                alarmFragment.pushInformationActivity();
                            }
                        }
                        alarmFragment.dismissNonBackProgress();
                    }

                    @Override
                    public void onSuccessful(BaseResponse<String> baseResponse) {
                        Log.e(alarmFragment.TAG, "onSuccessful:---- " + baseResponse);
                        // Non-empty data means a hazard type is already on record. It is stored on
                        // TripManager only when the cached chat id exists, the chat status becomes
                        // OPEN_NONE_RED, and one second later kind 3 dismisses the progress and
                        // opens the chat.
                        if (!StringUtil.isEmpty(baseResponse.getData())) {
                            if (alarmFragment.tripManager.getSosChatStatus() != SosChatStatus.CLOSE) {
                                Gson gson2 = new Gson();
                                GroupDetailBean groupDetailBean2 = gson2.fromJson(FileUtil.readCache("groupDetailBean", alarmFragment.mContext), GroupDetailBean.class);
                                if (groupDetailBean2 != null && !"".equals(groupDetailBean2) && groupDetailBean2.getRescueGroupChatId() != null) {
                                    alarmFragment.tripManager.setHazardType(baseResponse.getData());
                                }
                                alarmFragment.tripManager.setSosChatStatus(SosChatStatus.OPEN_NONE_RED.ordinal());
                                alarmFragment.rl_alarm_id_bg.postDelayed(new AlarmUiRunnable(alarmFragment, 3), 1000L);
                                return;
                            }
                            // If the chat was closed while the request ran, only the progress
                            // dialog is dismissed and nothing opens.
                            alarmFragment.dismissNonBackProgress();
                            return;
                        }
                        // Empty data means no hazard type yet, so after one second kind 4
                        // dismisses the progress and shows the first-aid dialog before the chat.
                        alarmFragment.rl_alarm_id_bg.postDelayed(new AlarmUiRunnable(alarmFragment, 4), 1000L);
                    }
                }, alarmId);
                return;
            case 1:
                ((AddTripActivity) this.target).totalTimePicker.show();
                return;
            case 2:
                FinishTripActivity finishTripActivity = (FinishTripActivity) this.target;
                // The "visitor" extra defaults to false, so only an intent that sets it to true
                // gets the guest-mode dialog instead of closing the screen.
                if (finishTripActivity.getIntent().getBooleanExtra("visitor", false)) {
                    finishTripActivity.showGuestModeDialog();
                    return;
                } else {
                    finishTripActivity.finish();
                    return;
                }
            default:
                DisabilityTypeDialog disabilityTypeDialog = (DisabilityTypeDialog) this.target;
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_save) && disabilityTypeDialog.listener != null) {
                    // Every entry in treeSet is parsed as an integer and the entries are summed,
                    // e.g. {"1", "4"} gives 5, which is passed to the listener as the combined
                    // type.
                    int typeSum = 0;
                    for (String str : disabilityTypeDialog.treeSet) {
                        System.out.println(str);
                        typeSum += Integer.parseInt(str);
                    }
                    // A sum of 0, which includes an empty set, keeps the dialog open and shows the
                    // empty-choice toast instead.
                    if (typeSum > 0) {
                        Log.e("DisabilityTypeDialog", "save Type = " + typeSum);
                        DisabilityTypeDialog.DisabilityTypeListener disabilityTypeListener = disabilityTypeDialog.listener;
                        if (disabilityTypeListener != null) {
                            disabilityTypeListener.changedDisabilityType(typeSum);
                        }
                        disabilityTypeDialog.dismiss();
                        return;
                    }
                    Toast.makeText(disabilityTypeDialog.getContext(), disabilityTypeDialog.getString(R.string.sos_profile_setup_people_type_disability_check_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
