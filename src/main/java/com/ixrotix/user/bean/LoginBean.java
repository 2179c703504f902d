/*
 * Holds login values, a code, a phone number, a visitor flag and an international code, as a
 * Serializable bean with plain accessors that neither check nor change what is stored.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private String code;
    private String phone;
    /**
     * Reads false until setVisitorFlag is called.
     */
    private boolean visitorFlag;
   private String internationCode;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isVisitorFlag() {
        return visitorFlag;
    }

    public void setVisitorFlag(boolean visitorFlag) {
        this.visitorFlag = visitorFlag;
    }

    public String getInternationCode() {
        return internationCode;
    }

    public void setInternationCode(String internationCode) {
        this.internationCode = internationCode;
    }

    @Override
    public String toString() {
        // String fields are single-quoted, so a null phone prints as phone='null', and the flag
        // prints as true or false.
        return "LoginBean{" +
                "code='" + code + '\'' +
                ", phone='" + phone + '\'' +
                ", visitorFlag=" + visitorFlag +
                ", internationCode='" + internationCode + '\'' +
                '}';
    }
}
