package com.ixrotix.user.bean;

import java.io.Serializable;

/**
 * A weather warning in force: its code and its text.
 */
public class WeatherWarningBean implements Serializable {

    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
