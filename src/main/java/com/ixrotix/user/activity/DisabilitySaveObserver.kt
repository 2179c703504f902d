/*
 * Handles the result of the disability profile save for DisabilityActivity. On error it closes the
 * progress indicator and passes the failure to NetworkError. On success it copies the form state
 * from the activity into UserManager and finishes the activity. It reads the owner's public fields
 * at response time, so the values stored are those on screen when the reply arrives.
 */
package com.ixrotix.user.activity

import com.ixrotix.basenetwork.bean.BaseResponse
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle
import com.ixrotix.basenetwork.observer.BaseSingleObserver
import com.ixrotix.user.api.NetworkError
import com.ixrotix.user.util.StringUtil

class DisabilitySaveObserver(private val owner: DisabilityActivity) : BaseSingleObserver<BaseResponse<Int>>() {
    public override fun onError(throwable: ExceptionHandle.ResponeThrowable) {
        owner.dismissNonBackProgress()
        NetworkError.error(owner.mContext, throwable)
    }

    public override fun onSuccessful(result: BaseResponse<Int>) {
        val baseResponse = result as BaseResponse<*>
        owner.dismissNonBackProgress()
        // specialPerson becomes "0" when no is checked; otherwise it is the type number as text,
        // so type 3 gives "3".
        owner.userManager.setSpecialPerson(
            if (!owner.need) {
                "0"
            } else {
                owner.disabilityType.toString() + ""
            }
        )
        // Details are stored only when yes is checked. Each setter runs only for non-empty text,
        // so a cleared field leaves the earlier stored value in place.
        if (owner.need) {
            if (!StringUtil.isEmpty(owner.et_name.getText().toString())) {
                owner.userManager.setRealName(owner.et_name.getText().toString())
            }
            if (!StringUtil.isEmpty(owner.selectGenderType)) {
                owner.userManager.setDisabledSex(owner.selectGenderType)
            }
            if (!StringUtil.isEmpty(owner.tv_brith.getText().toString())) {
                // A fixed midnight time is added so the stored value has the date-time form that
                // initData splits on the space.
                owner.userManager.setBirthDay(owner.tv_brith.getText().toString() + " 00:00:00")
            }
            if (!StringUtil.isEmpty(owner.et_hk_id.getText().toString())) {
                owner.userManager.setIdCard(owner.et_hk_id.getText().toString())
            }
            if (!StringUtil.isEmpty(owner.et_residential_address.getText().toString())) {
                owner.userManager.setResidentialAddress(owner.et_residential_address.getText().toString())
            }
            if (!StringUtil.isEmpty(owner.et_phone_number.getText().toString())) {
                owner.userManager.setPhoneNumber(owner.et_phone_number.getText().toString())
            }
            if (!StringUtil.isEmpty(owner.et_email.getText().toString())) {
                owner.userManager.setEmail(owner.et_email.getText().toString())
            }
            if (!StringUtil.isEmpty(owner.et_emergency_contact_name.getText().toString())) {
                owner.userManager.setEmergencyContactName(owner.et_emergency_contact_name.getText().toString())
            }
            if (!StringUtil.isEmpty(owner.et_emergency_contact_phone_number.getText().toString())) {
                owner.userManager.setEmergencyContactPhoneNumber(owner.et_emergency_contact_phone_number.getText().toString())
            }

            if(!StringUtil.isEmpty(owner.areaCodeEmergency)){
                owner.userManager.setEmergencyContactPhoneNumberAreaCode(owner.areaCodeEmergency)
            }
            if (!StringUtil.isEmpty(owner.areaCodePhoneNumber)) {
                owner.userManager.setPhoneNumberAreaCode(owner.areaCodePhoneNumber)
            }
        }
        // The screen closes after every successful save, whether yes or no is checked.
        owner.finish()
    }
}
