/*
 * Serializable holder for a contact to add, made of a phone number, an international code and a
 * nickname, with Lombok-generated getters and setters.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AddContractsBean implements Serializable {

    private String phone;
    private String internationCode;
    private String nickname;

    @Override
    public String toString() {
        return "SendVerificationCodeBean{phone=" + phone + '\'' +
                ", internationCode='" + internationCode + '\'' +
                ", nickName='" + nickname + '\'' +
                '}';
    }
}
