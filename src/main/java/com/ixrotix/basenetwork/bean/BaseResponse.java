/*
 * Gson fills this envelope from a response body, and callers read the code, message and typed
 * payload through getters or print it for logs.
 */
package com.ixrotix.basenetwork.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope: {"code": 0, "msg": "...", "data": ...}; code 0 means success.
 */
public class BaseResponse<T> {

    @SerializedName("code")
    public Integer code;
    /**
     * Gson reads the "message" key and also accepts "msg" for the same field.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    public String message;
    @SerializedName("data")
    public T data;

    public Integer getCode() {
        return code;
    }

    /**
     * Returns the same code as getCode.
     */
    public Integer getAllCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * String concatenation writes null fields as "null", and data appears through its own
     * toString.
     */
    public String print() {
        return "code=" + code + ", message=" + message + ", data=" + data;
    }
}
