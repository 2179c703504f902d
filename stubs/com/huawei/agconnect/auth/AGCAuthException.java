/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): a sign-in error with its code. */
package com.huawei.agconnect.auth;

import com.huawei.agconnect.auth.internal.server.response.BaseResponse;

public class AGCAuthException extends Exception {

    private final int code;

    public AGCAuthException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** The error a server response reports. */
    public AGCAuthException(BaseResponse response) {
        this(response.getMessage(), response.getCode());
    }

    public int getCode() {
        return code;
    }

    /** Text for the codes the auth code raises itself; "error code N" for others. */
    public static String getMsgByCode(int code) {
        switch (code) {
            case 2:
                return "no user signed in";
            case 3:
                return "auth server not available";
            case 5:
                return "already sign in a user";
            case 6:
            case 7:
                return "verify code can not be null or empty";
            case 8:
                return "phone number can not be null or empty";
            case 100:
                return "login cancel by user";
            case 101:
                return "this login mode not supported";
            case 203817223:
                return "email can not be null or empty";
            case 203818068:
                return "password can not be null or empty";
            default:
                return "error code " + code;
        }
    }
}
