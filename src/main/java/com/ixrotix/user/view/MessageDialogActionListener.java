/*
 * One click listener class serves several unrelated screens. It chooses its behavior by classId
 * and casts the stored target to the type that id expects. Id 0 forwards a MessageDialog cancel
 * tap. Id 1 hands the click to a camera-mode component. Id 2 saves the chosen fitness level to the
 * server. Id 3 passes the selected route to a fragment listener. Any other id selects a map
 * annotation and opens its detail dialog. A target whose type doesn't match its id fails with a
 * ClassCastException only when the click happens.
 */
package com.ixrotix.user.view;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mapbox.navigation.ui.maps.internal.ui.CameraModeButtonComponentContract;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.SelectFitnessLevelActivity;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.UserBean;
import com.ixrotix.user.bean.aedBean.AedBean;
import com.ixrotix.user.fragment.AedDialogListener;
import com.ixrotix.user.fragment.LayerAnnotationListener;
import com.ixrotix.user.fragment.RouteRecommendFragment;
import com.ixrotix.user.fragment.UserMapFragment;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.StringUtil;

public final class MessageDialogActionListener implements View.OnClickListener {

    /**
     * Its runtime type must match what the classId branch casts it to.
     */
    private final Object target;
    private final int classId;

    public MessageDialogActionListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (classId){
            case 0:
                MessageDialog messageDialog = (MessageDialog) target;
                if (messageDialog.onClickBottomListener != null) {
                    messageDialog.onClickBottomListener.onCannelClick();
                }
                break;
            case 1:
                CameraModeButtonComponentContract cameraModeButtonComponentContract = (CameraModeButtonComponentContract) target;
                cameraModeButtonComponentContract.onClick(v);
                break;
            case 2:
                SelectFitnessLevelActivity selectFitnessLevelActivity = (SelectFitnessLevelActivity) target;
                // Fast repeated taps are ignored, so only one save request is sent per tap burst.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_save)) {
                    // Concatenating with an empty string turns the index into text, for example 3
                    // becomes "3".
                    String index = selectFitnessLevelActivity.index + "";
                    // The progress shown here is removed in both the success and the error
                    // callback.
                    selectFitnessLevelActivity.showNonBackProgress();
                    // Each other profile field is copied from userManager, so the request sends
                    // the current stored values alongside the new level.
                    UserBean mUserBean = new UserBean();
                    mUserBean.setId(selectFitnessLevelActivity.userManager.getUserID());
                    if (!StringUtil.isEmpty(index)) {
                        mUserBean.setSportsResume(index);
                    } else {
                        mUserBean.setSportsResume(selectFitnessLevelActivity.userManager.getSportsResume());
                    }
                    mUserBean.setLanguage(selectFitnessLevelActivity.userManager.getLanguage());
                    mUserBean.setSpecialPerson(selectFitnessLevelActivity.userManager.getSpecialPerson());
                    mUserBean.setRealName(selectFitnessLevelActivity.userManager.getRealName());
                    mUserBean.setDisabledSex(selectFitnessLevelActivity.userManager.getDisabledSex());
                    mUserBean.setBirthday(selectFitnessLevelActivity.userManager.getBirthDay());
                    mUserBean.setIdentityCard(selectFitnessLevelActivity.userManager.getIdCard());
                    mUserBean.setResidentialAddress(selectFitnessLevelActivity.userManager.getResidentialAddress());
                    mUserBean.setPhoneNumber(selectFitnessLevelActivity.userManager.getPhoneNumber());
                    mUserBean.setEmailAddress(selectFitnessLevelActivity.userManager.getEmail());
                    mUserBean.setContactName(selectFitnessLevelActivity.userManager.getEmergencyContactName());
                    mUserBean.setContactPhone(selectFitnessLevelActivity.userManager.getEmergencyContactPhoneNumber());
                    Api.getInstance(selectFitnessLevelActivity.mContext).updateUser(new BaseSingleObserver<BaseResponse<Integer>>() {
                        @Override
                        public void onSuccessful(BaseResponse<Integer> response) {
                            // The local value is updated and the screen closed only after the
                            // server accepts it.
                            selectFitnessLevelActivity.userManager.setSportsResume(index);
                            selectFitnessLevelActivity.hideNonBackProgress();
                            selectFitnessLevelActivity.finish();
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // On error the screen stays open and the local level is unchanged, so
                            // the user can tap save again.
                            selectFitnessLevelActivity.dismissNonBackProgress();
                            NetworkError.error(selectFitnessLevelActivity.mContext, e);
                        }
                    }, mUserBean);
                }
                break;
            case 3:
                RouteRecommendFragment routeRecommendFragment = (RouteRecommendFragment) target;
                // Ignored both for fast repeat taps and when no fragment listener is set.
                if (!ButtonUtils.isFastDoubleClick(R.id.c_save) && routeRecommendFragment.onFragmentListener != null) {
                    EditRouteRowBean editRouteRowBean = routeRecommendFragment.saveSelectedItem();
                    routeRecommendFragment.onFragmentListener.chooseRouteBean(editRouteRowBean, 0 + "");
                }
                break;
            default:
                UserMapFragment userMapFragment = (UserMapFragment) target;
                // Runs before the clicked annotation is looked up.
                userMapFragment.deSelected();
                // Matches the clicked view's R.string.markTag tag against each annotation's marker
                // id. If no annotation matches, get() throws NoSuchElementException.
                UserMapAnnotationView targetUserMapAnnotationView = userMapFragment.viewAnnotationList.stream()
                        .filter(innerCallee -> innerCallee.getMarkerId().equals(v.getTag(R.string.markTag)))
                        .findFirst()
                        .get();
                // Type 1 annotations get no selection and no dialog, and lastUserMapAnnotationView
                // is left unchanged.
                if (targetUserMapAnnotationView.getType() != 1) {
                    targetUserMapAnnotationView.setSelected(true);
                    // Pending transactions are run first, so the isAdded checks below see the
                    // fragment manager's current state.
                    userMapFragment.getChildFragmentManager().executePendingTransactions();
                    FragmentManager fragmentManager = userMapFragment.getChildFragmentManager();
                    if (targetUserMapAnnotationView.getType() == 2) {
                        AedBean aedBean = targetUserMapAnnotationView.getAedBean();
                        // A new AedDialogFragment is created for each click; it is not yet added,
                        // so the check below passes.
                        AedDialogFragment aedDialogFragment = new AedDialogFragment(aedBean);
                        if (!aedDialogFragment.isAdded()) {
                            // showNow commits synchronously, so the fragment is attached before
                            // its listener is set.
                            aedDialogFragment.showNow(fragmentManager, "oneAedDialogFragment");
                            aedDialogFragment.setAedDialogFragmentListener(new AedDialogListener(userMapFragment));
                        }
                    } else {
                        // The detail fragment belongs to userMapFragment and is reused. It is
                        // shown only when it exists and isn't already showing; its marker data is
                        // set after showNow.
                        if (userMapFragment.layerAnnotationDetailDialogFragment != null && !userMapFragment.layerAnnotationDetailDialogFragment.isAdded()) {
                            userMapFragment.layerAnnotationDetailDialogFragment.showNow(fragmentManager, "layerAnnotationDetailDialogFragment");
                            userMapFragment.layerAnnotationDetailDialogFragment.setMarkerType(targetUserMapAnnotationView.getType(), targetUserMapAnnotationView.getFeature());
                            userMapFragment.layerAnnotationDetailDialogFragment.setLayerAnnotationDetailDialogListener(new LayerAnnotationListener(userMapFragment));
                        }
                    }
                    // Remembers the newly selected annotation for types other than 1.
                    userMapFragment.lastUserMapAnnotationView = targetUserMapAnnotationView;
                }
                break;
        }
    }
}
