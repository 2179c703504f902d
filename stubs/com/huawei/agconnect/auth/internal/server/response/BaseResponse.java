/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): base of the auth server responses. */
package com.huawei.agconnect.auth.internal.server.response;

/** Result code (0 = success) and message of a server reply. */
public class BaseResponse {

    private int code;
    private String message;

    public BaseResponse() {
    }

    public BaseResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
