/*
 * Holds the fields of a verification code request: a phone number, an international code, a uuid
 * and the code itself. Each accessor only reads or stores its own field.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

public class SendVerificationCodeBean implements Serializable {
    private  String phone;
    private  String internationCode;
    private  String uuid;

    /**
     * Shows only phone and internationCode; uuid and code are left out.
     */
    @Override
    public String toString() {
        return "SendVerificationCodeBean{" +
                "phone=" + phone + '\'' +
                ", internationCode='" + internationCode + '\'' +
                '}';
    }



    public String getCode() {
        return code;
    }

    public String getInternationCode() {
        return internationCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInternationCode(String internationCode) {
        this.internationCode = internationCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private  String code;


}
